/*
 * Shows a tickets fragment inside a home module. The constructor only inflates the layout.
 * addScreenFragment then creates the fragment by reflection and commits it into the module's
 * fragment container.
 */
package de.talnolor.home.view;

import android.util.Log;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;

import haf.ResultCallback;
import haf.HomeModuleListener;
import haf.EosTicketsFragment;

public class HomeModuleEosTicketsView extends HomeModuleView implements HomeModuleListener {

    public HomeModuleEosTicketsView(FragmentActivity context) {
        super(context, null, 0);
        setLayout(R.layout.haf_view_home_module_eos_tickets);
    }

    @Override
    public final void addScreenFragment(FragmentManager fragmentManager, ResultCallback resultCallback) {
        // Any failure, such as the reflective constructor call throwing, is caught and logged, so
        // the module stays without its fragment instead of crashing.
        try {
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            // Each call creates a new fragment instance through its public no-argument
            // constructor.
            Fragment f = (Fragment) EosTicketsFragment.class.getConstructor().newInstance();
            transaction.i(R.id.home_module_eos_tickets_fragment, f, null);
            transaction.n();
            fragmentManager.A();
        } catch (Exception e) {
            Log.e("HomeModuleEosTicketsView", "Could not add the tickets fragment", e);
        }
    }
}
