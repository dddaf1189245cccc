/*
 * Shows RSS news items in a RecyclerView, newest first. Lists are sorted before ListAdapter diffs
 * them with RssItemDiffCallback. Each inflated NewsItemViewHolder fills in its row's image, unread
 * badge, title, publish text and description. Items without a ready icon drawable get the shared
 * placeholder and trigger an image download through RssRepository. Tapping a row hands its RssItem
 * to the click callback.
 */
package talnolor

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.Bindable
import de.talnolor.utils.fromHtml

class RssNewsAdapter(private val placeholder: Drawable?, private val onClickListener: (Any?) -> Any?) : ListAdapter<RssItem, RssNewsAdapter.NewsItemViewHolder>(RssItemDiffCallback()) {

    override fun onBindViewHolder(holder: NewsItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemViewHolder {
        return NewsItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_view_news_item_summary, parent, false), placeholder, onClickListener)
    }

    override fun submitList(list: MutableList<RssItem>?) {
        // sortedWith builds a new list, so the caller's list keeps its order, and a null list is
        // passed on as null.
        super.submitList(list?.sortedWith(PublishDateComparator()))
    }

    class PublishDateComparator : Comparator<RssItem> {
        override fun compare(o1: RssItem, o2: RssItem): Int {
            // The arguments are swapped to sort in descending order. Publish values 2 and 5 come
            // out as 5 then 2, and because compareValues ranks null lowest, items without a
            // publish value land last.
            return compareValues(o2.publishDate, o1.publishDate)
        }
    }

    class NewsItemViewHolder(view: View, private val placeholder: Drawable?, private val onClickListener: (Any?) -> Any?) : RecyclerView.ViewHolder(view), Bindable<RssItem> {

        override fun bind(content: RssItem) {
            // Every view lookup is null-safe, so a layout without one of these ids skips that part
            // and binds the rest.
            itemView.findViewById<ImageView>(R.id.news_item_image)?.let { imageView ->
                if (content.image?.hasContent() == true && content.image?.getData() == null) {
                    imageView.setBackgroundResource(R.color.online_image_background_missing)
                    imageView.setImageDrawable(null)
                } else {
                    imageView.setBackgroundResource(R.color.online_image_background)
                }

                // The item's own icon drawable wins. Without one, the placeholder is shown and a
                // download starts, which needs RssRepository.instance set, or the !! throws.
                var placeHolderDrawable = placeholder
                val onlineImg = content.image?.getIconDrawable()
                if (onlineImg != null) {
                    placeHolderDrawable = onlineImg
                } else {
                    RssRepository.instance!!.downloadImages(imageView.context, content)
                }
                imageView.setImageDrawable(placeHolderDrawable)
            }
            itemView.findViewById<TextView>(R.id.new_messages_badge)?.let { newMessageBadge ->
                val isVisited = content.isVisited
                newMessageBadge.apply {
                    // Only unvisited items get the unread badge background, text and spoken
                    // description. Visited items use GONE, so the badge takes no space.
                    if (!isVisited) {
                        setBackgroundResource(R.drawable.haf_ic_push_badge_unread)
                        setText(R.string.haf_push_badge_text)
                        contentDescription = context.getString(R.string.haf_descr_push_new_messages_available)
                    }
                    visibility = if (isVisited) View.GONE else View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.text_title_lines)?.apply {
                // Title and description both go through fromHtml and are shown as the string form
                // of its result.
                text = fromHtml(content.title).toString()
            }
            itemView.findViewById<TextView>(R.id.news_item_published)?.apply {
                text = content.formatPublishDate(context)
            }
            itemView.findViewById<TextView>(R.id.news_item_description)?.apply {
                text = fromHtml(content.description).toString()
            }
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener { onClickListener(content) }
        }
    }
}
