/*
 * Deferred write: running it stores the captured value into the holder's value field and replaces
 * whatever was there. Running it again writes the same value again.
 */
package talnolor;

public final class FieldAssignRunnable implements Runnable {
    public final DeferredValue.Holder holder;
    public final Object value;

    public FieldAssignRunnable(DeferredValue.Holder holder, Object value) {
      this.holder = holder;
      this.value = value;
    }

    @Override
    public final void run() {
      DeferredValue.Holder holder = this.holder;
      Object value = this.value;
      holder.value = value;
   }
}
