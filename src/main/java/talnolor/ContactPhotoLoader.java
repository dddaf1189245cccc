/*
 * Loads a contact's photo into a profile image field, splits a street address into street and
 * house number, and queries contact Data rows. The static loader finds the field's view through
 * the adapter, reads the contact URI from a parameter map and decodes the photo stream into the
 * image view. Instances keep a resolver and a contact id for Data queries.
 */
package talnolor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class ContactPhotoLoader {
    /**
     * The key is the class name followed by ".URI"; the loader looks up the contact URI string
     * under it.
     */
    public static final String URI_EXTRA_KEY = ContactPhotoLoader.class.getName() + ".URI";
    public static final FieldIdentifier phoneInfo = new FieldIdentifier(null, "customer", "phone");
    public static final FieldIdentifier mobilePhoneInfo = new FieldIdentifier(null, "customer", "mobile_phone");
    public final String contactId;
    public final ContentResolver resolver;
    public final String uriString;
    public boolean loaded = false;

    public ContactPhotoLoader(Uri contactUri, androidx.fragment.app.FragmentActivity activity) {
        resolver = activity.getContentResolver();
        // The last path segment of the contact URI becomes the contact_id filter in
        // queryContactData.
        contactId = contactUri.getLastPathSegment();
        uriString = contactUri.toString();
    }

    /**
     * Returns quietly when the adapter has no position for the field or the map has no URI. A
     * value under URI_EXTRA_KEY must be a String.
     */
    public static void loadContactPhoto(HashMap params, ClientListAdapter adapter, ProfileField field) {
        ViewTypeProfileImage image;
        ViewTypePosition pos = adapter.findPosition(field);
        if (pos == null) {
            return;
        }
        String uriString = (String) params.get(URI_EXTRA_KEY);
        // The position's view type must be a ViewTypeProfileImage, or the cast throws.
        image = (ViewTypeProfileImage) pos.viewType;
        if (uriString == null) {
            return;
        }
        Uri uri = Uri.parse(uriString);

        try {
            InputStream is = null;
            try {
                is = ContactsContract.Contacts.openContactPhotoInputStream(image.getContext().getContentResolver(), uri, true);
                // The third argument asks for the high-resolution photo. A null stream means there
                // is no photo, so it becomes FileNotFoundException, which skips the value reset
                // and lands in the silent catch.
                if (is == null) {
                    throw new FileNotFoundException();
                }
                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp != null) {
                    image.setBitmap(bmp);
                    bmp.recycle();
                } else {
                    ChunkedLogger.log("ViewTypeProfileImage", "loadImage: failed to decode image");
                }
            } finally {
                // Close errors are logged and not rethrown, so a successful decode still stands.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ex) {
                        ChunkedLogger.logThrowable("ViewTypeProfileImage", ex);
                    }
                }
            }
            // Reached whenever a stream was opened, even if decoding failed; the field value is
            // cleared when checkValue(null, false) returns true.
            if (image.checkValue(null, false)) {
                image.setValue(null);
            }
        } catch (FileNotFoundException ignored) {
            // the contact has no photo
        }
    }

    /**
     * streetAddress must not be null, because trim would throw. Both keys are always written, with
     * street_number set to an empty string when no number is recognized.
     */
    public static void parseStreetAddress(String streetAddress, HashMap addressMap) {

        String street = null;
        String streetNumber = null;

        streetAddress = streetAddress.trim();
        String resultStreet;
        String resultStreetNumber;
        String remainingStreet;
        String remainingNumber;

        // find the last word
        int lastSpace = streetAddress.lastIndexOf(' ');

        if (lastSpace >= 0) {

            remainingStreet = streetAddress.substring(0, lastSpace).trim();
            remainingNumber = streetAddress.substring(lastSpace + 1, streetAddress.length());

            // The last word must be digits with at most one trailing letter, so "Elm Road 12a"
            // gives street "Elm Road" and number "12a".
            if (remainingNumber.matches("[0-9]+[a-zA-Z]?")) {
                // street number found
                resultStreet = remainingStreet;
                resultStreetNumber = remainingNumber;
            } else if (remainingNumber.matches("[a-zA-Z]")) {
                // strange house numbers like "17 A"

                lastSpace = remainingStreet.lastIndexOf(' ');

                // remainingStreet is a prefix of the trimmed address, so a space index found in it
                // is also valid in streetAddress. For example, "Elm Road 17 A" gives street "Elm
                // Road" and number "17 A".
                if (lastSpace >= 0) {

                    remainingStreet = remainingStreet.substring(0, lastSpace).trim();
                    remainingNumber = streetAddress.substring(lastSpace + 1, streetAddress.length());

                    if (remainingNumber.matches("[0-9]+\\s+[a-zA-Z]")) {
                        resultStreet = remainingStreet;
                        resultStreetNumber = remainingNumber;
                    } else {
                        // we give up
                        resultStreet = streetAddress;
                        resultStreetNumber = "";
                    }

                } else {
                    // we give up
                    resultStreet = streetAddress;
                    resultStreetNumber = "";
                }
            } else {
                // no street number found
                resultStreet = streetAddress;
                // For example, in "Elm Road" the last word "Road" fails both patterns, so the
                // whole text becomes the street.
                resultStreetNumber = "";
            }

        } else {
            // no space found, assume only street name was given
            resultStreet = streetAddress;
            resultStreetNumber = "";
        }

        street = resultStreet;
        streetNumber = resultStreetNumber;

        addressMap.put("street", street);
        addressMap.put("street_number", streetNumber);
    }

    /**
     * Selects Data rows of one MIME type for this contact, with both values bound as parameters.
     * The result may be null; the caller owns a non-null cursor and must close it.
     */
    public final Cursor queryContactData(String mimeType, String[] projection, String sortOrder) {
        String where = "mimetype = ? AND contact_id = ?";
        String[] whereParams = {mimeType, contactId};

        return resolver.query(ContactsContract.Data.CONTENT_URI, projection, where, whereParams, sortOrder);
    }
}
