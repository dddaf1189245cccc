package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.data.history.SmartLocationResourceProvider

/**
 * Makes the take-me-there icon for the given initials: null when there are no initials.
 */
class SmartLocationIconLoader(
    private val resourceProvider: SmartLocationResourceProvider,
    private val context: Context
) : (String?) -> Drawable? {
    override fun invoke(initials: String?): Drawable? =
        resourceProvider.getIconForInitials(initials)?.loadDrawable(context)
}
