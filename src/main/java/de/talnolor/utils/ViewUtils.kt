package de.talnolor.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Helpers that set a view's text, image, visibility and state in one call, and that look up the
 * activity and theme values behind a context.
 */
object ViewUtils {

    /** Visibility values in the order of the layouts' visibility attribute: visible, invisible, gone. */
    @JvmField
    val VIEW_VISIBILITY = intArrayOf(View.VISIBLE, View.INVISIBLE, View.GONE)

    /** Shows the view, or hides it with [hiddenVisibility] (gone unless given). */
    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View?, visible: Boolean, hiddenVisibility: Int = View.GONE) {
        view?.visibility = if (visible) View.VISIBLE else hiddenVisibility
    }

    @JvmStatic
    fun isVisible(view: View?): Boolean = view?.visibility == View.VISIBLE

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text
    }

    /** Sets the text and shows the view only when the text isn't empty. */
    @JvmStatic
    fun setTextAndVisibility(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text
        setVisible(view, !text.isNullOrEmpty())
    }

    @JvmStatic
    fun setTextAndVisible(view: TextView?, text: CharSequence?, visible: Boolean) {
        view ?: return
        view.text = text
        setVisible(view, visible)
    }

    /** Sets the drawable and shows the view only when there is one. */
    @JvmStatic
    fun setImageDrawable(view: ImageView?, drawable: Drawable?) {
        view ?: return
        view.setImageDrawable(drawable)
        setVisible(view, drawable != null)
    }

    /** Enables or disables the view and, for a group, all views within it. */
    @JvmStatic
    fun setEnabled(view: View?, enabled: Boolean) {
        view ?: return
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setEnabled(view.getChildAt(i), enabled)
        }
    }

    @JvmStatic
    fun setMargin(view: View, margin: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(margin, margin, margin, margin)
            view.layoutParams = it
        }
    }

    /** Gives the view the theme's background for clickable items, which shows its pressed state. */
    @JvmStatic
    fun setClickableViewBackground(view: View) {
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setBackgroundResource(value.resourceId)
        }
    }

    /** Shows the drawable [drawableRes] left of the text of [view]; 0 removes it. */
    @JvmStatic
    fun setDrawableLeft(view: TextView, drawableRes: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    /**
     * Lets touches up to [extension] pixels around [view] reach it: once [parent] is laid out, it
     * hands touches in the view's enlarged bounds to the view.
     */
    @JvmStatic
    fun extendClickArea(view: View, parent: View, extension: Int) {
        parent.post {
            val bounds = android.graphics.Rect()
            view.getHitRect(bounds)
            bounds.inset(-extension, -extension)
            parent.touchDelegate = android.view.TouchDelegate(bounds, view)
        }
    }

    /** Focuses the view once it is laid out and opens the keyboard for it. */
    @JvmStatic
    fun postDelayedFocus(view: View?) {
        view ?: return
        view.post { AppUtils.showKeyboard(view) }
    }

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)

    /** The theme that the activity behind the context is started with, else the application's. */
    @JvmStatic
    fun getThemeResId(context: Context): Int {
        val activity = findActivity(context)
        if (activity != null) {
            val theme = activity.packageManager.getActivityInfo(activity.componentName, 0).themeResource
            if (theme != 0) return theme
        }
        return context.applicationInfo.theme
    }

    /** The colours that the theme attribute [attr] holds, null where it is unset. */
    @JvmStatic
    fun colorFromAttr(attr: Int, context: Context): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColorStateList(context, value.resourceId) else ColorStateList.valueOf(value.data)
    }

    /**
     * The height of the action bar in pixels, as the theme's `actionBarSize` gives it; 0 where the
     * theme sets none.
     */
    @JvmStatic
    fun getActionBarHeight(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }

    /** The colour that the theme attribute [attr] holds, 0 where it is unset. */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }
}

/**
 * Puts [view] where this stub stands in its parent, with the stub's layout parameters, as
 * inflating the stub would; [tag], where given, becomes the view's tag.
 */
fun ViewStub.replaceLayout(view: View, tag: String? = null) {
    val parent = parent as? ViewGroup ?: return
    val index = parent.indexOfChild(this)
    parent.removeViewInLayout(this)
    (view.parent as? ViewGroup)?.removeView(view)
    if (tag != null) {
        view.tag = tag
    }
    val params = layoutParams
    if (params != null) {
        parent.addView(view, index, params)
    } else {
        parent.addView(view, index)
    }
}
