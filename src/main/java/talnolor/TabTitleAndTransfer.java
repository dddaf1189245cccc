package talnolor;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.tickeos.mobile.android.R;

/**
 * Plays two roles depending on what receiver holds: a TickeosInfoFragment for naming tabs, or
 * TransferParameters for a piecewise transfer function. Calling the other method casts receiver to
 * the wrong type.
 */
public final class TabTitleAndTransfer implements TabLayoutMediator.TabConfigurationStrategy, DoubleTransform {
    public final Object receiver;

    public TabTitleAndTransfer(Object receiver) {
        this.receiver = receiver;
    }

    /**
     * Position 1 gets the log title, 2 debug and 3 timetable; 0 and any other position get the
     * version title, which is passed to the tab's d method.
     */
    @Override
    public void a(TabLayout.Tab tab, int position) {
        int selectedTab = TickeosInfoFragment.lastSelectedTab;
        androidx.fragment.app.f fragment = (TickeosInfoFragment) this.receiver;
        tab.d(position == 1 ? fragment.getString(R.string.eos_ms_tickeos_tab_log)
                : position == 2 ? fragment.getString(R.string.eos_ms_tickeos_tab_debug)
                : position == 3 ? fragment.getString(R.string.eos_ms_tickeos_tab_timetable)
                : fragment.getString(R.string.eos_ms_tickeos_tab_version));
    }

    @Override
    public double apply(double d) {
        TransferParameters params = (TransferParameters) this.receiver;
        double scale = params.scale;
        double threshold = params.threshold;
        double linearScale = params.linearScale;
        // Uses the power branch at or above threshold × linearScale and the linear branch below
        // it. For example, threshold 0.1 and linearScale 2 put the boundary at 0.2. There d = 0.1
        // with linearOffset 0 gives 0.05, while d = 0.25 with powerOffset 0, gamma 2, offset 0 and
        // scale 1 gives sqrt(0.25) = 0.5.
        if (d >= threshold * linearScale) {
            return (Math.pow(d - params.powerOffset, 1.0 / params.gamma) - params.offset) / scale;
        }
        return (d - params.linearOffset) / linearScale;
    }
}
