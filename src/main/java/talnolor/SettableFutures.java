package talnolor;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Creates futures that are completed through a {@link Completer} handed to a {@link Resolver}.
 */
public final class SettableFutures {

    /**
     * Future handed out to callers. It only keeps a weak reference to its completer, so a completer that is
     * garbage collected before completing can be detected.
     */
    public static final class CompleterFuture<T> implements ListenableFuture<T> {
        public final CompleterFutureState<T> delegate = new CompleterFutureState<>(this);
        public final WeakReference<Completer<T>> completerRef;

        public CompleterFuture(Completer<T> completer) {
            completerRef = new WeakReference<Completer<T>>(completer);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            this.delegate.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The completer is read before cancelling, so it stays reachable while its references
            // are cleared.
            Completer<T> completer = completerRef.get();
            boolean cancelled = delegate.cancel(mayInterruptIfRunning);
            if (cancelled && completer != null) {
                // On a successful cancel, the completer drops its future and tag, and its
                // cancellation source is fired.
                completer.tag = null;
                completer.future = null;
                completer.cancellation.set(null);
            }
            return cancelled;
        }

        @Override
        public T get() throws InterruptedException, ExecutionException {
            return delegate.get();
        }

        @Override
        public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return delegate.get(timeout, unit);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public String toString() {
            return delegate.toString();
        }
    }

    /**
     * Creates a future and passes its completer to the resolver. An exception thrown by the resolver is set on the
     * future. The object returned by the resolver becomes the completer's tag.
     */
    public static <T> CompleterFuture<T> create(Resolver<T> resolver) {
        Completer<T> completer = new Completer<>();
        CompleterFuture<T> future = new CompleterFuture<>(completer);
        completer.future = future;
        // The resolver's class is the default tag, and a non-null value returned by resolve
        // replaces it.
        completer.tag = resolver.getClass();

        try {
            Object tag = resolver.resolve(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            // A resolver exception fails the future, which is still returned.
            future.delegate.setException(e);
        }

        return future;
    }

    /**
     * @param <T> the type of result set on the {@link ListenableFuture}
     */
    public interface Resolver<T> {
        /**
         * @return a tag identifying the operation, included in the error raised when the completer is lost.
         */
        Object resolve(Completer<T> completer);
    }

    /**
     * Completes the future it was created for.
     *
     * @param <T>
     */
    public static final class Completer<T> {

        public Object tag;
        public CompleterFuture<T> future;
        public boolean completed = false;

        public ValueSource2<Void> cancellation = new ValueSource2<>();

        /**
         * Sets the future result to the given value.
         *
         * @param result the value the future should be set to.
         */
        public void set(T result) {
            // Completed is set even when the future is already done or gone, so finalize will not
            // fire the cancellation.
            completed = true;
            CompleterFuture<T> future = this.future;
            // References are released only if this call actually completed the future.
            if (future != null && future.delegate.set(result)) {
                tag = null;
                this.future = null;
                cancellation = null;
            }
        }

        /**
         * Sets the future to throw the given exception.
         *
         * @param exception the exception which should be thrown when the {@link ListenableFuture#get()} method is next invoked.
         */
        public void setException(Throwable exception) {
            completed = true;
            CompleterFuture<T> future = this.future;
            if (future != null && future.delegate.setException(exception)) {
                tag = null;
                this.future = null;
                cancellation = null;
            }
        }

        @Override
        public void finalize() {
            // If the completer is collected while its future is pending, the future fails instead
            // of never completing.
            if (future != null && !future.delegate.isDone()) {
                CompleterGcException error = new CompleterGcException(
                        "The completer object was garbage collected - this future would otherwise never complete. The tag was: " + tag
                );

                future.delegate.setException(error);
            }

            // A completer that never completed signals cancellation when it is collected.
            if (!completed && cancellation != null) {
                cancellation.set(null);
            }
        }
    }

    /**
     * Error set on the future if a {@link Completer} object is garbage collected without the future having been completed.
     */
    public static final class CompleterGcException extends Throwable {
        public CompleterGcException(String message) {
            super(message);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            // No stack trace is collected for this error
            return this;
        }
    }
}
