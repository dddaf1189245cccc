/*
 * Keeps a mutable type string for subclasses and offers a factory that builds a
 * NavigationMenuProvider from XML-based menus for an activity and type.
 */
package talnolor

import android.app.Activity
import de.talnolor.app.menu.NavigationMenuProvider
import de.talnolor.app.menu.factory.XmlBasedMenuFactory

/**
 * Base Class for Menu Provider
 */
abstract class MenuProviderBase(var type: String?) {

    companion object {
        /**
         * Lets Java callers use it as a static method on MenuProviderBase.
         */
        @JvmStatic
        fun createNavigationMenuProvider2(context: Activity, type: String): NavigationMenuProvider {
            val menuFactory = XmlBasedMenuFactory(context, type)
            return menuFactory.createNavigationMenuProvider()
        }
    }
}
