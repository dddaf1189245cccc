package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.model.Message
import de.talnolor.model.NavigationElement
import java.util.Locale

/**
 * Icons of the older views: message icons and the manoeuvre icons of walk navigation. An icon name
 * is looked up as a drawable named "haf_" plus the name in lowercase, so "Bus" looks up "haf_bus".
 */
object ImageUtils {

    /**
     * The drawable id of the message icon [iconName]; haf_ic_rt_empty when the name is missing or
     * names no drawable.
     */
    @JvmStatic
    fun getMessageIconResIdByName(context: Context, iconName: String?): Int =
        iconName?.takeIf { it.isNotEmpty() }
            ?.let { context.getDrawableResByName("haf_" + it.lowercase(Locale.ROOT)) }
            ?.takeIf { it != 0 }
            ?: R.drawable.haf_ic_rt_empty

    /**
     * The icon of [message], by its icon name; haf_ic_rt_empty when it has none.
     */
    @JvmStatic
    fun getMessageIconByType(context: Context, message: Message): Drawable =
        checkNotNull(ContextCompat.getDrawable(context, getMessageIconResIdByName(context, message.iconName)))

    /**
     * The manoeuvre icon of [element], by its icon id; null when it has none or no drawable has
     * that name.
     */
    @JvmStatic
    fun getNavigationIcon(context: Context, element: NavigationElement): Drawable? =
        element.iconId?.takeIf { it.isNotEmpty() }
            ?.let { context.getDrawableByName("haf_" + it.lowercase(Locale.ROOT)) }
}
