/*
 * Handles a list selection in one of two ways chosen by kind: kind 0 forwards a non-null index to
 * an IntCallback target, while other kinds track an event, build a NewsFeedItemFragment for the
 * chosen RssItem and show it through the screen's navigator.
 */
package talnolor

import android.os.Bundle
import de.talnolor.data.rss.RssItem
import de.talnolor.tracking.Webbug

class ListItemClickHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val index = o as Int?
                if (index != null) {
                    (target as IntCallback).onIndexSelected(index)
                }
                return kotlin.Unit
            }
            else -> {
                val rssItem = o as RssItem
                Webbug.trackEvent("newsfeed-details-item-selected")
                val screen = target as NewsFeedScreen
                val navigation = ViaRequestNavigator.of(screen)
                // Read before apply, because inside apply screenTitle refers to the new fragment's
                // own title.
                val title: CharSequence? = screen.screenTitle
                val fragment = NewsFeedItemFragment().apply {
                    arguments = Bundle().apply {
                        // The item id travels as a serializable argument under this key, so the
                        // fragment that reads it must use the same key.
                        putSerializable("NewsFeedItemScreen.EXTRA_ITEM_ID", rssItem.id)
                    }
                    this.screenTitle = title
                }
                navigation.showScreen(fragment, 7)
                return kotlin.Unit
            }
        }
    }
}
