/*
 * Declares control methods and state queries for a request, plus an equivalence check against
 * another request.
 */
package talnolor;

public interface Request2 {
    void clear();

    boolean isRunning();

    boolean isEquivalentTo(Request2 other);

    boolean isResourceSet();

    boolean isCancelled();

    void recycle();

    void pause();

    boolean isComplete();
}
