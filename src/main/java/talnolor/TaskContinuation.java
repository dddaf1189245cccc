/*
 * Callback that maps a task to a continuation result of another type.
 */
package talnolor;

public interface TaskContinuation<TTaskResult, TContinuationResult> {
    TContinuationResult continueWith(Task<TTaskResult> task);
}
