/*
 * Describes a location that may carry user customizations, and derives its display text and icon
 * from them. An icon comes from a keyed resource first, then a bitmap, then initials. Title and
 * description depend on whether a nonempty alias exists.
 */
package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import de.talnolor.model.Location
import de.talnolor.utils.LocationResourceProvider
import talnolor.StringUtils2

interface SmartLocationCandidate {
    val location: Location?
    val alias: String?
    val iconKey: String?
    val bitmap: Bitmap?
    val initials: String?
    fun getDrawable(context: Context): Drawable? {
        return getIcon(context)?.loadDrawable(context)
            ?: location?.let { LocationResourceProvider(context, it).getDrawable() }
    }

    fun getIcon(context: Context): Icon? {
        // Once iconKey is set it is tried before the bitmap; if its lookup returns null, the chain
        // moves on to the bitmap and then the initials.
        return iconKey?.let { SmartLocationResourceProvider(context).getIconForKey(it) }
            ?: bitmap?.let { Icon.createWithBitmap(it) }
            ?: initials?.let { SmartLocationResourceProvider(context).getIconForInitials(it) }
    }

    val description: String?
        get() {
            val location = location
            // A nonempty alias takes over the title, so the location's name moves into the
            // description, ahead of the description text or alone when there is none.
            return if (location != null && (alias?.isNotEmpty() == true)) {
                location.description?.let { StringUtils2.concat3(location.name, " \u2022 ", it) }
                    ?: location.name
            } else {
                location?.description
            }
        }
    val title: String?
        get() {
            return if (alias.isNullOrEmpty()) location?.name else alias
        }
    val hasCustomIcon: Boolean
        get() = iconKey != null || bitmap != null || initials != null
    val quickAccessTimestamp: Long?
    val preferredStations: List<Location>?
    val isQuickAccess: Boolean
        get() = quickAccessTimestamp != null

    /**
     * Only the location is required for completeness.
     */
    fun isComplete(): Boolean = location != null

    companion object {
        @JvmStatic
        val empty: SmartLocationCandidate = SmartLocationCandidateImpl()
    }
}
