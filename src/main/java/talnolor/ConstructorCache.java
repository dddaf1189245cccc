/*
 * Holds one mutable static Constructor reference, null until something assigns it.
 */
package talnolor;

import java.lang.reflect.Constructor;

public final class ConstructorCache {

    public static Constructor<? extends Object> constructorRef;

}
