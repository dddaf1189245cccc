/*
 * Parcelable model of a credit entry: an optional product identifier, a name, a description and a
 * credit text, plus a transient numeric id. fromList converts transfer objects into new items.
 * Through CREATOR, the Parcel constructor rebuilds an item by reading fields in the exact order
 * that writeToParcel writes them.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class CreditItem extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<CreditItem> CREATOR = new Parcelable.Creator<CreditItem>() {
        @Override // android.os.Parcelable.Creator
        public CreditItem createFromParcel(Parcel in) {
            return new CreditItem(in);
        }

        @Override // android.os.Parcelable.Creator
        public CreditItem[] newArray(int size) {
            return new CreditItem[size];
        }
    };

    private String credit;
    private String description;
    /**
     * Because the field is transient, Java serialization skips it, yet it is still written to and
     * read from the parcel.
     */
    public transient long id;
    private ProductIdentifier identifier;
    private String name;

    public static ArrayList<CreditItem> fromList(List<CreditDto> list) {
        ArrayList<CreditItem> arrayList = new ArrayList<>();
        // An empty list yields an empty result; a null list throws NullPointerException from the
        // loop.
        for (CreditDto dto : list) {
            CreditIdentifierDto identifierDto = dto.getIdentifier();
            // Every converted item gets id 0. The identifier is null when the transfer object has
            // none; otherwise its id is turned into text with String.valueOf, so 42 becomes "42".
            arrayList.add(new CreditItem(0, identifierDto != null ? new ProductIdentifier(identifierDto.getType(), identifierDto.getService(), String.valueOf(identifierDto.getId())) : null, dto.getName(), dto.getDescription(), dto.getCredit()));
        }
        return arrayList;
    }

    /**
     * Leaves the identifier and every text field null and the id at 0.
     */
    public CreditItem() {
    }

    public CreditItem(long id, ProductIdentifier productIdentifier, String name, String description, String credit) {
        this.id = id;
        this.identifier = productIdentifier;
        this.name = name;
        this.description = description;
        this.credit = credit;
    }

    public CreditItem(Parcel parcel) {
        // Reads must stay in the same order as writeToParcel: id, identifier, name, description,
        // credit. Swapping any pair would load values into the wrong fields.
        this.id = parcel.readLong();
        this.identifier = (ProductIdentifier) parcel.readParcelable(ProductIdentifier.class.getClassLoader());
        this.name = parcel.readString();
        this.description = parcel.readString();
        this.credit = parcel.readString();
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getCredit() {
        return this.credit;
    }

    public final ProductIdentifier getProductIdentifier() {
        return this.identifier;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeParcelable(this.identifier, flags);
        out.writeString(this.name);
        out.writeString(this.description);
        out.writeString(this.credit);
    }
}
