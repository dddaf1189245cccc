/*
 * When invoked, this callback navigates the fragment's navigation controller up one level and
 * returns Unit.
 */
package talnolor;

public final class ClearCacheAction implements Function0 {
    public final ComposeFragmentBase fragment;

    public ClearCacheAction(ComposeFragmentBase composeFragmentBase) {
        this.fragment = composeFragmentBase;
    }

    @Override
    public final Object invoke() {
        ComposeFragmentBase composeFragmentBase = this.fragment;
        NavigationHelper.controllerOf(composeFragmentBase).navigateUp();
        return Unit.INSTANCE;
    }
}
