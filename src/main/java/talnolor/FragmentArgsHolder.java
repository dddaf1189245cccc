/*
 * Concrete BaseFragmentArgs bound to a fragment and method name, adding no behaviour.
 */
package talnolor;

public final class FragmentArgsHolder extends BaseFragmentArgs {
    public FragmentArgsHolder(androidx.fragment.app.f fragment, String invokeMethodName) {
        super(fragment, invokeMethodName);
    }
}
