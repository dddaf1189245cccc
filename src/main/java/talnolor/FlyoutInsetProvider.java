/*
 * No-argument function whose behaviour depends on mode. Mode 0 computes a top inset for a flyout
 * container. Any other mode resets a ResettableState and then runs a callback.
 */
package talnolor;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

public final class FlyoutInsetProvider implements NoArgFunction {
    public final int mode;
    public final Object first;
    public final Object second;

    public FlyoutInsetProvider(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                de.talnolor.maps.flyout.FlyoutContainer flyout = (de.talnolor.maps.flyout.FlyoutContainer) this.first;
                // The haf_big dimension, read in pixels, is converted to an int by vya.b.
                int flyoutInset = vya.b(flyout.context.getResources().getDimension(de.talnolor.android.R.dimen.haf_big));
                // In fullscreen map mode the status bar top inset of second is added, so 48 + 24
                // gives 72. Otherwise the base inset alone is returned.
                return MainConfig.instance.isFullscreenMode(flyout.mapViewModel.mapMode) ? flyoutInset + ViewUtils.getStatusBarTopInset((androidx.fragment.app.g) this.second) : flyoutInset;
            }
            default: {
                // The state is reset before the callback runs, so the callback sees the reset
                // state.
                StateActions.reset((ResettableState) this.second);
                ((NoArgFunction) this.first).invoke();
                return Unit.a;
            }
        }
    }
}
