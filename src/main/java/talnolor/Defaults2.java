/*
 * Holds one float default value of 30.
 */
package talnolor;

public final class Defaults2 {
   public static final float DEFAULT_VALUE = 30.0F;
}
