/*
 * Full-width banner view that inflates its notice layout once and is then filled by setNotice from
 * a Notice: an icon, an HTML-formatted message, optional action text and a close button, with a
 * top margin only for the first entry. Child views are looked up lazily, so every lookup happens
 * after the init block has inflated the layout into this view.
 */
package de.talnolor.app.notice

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import de.talnolor.style.R

import talnolor.Notice

class NoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val container by lazy { findViewById<ConstraintLayout>(R.id.notice_container) }
    private val iconView by lazy { findViewById<ImageView>(R.id.notice_icon) }
    private val titleView by lazy { findViewById<TextView>(R.id.notice_title) }
    private val actionPlaceholder by lazy {
        findViewById<View>(R.id.notice_action_text_placeholder)
    }
    private val actionText by lazy { findViewById<TextView>(R.id.notice_action_text) }
    private val closeButton by lazy { findViewById<ImageButton>(R.id.notice_close_button) }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_notice, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(context.getColor(R.color.haf_bg_main))
    }

    fun setNotice(notice: Notice?) {
        // A null notice leaves the view unchanged, including anything set by an earlier call.
        notice ?: return

        // ID_NULL means no icon; in that case the previously set image stays.
        notice.iconRes.takeIf { it != ResourcesCompat.ID_NULL }
            ?.let { iconView.setImageResource(it) }

        // Literal text takes precedence over the resource id; when neither is given, the title is
        // cleared to null.
        val noticeMessage = notice.noticeText ?: notice.noticeRes.takeIf { it != ResourcesCompat.ID_NULL }?.let { context.getString(it) }
        titleView.text = noticeMessage?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }

        // The action label follows the same precedence.
        val actionButtonText = notice.actionButtonText ?: notice.actionButtonTextRes.takeIf { it != ResourcesCompat.ID_NULL }?.let { context.getString(it) }
        actionText.text = actionButtonText?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }

        // The placeholder keeps its space when hidden
        actionPlaceholder.visibility = if (notice.showActionButton) View.VISIBLE else View.INVISIBLE
        actionText.run {
            isVisible = notice.showActionButton
            setOnClickListener(notice.onActionButtonClickListener)
        }
        closeButton.run {
            setOnClickListener(notice.onCloseButtonClickListener)
            isVisible = notice.showCloseButton
        }

        val isFirstEntry = notice.isFirstEntry

        // Example: if haf_large resolves to 16 px, the first entry gets margins 16/16/16/16 and
        // later entries 16/0/16/16 (left, top, right, bottom).
        val spacing = context.resources.getDimension(R.dimen.haf_large).toInt()
        val layoutParams = container.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            spacing,
            spacing.takeIf { isFirstEntry } ?: 0,
            spacing,
            spacing
        )
        // Reassigning layoutParams makes the container apply the changed margins.
        container.layoutParams = layoutParams
    }
}
