/*
 * Abstract activity base whose subclasses must supply their DrawerLayout.
 */
package com.welletix.abomodule;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class BasicDrawerActivity extends AboActivity {

    public abstract DrawerLayout getDrawerLayout();
}
