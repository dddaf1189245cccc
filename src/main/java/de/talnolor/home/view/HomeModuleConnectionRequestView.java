/*
 * Embeds a connection request screen in a home module. The constructor inflates the module layout
 * and builds the screen once. Later, addScreenFragment places that screen into the layout's
 * fragment container through a back stack record on the given fragment manager.
 */
package de.talnolor.home.view;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

import haf.ResultCallback;
import haf.HomeModuleListener;

public class HomeModuleConnectionRequestView extends HomeModuleView implements HomeModuleListener {

    public ConnectionRequestScreen screen;

    public HomeModuleConnectionRequestView(FragmentActivity context) {
        super(context, null, 0);
        setLayout(R.layout.haf_view_home_module_connectionrequest);
        // The screen is created in manual-only start mode, and disableTrm is called on it before
        // it is ever added to a fragment manager.
        screen = ConnectionRequestScreen.newInstance(MainConfig.StartMode.MANUAL_ONLY, true, false);
        screen.disableTrm();
    }

    @Override
    public final void addScreenFragment(FragmentManager fragmentManager, ResultCallback resultCallback) {
        // Nothing is added while the screen or the inflated root view is missing.
        if (screen != null && rootView != null) {
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.e();
            transaction.i(R.id.home_module_connectionrequest_fragment, screen, null);
            transaction.n();
            fragmentManager.A();
        }
    }
}
