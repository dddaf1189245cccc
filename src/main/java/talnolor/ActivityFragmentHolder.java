/*
 * Fragment holder that passes its host and string to FragmentBase unchanged.
 */
package talnolor;

public final class ActivityFragmentHolder extends FragmentBase {
    public ActivityFragmentHolder(androidx.fragment.app.f host, String str) {
        super(host, str);
    }
}
