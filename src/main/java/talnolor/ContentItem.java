/*
 * Parcelable record of a label, a type and an optional content map, written and read in the same
 * fixed order so the parcel round-trips.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContentItem implements Parcelable {
    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<>() {
        @Override // android.os.Parcelable.Creator
        public ContentItem createFromParcel(Parcel parcel) {
            return new ContentItem(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ContentItem[] newArray(int i) {
            return new ContentItem[i];
        }
    };
    private String label;
    private String type;
    private ContentMap content;

    public ContentItem() {
    }

    /**
     * Reads must mirror writeToParcel: two strings, then an int whose negative value means the map
     * was absent and no map data follows.
     */
    public ContentItem(Parcel parcel) {
        label = parcel.readString();
        type = parcel.readString();
        int readInt = parcel.readInt();
        if (readInt < 0) {
            content = null;
            return;
        }
        ContentMap contentMap = new ContentMap();
        // The map entries are read with this class's loader; the int read before is used only for
        // its sign, not as a count.
        parcel.readMap(contentMap, ContentItem.class.getClassLoader());
        content = contentMap;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public final ContentMap getContent() {
        return this.content;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getType() {
        return this.type;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.label);
        parcel.writeString(this.type);
        ContentMap contentMap = this.content;
        if (contentMap == null) {
            // -1 marks a null map; any non-negative size, including zero for an empty map, tells
            // the reader that map data follows.
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(contentMap.size());
        parcel.writeMap(this.content);
    }
}
