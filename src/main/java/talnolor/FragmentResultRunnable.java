/*
 * Task that sends a fragment's arguments to its parent fragment manager under the fragment's
 * resultKey, using an empty Bundle when the fragment has no arguments, then returns false.
 */
package talnolor;

import android.os.Bundle;

public final class FragmentResultRunnable implements EventHost.Task {
    public final ResultFragment fragment;

    public FragmentResultRunnable(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override
    public final boolean run() {
        String str;
        ResultFragment resultFragment = this.fragment;
        str = resultFragment.resultKey;
        Bundle bundle = resultFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        resultFragment.getParentFragmentManager().m0(bundle, str);
        return false;
    }
}
