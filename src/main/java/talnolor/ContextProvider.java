/*
 * Each time it is invoked, creates a new DateStringFormatter bound to the fragment's context.
 */
package talnolor;

import android.content.Context;

public final class ContextProvider implements NoArgFunction {
    public final StationTableResultFragment fragment;

    public ContextProvider(StationTableResultFragment stationTableResultFragment) {
        this.fragment = stationTableResultFragment;
    }

    @Override
    public final Object invoke() {
        int i = StationTableResultFragment.DEFAULT_INDEX;
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // it only while the fragment is attached.
        Context requireContext = this.fragment.requireContext();
        return new DateStringFormatter(requireContext);
    }
}
