/*
 * Holds three static composable wrappers, for the default, loading and account-badge bar contents,
 * each built around its matching singleton function.
 */
package talnolor;

public final class DefaultContents {
    public static final ComposableLambda2 defaultContent = new ComposableLambda2(-754242046, DefaultContent.INSTANCE, false);
    public static final ComposableLambda2 loadingContent = new ComposableLambda2(1641844106, LoadingContent.INSTANCE, false);
    public static final ComposableLambda2 accountBadgeContent = new ComposableLambda2(-2146118271, AccountBadgeContent.INSTANCE, false);
}
