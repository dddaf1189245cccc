/*
 * Defines the news stack action for the more screen, keyed "news", whose stack starts with a new
 * NewsFeedListScreen.
 */
package de.talnolor.app.menu.navigationactions

import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import talnolor.NewsFeedListScreen

object News : StackNavigationAction(
    "news",
    R.string.nxt_menu_more_tab_button_news_rss,
    R.drawable.nxt_menu_rss,
    key = "news"
), MoreScreenAction {

    override fun createScreen(activity: FragmentActivity) = NewsFeedListScreen()
}
