/*
 * Closes a resource when a block that used it is left. If the block finished normally, the
 * resource is closed directly. If a failure is already propagating, any error from closing is
 * attached to that failure as suppressed, so it cannot replace it. Every throwable raised inside
 * is rethrown unchecked through rethrow.
 */
package talnolor;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class Closer {
    /**
     * A null closeable is a no-op. cause is the failure already propagating from the block that
     * used the resource, or null when that block finished normally.
     */
    public static final void closeSuppressed(AutoCloseable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With a pending cause, a second exception from closing must not hide the first,
                // so it is recorded on cause and swallowed here; the caller goes on throwing
                // cause.
                if (cause != null) {
                    try {
                        AutoCloseables.close(closeable);
                    } catch (Throwable closeError) {
                        ThrowableUtilsKt.addSuppressedSafely(cause, closeError);
                    }
                } else if (closeable instanceof AutoCloseable) {
                    // With no pending cause, an exception from close() reaches the outer catch and
                    // is rethrown unchanged, without being wrapped.
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) closeable;
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean isTerminated = executorService.isTerminated();
                        boolean terminated = isTerminated;
                        if (!isTerminated) {
                            executorService.shutdown();
                            int interrupted = 0;
                            while (!terminated) {
                                try {
                                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException ignored) {
                                    if (interrupted == 0) {
                                        executorService.shutdownNow();
                                        interrupted = 1;
                                    }
                                }
                            }
                            if (interrupted != 0) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else if (closeable instanceof MediaDrm) {
                    ((MediaDrm) closeable).release();
                } else {
                    throw new IllegalArgumentException();
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement never completes; it only tells the
            // compiler that the method ends here.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
