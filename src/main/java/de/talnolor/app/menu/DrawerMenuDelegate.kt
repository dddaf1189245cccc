package de.talnolor.app.menu

import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Lets a drawer's navigation menu open and close the drawer layout that holds it (the shop's
 * drawer provider and the shop activity hand it to their menus).
 */
class DrawerMenuDelegate(private val mDrawerLayout: DrawerLayout) : MenuActionDelegate {
    override fun showMenu() {
        mDrawerLayout.openDrawer(Gravity.START)
    }

    override fun hideMenu() {
        mDrawerLayout.closeDrawers()
    }
}
