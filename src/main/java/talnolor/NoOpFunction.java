/*
 * Shared three-argument function that ignores its inputs and returns null; INSTANCE avoids
 * allocating copies.
 */
package talnolor;

public final class NoOpFunction implements TriFunction {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object invoke(Object first, Object second, Object third) {
      return null;
   }
}
