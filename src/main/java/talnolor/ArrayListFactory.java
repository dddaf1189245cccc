/*
 * Gives an object pool a new, empty ArrayList each time it needs one.
 */
package talnolor;

import java.util.ArrayList;

public final class ArrayListFactory implements ObjectPools.Factory {
    @Override // talnolor.ObjectPools.Factory
    public final Object create() {
        return new ArrayList();
    }
}
