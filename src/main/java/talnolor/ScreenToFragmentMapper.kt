/*
 * Casts a ScreenView to StackFragment, and any other screen throws ClassCastException.
 */
package talnolor

class ScreenToFragmentMapper : (ScreenView) -> StackFragment {
    override fun invoke(s: ScreenView): StackFragment {
        return s as StackFragment
    }
}
