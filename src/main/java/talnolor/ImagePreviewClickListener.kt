/*
 * Handles taps on message list items by reading the message and its display type from view tags. A
 * message entry with an image URL opens a fullscreen image dialog. Otherwise, a combined group, or
 * any tagged item shown in the short style, opens an alert dialog with a scrolling long-form view.
 * That view is built by the RtMessageViewFactory kept for the listener's lifetime.
 */
package talnolor

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import de.talnolor.common.R
import de.talnolor.ui.ScalableImageView
import de.talnolor.ui.view.CustomListView

class ImagePreviewClickListener(private val context: Context) : CustomListView.OnItemClickListener {

    private val factory = RtMessageViewFactory(context, false)

    override fun onItemClick(position: Int, view: View) {
        // Both casts are nullable, so a view without these tags yields null. A tag of another type
        // makes the cast throw ClassCastException.
        val tag = view.getTag(R.id.tag_tagged_message) as AbstractDelegate?
        val tagTag = view.getTag(R.id.tag_tagged_tag) as MessageDisplayType?

        if (tag is MessageEntry) {
            val icon = tag.message.image
            // An entry whose image or URL is missing falls through to the checks below instead of
            // returning.
            if (icon != null) {
                val url = icon.imageUrl
                if (url != null) {
                    val description = icon.accessibilityText
                    Dialog(context, R.style.HaCon_FullscreenDialog).apply {
                        setContentView(R.layout.haf_dialog_image_preview)
                        // The toolbar's navigation button dismisses this dialog through
                        // DialogDismissListener3.
                        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
                            DialogDismissListener3(this)
                        )
                        findViewById<ScalableImageView>(R.id.image_preview).apply {
                            setImageUrl(url)
                            contentDescription = description
                        }
                        show()
                    }
                    // Returns so the image case does not also open the alert dialog below.
                    return
                }
            }
        }

        // A message entry without an image URL still gets the long-form dialog when tagged SHORT.
        if ((tag is CombinedMessageGroup || (tag != null && tagTag === MessageDisplayType.SHORT))) {
            val builder = AlertDialog.Builder(context)

            val scrollView = ScrollView(context).apply {
                factory.run {
                    addView(
                        when (tag) {
                            is CombinedMessageGroup -> {
                                val factoryContext = factory.context
                                // Inflated against a fresh ScrollView only for layout params, with
                                // attachToRoot false. The group is then filled with one LONG view
                                // per message, in list order.
                                val group = LayoutInflater.from(factoryContext)
                                    .inflate(R.layout.haf_view_expanded_combined, ScrollView(factoryContext), false) as ViewGroup
                                for (message in tag.messages) {
                                    group.addView(createView(message, MessageDisplayType.LONG, null, null))
                                }
                                group
                            }

                            // A null tag does not reach here, since the short style also requires a
                            // message.
                            null -> null
                            else -> createView(tag, MessageDisplayType.LONG, null, null)
                        }
                    )
                }
            }


            // The dialog holds only the scroll view, with no title or buttons.
            with(builder) {
                setView(scrollView)
                show()
            }
        }
    }
}
