/*
 * Inflates the customer link module layout and sends clicks on its link view to a
 * ClickListenerAdapter built with this module.
 */
package de.talnolor.home.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

import haf.ClickListenerAdapter;

public class HomeModuleCustomerLinkView extends HomeModuleView {

    public HomeModuleCustomerLinkView(FragmentActivity context) {
        super(context, null, 0);
        setLayout(R.layout.haf_view_home_module_customerlink);

        View customerLinkView = rootView.findViewById(R.id.home_module_customerlink_view);
        // If the layout has no link view, no click handling is set up.
        if (customerLinkView != null) {
            customerLinkView.setOnClickListener(new ClickListenerAdapter(1, this));
        }
    }
}
