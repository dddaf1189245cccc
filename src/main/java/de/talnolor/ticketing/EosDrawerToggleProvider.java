package de.talnolor.ticketing;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Supplies the drawer toggle that the ticketing screens attach to their action bar.
 */
public interface EosDrawerToggleProvider {

    /**
     * Returns the drawer toggle for the given activity and drawer layout.
     */
    ActionBarDrawerToggle getActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout);
}
