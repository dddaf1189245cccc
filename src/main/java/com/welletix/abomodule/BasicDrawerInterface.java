package com.welletix.abomodule;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * An activity with a navigation drawer that the React Native side may open.
 */
public interface BasicDrawerInterface {
    DrawerLayout getDrawerLayout();
}
