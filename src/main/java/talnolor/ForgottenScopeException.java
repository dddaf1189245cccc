/*
 * Cancellation exception with a fixed message, raised when a rememberCoroutineScope scope has left
 * the composition.
 */
package talnolor;

public final class ForgottenScopeException extends PlatformCancellationException
{

    public ForgottenScopeException()
    {
        super("rememberCoroutineScope left the composition");
    }
}
