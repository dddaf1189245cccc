/*
 * Lazy lookup of the back-stack entry at the stored index in the fragment's nav controller,
 * resolved again on each invocation.
 */
package talnolor;

public final class FragmentProvider implements Function0 {
    public final androidx.fragment.app.f fragment;
    public final int index;

    @Override
    public final Object invoke() {
        return NavControllerUtilsKt.findNavController(this.fragment).backStack.getEntry(this.index);
    }

    public FragmentProvider(androidx.fragment.app.f fragment, int i) {
        this.fragment = fragment;
        this.index = i;
    }
}
