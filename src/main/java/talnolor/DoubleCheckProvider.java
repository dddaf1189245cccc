/*
 * Obtains a value from a wrapped supplier once and caches it for all later calls, using
 * double-checked locking.
 */
package talnolor;

public final class DoubleCheckProvider implements ValueSupplier3<Object> {
   public final ValueSupplier3 provider;
   public volatile Object value;

   public DoubleCheckProvider(ValueSupplier3 provider) {
      this.provider = provider;
   }

   @Override
   public final Object get() {
      // The volatile field lets this unlocked check see a fully published value. The second check
      // under the lock stops two threads from both calling the provider.
      if (this.value == null) {
         synchronized (this) {
            if (this.value == null) {
               Object result = this.provider.get();
               Preconditions.checkNotNull(result, "Argument must not be null");
               this.value = result;
            }
         }
      }
      return this.value;
   }
}
