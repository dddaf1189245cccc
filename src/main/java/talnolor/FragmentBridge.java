/*
 * FragmentScreenBase subclass that only passes the fragment and tag to its superclass constructor.
 */
package talnolor;

public final class FragmentBridge extends FragmentScreenBase {
    public FragmentBridge(androidx.fragment.app.f fragment, String tag) {
        super(fragment, tag);
    }
}
