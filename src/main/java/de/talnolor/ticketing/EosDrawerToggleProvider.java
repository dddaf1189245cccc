package de.talnolor.ticketing;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import talnolor.ActionBarToggle;

/**
 * Supplies the drawer toggle that the ticketing screens attach to their action bar.
 */
public interface EosDrawerToggleProvider {

    /**
     * Returns the drawer toggle for the given activity and drawer layout.
     */
    ActionBarToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout);
}
