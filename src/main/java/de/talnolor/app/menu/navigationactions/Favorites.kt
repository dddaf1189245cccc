/*
 * A stack navigation entry that pushes a new FavoritesScreen on each request. No inactive icon or
 * key is given here.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.EventHost
import talnolor.FavoritesScreen

object Favorites : StackNavigationAction(
        tag = "favorites",
        title = R.string.haf_nav_title_favorites,
        icon = R.drawable.haf_menu_favorites_inactive,
) {

    override fun createScreen(activity: FragmentActivity): EventHost {
        return FavoritesScreen()
    }
}
