/*
 * Suspending loader whose Factory builds one from a fetched source and image options.
 */
package talnolor;

public interface SuspendLoader {

    public interface Factory {
        SuspendLoader create(FetchedSource result, ImageOptions options);
    }

    Object load(SuspendContinuation continuation);
}
