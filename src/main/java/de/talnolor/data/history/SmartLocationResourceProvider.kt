/*
 * Supplies labels and icons for saved-location shortcuts from two parallel resource string arrays,
 * texts and icon ids, which are read together by index. An icon comes either from a drawable
 * resource named after a key, or from a bitmap of initials sized to a mask drawable. Template
 * items are built lazily, on first request, by an initializer that is given this provider. The
 * companion's makeInitials turns a text into at most two initials.
 */
package de.talnolor.data.history

import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.makeBitmapFromText
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon

import de.talnolor.common.R

import talnolor.TemplateItemsInitializer

import java.util.Locale
import java.util.regex.Pattern

class SmartLocationResourceProvider(val context: Context) {

    private val resources = context.resources

    private val texts = resources.getStringArray(R.array.haf_takemethere_texts)

    private val iconIds = resources.getStringArray(R.array.haf_takemethere_icon_ids)

    /**
     * Lazy, so the initializer runs at most once and only after this provider is fully
     * constructed, even though it receives this.
     */
    private val templateItems = lazy { TemplateItemsInitializer(this).invoke() }

    /**
     * Bounded by the shorter array, so every index below this count is valid in both texts and
     * iconIds.
     */
    val iconCount: Int get() = minOf(texts.size, iconIds.size)

    /**
     * An out-of-range index gives null instead of throwing, and the same holds for the other
     * index-based getters.
     */
    fun getText(index: Int) = texts.getOrNull(index)

    fun getIconId(index: Int) = iconIds.getOrNull(index)

    fun getTemplateItems(): List<SmartLocationCandidate?> = templateItems.value

    /**
     * Chains index to icon id, icon id to resource icon, and icon to drawable; a null at any step
     * gives null.
     */
    fun getDrawable(index: Int): Drawable? =
        iconIds.getOrNull(index)?.let { getIconForKey(it) }?.loadDrawable(context)

    /**
     * Returns null for a null or empty id and when the mask drawable cannot be loaded. The bitmap
     * takes the mask's intrinsic size and a border width from a dimension resource.
     */
    fun getIconForInitials(id: String?): Icon? {
        if (id.isNullOrEmpty()) return null

        val maskId = R.drawable.haf_emoji_mask
        val mask = context.getDrawable(maskId) ?: return null
        val bitmap = makeBitmapFromText(
            context,
            id,
            mask.intrinsicWidth,
            mask.intrinsicHeight,
            context.resources.getDimensionPixelSize(R.dimen.haf_takemethere_initials_border_width).toFloat()
        )

        return Icon.createWithBitmap(bitmap)
    }

    fun getIconForKey(key: String): Icon? {
        // Locale.ROOT keeps the resource name independent of the device locale, so a key of "Home"
        // looks up "haf_emoji_home".
        val resourceName = "haf_emoji_${key.lowercase(Locale.ROOT)}"
        // A result of 0 means no drawable exists by that name and is turned into null.
        val resId = context.getDrawableResByName(resourceName).takeIf { it != 0 }
        return resId?.let { Icon.createWithResource(context, it) }
    }

    companion object {

        fun makeInitials(text: String): String {
            // Texts of one or two characters are simply uppercased, so "ab" becomes "AB". Empty
            // text finds no word start and ends as "?".
            if (text.length in 1..2) return text.uppercase(
                Locale.getDefault()
            )
            // Start of a word: a word character or an accented Latin letter
            // at the beginning of the text or after a space
            val capitalLetter = Pattern.compile(
                "(" +
                    "(^| )" +
                    "[\\w" +
                    "\u00C4" +
                    "\u00C1" +
                    "\u00C0" +
                    "\u00C2" +
                    "\u00C5" +
                    "\u00C6" +
                    "\u00C9" +
                    "\u00C8" +
                    "\u00CA" +
                    "\u00CE" +
                    "\u00D6" +
                    "\u00D3" +
                    "\u00D2" +
                    "\u00D4" +
                    "\u00D8" +
                    "\u00DC" +
                    "\u00DA" +
                    "\u00D9" +
                    "\u00DB" +
                    "\u00E4" +
                    "\u00E1" +
                    "\u00E0" +
                    "\u00E2" +
                    "\u00E5" +
                    "\u00E6" +
                    "\u00E9" +
                    "\u00E8" +
                    "\u00EA" +
                    "\u00EE" +
                    "\u00F6" +
                    "\u00F3" +
                    "\u00F2" +
                    "\u00F4" +
                    "\u00F8" +
                    "\u00FC" +
                    "\u00FA" +
                    "\u00F9" +
                    "\u00FB" +
                    "]" +
                    ")"
            ).matcher(text)
            // Uppercase word starts are preferred; the first two word starts
            // of any case are the fallback
            var capitalString = ""
            var lowerString = ""
            // Each match is one word-start character, possibly with a leading space. For "new York
            // City" the tokens are n, Y and C, so lowerString becomes "nY" and capitalString
            // becomes "YC". The loop ends once capitalString holds two characters, and "YC" is
            // returned.
            while (capitalLetter.find() && capitalString.length < 2) {
                val group = capitalLetter.group()
                var i = 0
                var j = group.length - 1
                var trim = false
                // Trims characters with codes up to 32 from both ends; in practice this only
                // removes the leading space.
                while (i <= j) {
                    val match = group[if (trim) j else i].code <= 32
                    if (!trim) {
                        if (!match) {
                            trim = true
                        } else {
                            i++
                        }
                    } else {
                        if (!match) {
                            break
                        }
                        j--
                    }
                }
                val token = group.subSequence(i, j + 1).toString()
                if (lowerString.length < 2) {
                    lowerString += token
                }
                if (Character.isUpperCase(token[0])) {
                    capitalString += token
                }
            }
            // For "main street" no token is uppercase, so the fallback "ms" is uppercased to "MS".
            return when {
                capitalString.isNotEmpty() -> capitalString
                lowerString.isNotEmpty() -> lowerString.uppercase(
                    Locale.getDefault()
                )
                else -> "?"
            }
        }
    }
}
