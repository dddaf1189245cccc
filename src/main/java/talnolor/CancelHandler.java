/*
 * Cancellation hook that receives the cause of a cancel. UserSupplied adapts any function
 * accepting a Throwable into this hook and forwards each cause to it unchanged. It prints as its
 * function's class name plus a hex hash of the wrapper itself.
 */
package talnolor;

public interface CancelHandler extends Cancellable {

    final class UserSupplied implements CancelHandler {
        public final UnaryFunction<Throwable, Unit> handler;

        @Override
        public final void cancel(Throwable cause) {
            this.handler.invoke(cause);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("CancelHandler.UserSupplied[");
            sb.append(this.handler.getClass().getSimpleName());
            sb.append('@');
            sb.append(NativeLibraryLoader.hashCodeHex(this));
            sb.append(']');
            return sb.toString();
        }

        public UserSupplied(UnaryFunction<? super Throwable, Unit> handler) {
            // The cast holds because a function accepting any supertype of Throwable accepts every
            // Throwable.
            this.handler = (UnaryFunction<Throwable, Unit>) handler;
        }
    }

    void cancel(Throwable th);
}
