/*
 * Shows a single news feed item. The fragment inflates its layout, reads the item once from the
 * RSS repository using the id in its arguments, marks the item read and then fills the views.
 * Screen tracking runs on every resume. The nested binder writes the title, publish date, HTML
 * description and link row, skipping any view the layout lacks.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.tracking.Webbug
import de.talnolor.utils.fromHtml
import de.talnolor.utils.setHtmlText
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NewsFeedItemFragment : EventHost() {
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.haf_screen_news_item, container, false)
	}
	
	override fun onResume() {
		super.onResume()
		Webbug.trackScreen(requireActivity(), "newsfeed-item")
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val item_id = arguments?.getString("NewsFeedItemScreen.EXTRA_ITEM_ID")
		// Without an item id nothing is loaded, and the inflated layout stays unfilled.
		if (item_id != null){
			lifecycleScope.launch {
				val repo = RssRepository.instance!!
				val flow = repo.rssDao.observeItem(item_id)
				// Only the first emission is taken, so later changes to the item do not rebind; an
				// empty flow or a null item skips both the read update and the binding.
				flow.firstOrNull()
				?.let {
					repo.updateReadDates(arrayOf(it))
					NewsFeedItemBinder.bind(view, it)
					}
			}
		}
	}
	
	object NewsFeedItemBinder {
		
		fun bind(view: View, rssItem: RssItem) {
			view.findViewById<TextView>(R.id.news_item_title)?.let {
				it.text = fromHtml(rssItem.title).toString()
			}
			view.findViewById<TextView>(R.id.news_item_published)?.let {
				it.text = rssItem.formatPublishDate(it.context)
			}
			view.findViewById<WebView>(R.id.news_item_description)?.let {
				val htmlData = rssItem.getDescriptionAsHtml(it.context)
				it.loadData(htmlData, "text/html; charset=UTF-8", null)
			}
			
			// The link row is visible only for a non-empty link, while the link text below is
			// formatted either way.
			view.findViewById<ViewGroup>(R.id.news_item_link_container)?.visibility =
				if (!rssItem.link.isNullOrEmpty()) {
					View.VISIBLE
				} else {
					View.GONE
				}
			
			view.findViewById<TextView>(R.id.news_item_link)?.let {
				val html = it.context.resources.getString(R.string.haf_news_link, rssItem.link)
				setHtmlText(it, html, "newsfeed-item-link-pressed")
			}

		}
	}
}
