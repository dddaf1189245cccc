/*
 * Reads and writes values on an Android Parcel, with tagged fields that a reader can skip. When
 * writing, startTaggedField records where a field starts and writes a zero size and the field id,
 * and closeCurrentField later replaces that zero with the field's byte length. When reading,
 * seekToTag walks these headers from position up to end, jumping over each field by its stored
 * size until the wanted id turns up. createChild makes a nested serializer on the same parcel with
 * a longer prefix and the same method and class caches.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public final class ParcelSerializer extends ParcelBase {

    public final Parcel parcel;

    public final String prefix;

    public final int offset;

    public final int end;

    /**
     * Start of the next field header to read; seekToTag advances it by each field's stored size.
     */
    public int position;

    // field id -> start position of that field's size header
    public final SparseIntArray positionLookup = new SparseIntArray();

    /**
     * -1 means no field is open, so closeCurrentField does nothing.
     */
    public int currentField = -1;

    public int fieldId = -1;

    public ParcelSerializer(Parcel parcel, int offset, int end, String prefix, AnimatorList<String, Method> readMethods, AnimatorList<String, Method> writeMethods, AnimatorList<String, Class> classCache) {
        super(readMethods, writeMethods, classCache);
        this.parcel = parcel;
        this.offset = offset;
        this.end = end;
        this.position = offset;
        this.prefix = prefix;
    }

    @Override
    public final ParcelSerializer createChild() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        // If no header has been read yet, the child may read up to this serializer's end;
        // otherwise it stops at the next header.
        if (i == this.offset) {
            i = this.end;
        }
        return new ParcelSerializer(parcel, dataPosition, i, UrlBuilder.buildPrefix(new StringBuilder(), this.prefix, "  "), this.readMethods, this.writeMethods, this.classCache);
    }

    @Override
    public final boolean readBoolean() {
        if (this.parcel.readInt() != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // writeByteArray writes -1 for a null array, so any negative length reads back as null.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean seekToTag(int i) {
        while (true) {
            int i2 = this.position;
            int i3 = this.end;
            if (i2 < i3) {
                int i4 = this.fieldId;
                // A match read inside this loop leaves the parcel just after that field's header,
                // so the following read calls return its values.
                if (i4 == i) {
                    return true;
                }
                // Ids are compared as decimal strings and the walk stops once the current id sorts
                // past the wanted one: at id 9, seeking 10 returns false because "9" sorts after
                // "10".
                if (String.valueOf(i4).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                i2 = this.position;
                Parcel parcel = this.parcel;
                parcel.setDataPosition(i2);
                // Each header is a size then an id, and the size counts from the header start, so
                // a field at 100 with size 20 moves position to 120, the next header.
                int readInt = parcel.readInt();
                this.fieldId = parcel.readInt();
                this.position += readInt;
            } else if (this.fieldId == i) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final void startTaggedField(int i) {
        // The previous field is closed first, so fields are written one after another, not nested.
        closeCurrentField();
        this.currentField = i;
        this.positionLookup.put(i, this.parcel.dataPosition());
        // Placeholder size, patched by closeCurrentField once the field's end is known.
        writeInt(0);
        writeInt(i);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    // writes the byte size of the open field into its header
    public final void closeCurrentField() {
        int i2 = this.currentField;
        if (i2 >= 0) {
            int i = this.positionLookup.get(i2);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            // Jumps back to the header, writes the size, then returns to the end so later writes
            // append; header at 40 with the parcel now at 64 writes 24.
            parcel.setDataPosition(i);
            parcel.writeInt(dataPosition - i);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelSerializer.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    public ParcelSerializer(Parcel parcel) {
        // Covers the parcel from its current position to its full data size, with no prefix and
        // fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new AnimatorList<String, Method>(), new AnimatorList<String, Method>(), new AnimatorList<String, Class>());
    }
}
