/*
 * Pairs two functions that convert a value to an animation vector and back, and hands them out
 * unchanged from forward and backward.
 */
package talnolor;

public final class BidirectionalConverter2<T, V extends AnimationVector> implements BidirectionalConverter<T, V> {
   public final UnaryFunction<T, V> forward;
   public final UnaryFunction<V, T> backward;

   public BidirectionalConverter2(UnaryFunction<? super T, ? extends V> forward, UnaryFunction<? super V, ? extends T> backward) {
      // The double casts only narrow the wildcard types to exact ones; the functions are stored as
      // passed.
      this.forward = (UnaryFunction<T, V>) (UnaryFunction) forward;
      this.backward = (UnaryFunction<V, T>) (UnaryFunction) backward;
   }

   @Override
   public final UnaryFunction<T, V> forward() {
      return this.forward;
   }

   @Override
   public final UnaryFunction<V, T> backward() {
      return this.backward;
   }
}
