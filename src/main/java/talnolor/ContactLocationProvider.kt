/*
 * Builds location suggestions from device contacts that have an address. ContactSearchTask reads
 * contacts through ContactsHelper and keeps those that pass SuggestionProvider.matches and have a
 * non-empty address. It turns each one into an IconSource holding a contact Location, then posts
 * the IconMap to results unless the task was cancelled. A masked contact photo replaces the
 * placeholder icon only when the configuration enables photos.
 */
package talnolor

import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract

import de.talnolor.common.R
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.positioning.GeoPosition
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils

import java.io.InputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

@Deprecated("")
class ContactLocationProvider(context: Context) : SuggestionProvider(context, 100, 1, false, true) {
    /**
     * Read once, at construction, from the LOCATION_SEARCH_CONTACT_WITH_PHOTO entry, with false as
     * the default.
     */
    val showContactPhotos: Boolean
    val contactsHelper: ContactsHelper
    /**
     * May be null, in which case no photo is loaded and every suggestion keeps the placeholder.
     */
    val emojiMask: Drawable?

    init {
        showContactPhotos = AppConfig.main.getBoolean("LOCATION_SEARCH_CONTACT_WITH_PHOTO", false)
        contactsHelper = ContactsHelper(context)
        emojiMask = context.getDrawable(R.drawable.haf_emoji_mask)
    }

    public override fun createSearchTask(): SuggestionProvider.SearchTask {
        return ContactSearchTask()
    }

    inner class ContactSearchTask : SearchTask() {
        public override fun performSearch(query: String?, position: GeoPosition?) {
            this.setSearching(true)
            // Reads the contacts, filtered by display name when a query is given
            val found = ArrayList<Contact>()
            val contacts: List<Contact>
            // Without READ_CONTACTS no query runs, and the empty result is still posted unless the
            // task is cancelled.
            if (!AppUtils.hasPermission(contactsHelper.host.context, "android.permission.READ_CONTACTS")) {
                contacts = Collections.unmodifiableList(found)
            } else {
                // A null query reads all contacts; otherwise the display name must contain the
                // query, so "ann" becomes the LIKE argument "%ann%".
                val cursor: Cursor? = if (query == null) {
                    contactsHelper.queryContacts(null)
                } else {
                    contactsHelper.queryContacts("display_name like ?", "%$query%")
                }
                if (cursor != null) {
                    var hasRow = cursor.moveToFirst()
                    while (hasRow) {
                        val contact = contactsHelper.readContact(cursor, false, false)
                        if (contact != null) {
                            found.add(contact)
                        }
                        hasRow = cursor.moveToNext()
                    }
                    cursor.close()
                }
                contacts = Collections.unmodifiableList(found)
            }
            val context: Context = this@ContactLocationProvider.context
            val icons = IconMap<IconSource>()
            for (contact in contacts) {
                // A second, in-memory filter over the cursor rows; a null query is compared as an
                // empty string.
                if (!SuggestionProvider.matches((query ?: "").lowercase(Locale.getDefault()), contact.displayName)) {
                    continue
                }
                val address = contactsHelper.getAddress(contact.id)
                // Contacts without an address give no suggestion and do not count toward the limit
                // of four.
                if (address == null || address.isEmpty()) {
                    continue
                }
                // Each run of line breaks becomes one separator, so "Line one\r\nLine two" turns
                // into "Line one, Line two".
                val formattedAddress = address.replace("[\\n\\r]+".toRegex(), ", ")
                val location: Location = Location(
                    formattedAddress,
                    LocationType.ADDRESS,
                    isContact = true
                )
                var drawable: Drawable? = context.getDrawable(R.drawable.haf_emoji_placeholder)
                if (showContactPhotos && emojiMask != null) {
                    val contactUri: Uri =
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.id)
                    val inputStream: InputStream? =
                        ContactsContract.Contacts.openContactPhotoInputStream(
                            contactsHelper.context.getContentResolver(), contactUri
                        )
                    var bm: Bitmap? = null
                    if (inputStream != null) {
                        // use closes the stream even if decoding throws; data that does not decode
                        // gives null, and the placeholder stays.
                        bm = inputStream.use { BitmapFactory.decodeStream(it) }
                    }
                    if (bm != null) {
                        drawable =
                            BitmapDrawable(Resources.getSystem(), GraphicUtils.mask(bm, emojiMask))
                    }
                }
                icons.add(
                    IconSource(
                        contact.displayName,
                        formattedAddress,
                        drawable,
                        location,
                        IconSource.Source.CONTACTS,
                        -1
                    )
                )
                // With a non-empty query the loop stops at four suggestions; a null or empty query
                // keeps every matching contact.
                if (!query.isNullOrEmpty() && icons.size() == 4) {
                    break
                }
            }
            // Cleared before the cancellation check, so a cancelled task also resets the searching
            // flag.
            this.setSearching(false)

            if (isCancelled) {
                return
            }

            this@ContactLocationProvider.results.postValue(icons)
        }
    }
}
