/*
 * Gson-mapped key/value record with an update timestamp kept as text in one fixed pattern. The
 * setter and the three-argument constructor format dates into that pattern, and getUpdatedDate
 * parses it back, returning null when the text is missing or unparsable. Equality and hashing use
 * key, value and the timestamp string.
 */
package talnolor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class StorageItem {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("value")
    @Expose
    private String value;

    public StorageItem() {
    }

    public final String getKey() {
        return this.key;
    }

    public final Date getUpdatedDate() {
        String updatedAt = this.updatedAt;
        // For formatting, SimpleDateFormat writes Z as a four-digit RFC 822 offset with sign and
        // no colon, however many Z letters are given.
        String pattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
        // Each call builds its own formatter, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        SimpleDateFormat simpledateformat = new SimpleDateFormat(pattern, Locale.GERMAN);
        try {
            Date dateUpdated = simpledateformat.parse(updatedAt);
            return dateUpdated;
        } catch (ParseException e) {
            ChunkedLogger.log("StorageItem", e.getMessage());
        } catch (NullPointerException e) {
            ChunkedLogger.log("StorageItem", "does not have a date");
        }
        return null;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setUpdatedAt(Date date) {
        this.updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.GERMAN).format(date);
    }

    public final void setValue(String newValue) {
        this.value = newValue;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        StorageItem storageItem = (StorageItem) that;
        // Objects.equals treats two null fields as equal, so items without a timestamp can still
        // match.
        return Objects.equals(this.key, storageItem.key) && Objects.equals(this.value, storageItem.value) && Objects.equals(this.updatedAt, storageItem.updatedAt);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.value, this.updatedAt);
    }

    @Override
    public final String toString() {
        // The text starts with StorageValue, not with the class name.
        StringBuilder urlbuilder = new StringBuilder("StorageValue{key='");
        urlbuilder.append(this.key);
        urlbuilder.append("', value='");
        urlbuilder.append(this.value);
        urlbuilder.append("', updatedAt='");
        return urlbuilder.append(this.updatedAt).append("'}").toString();
    }

    public StorageItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public StorageItem(String key, String value, long timestamp) {
        this.key = key;
        this.value = value;
        // timestamp is in epoch milliseconds, as Date(long) expects, and is formatted in the
        // default time zone.
        this.updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.GERMAN).format(new Date(timestamp));
    }
}
