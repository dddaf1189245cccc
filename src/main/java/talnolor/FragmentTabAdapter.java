/*
 * Passes a fragment manager and a tab tag straight to BaseTabAdapter and adds no behaviour.
 */
package talnolor;

public final class FragmentTabAdapter extends BaseTabAdapter {
    public FragmentTabAdapter(androidx.fragment.app.f fragmentManager, String tabTag) {
        super(fragmentManager, tabTag);
    }
}
