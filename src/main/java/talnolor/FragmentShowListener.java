package talnolor;

/**
 * Takes a DqProductListFragment and calls t on the wrapped fragment with that object's enabled
 * flag and false. The call happens only when the wrapped fragment's S() check returns true.
 */
public final class FragmentShowListener implements ValueConsumer {
    public final androidx.fragment.app.l fragment;

    public FragmentShowListener(androidx.fragment.app.l fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DqProductListFragment dqProductListFragment = (DqProductListFragment) obj;
        androidx.fragment.app.l fragment = this.fragment;
        if (fragment.S()) {
            fragment.t(dqProductListFragment.enabled, false);
        }
    }
}
