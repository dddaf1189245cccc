/*
 * Holds one input-form block: a headline, hint text and a list of layout fields, converted from
 * and back to LayoutBlockDto by fromModel and toModel. It travels as a Parcelable, and copy clones
 * it by writing it to a parcel and reading it back. Only the headline, hint, field list and index
 * survive that round trip.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public final class InputForm extends BaseInputForm implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, which must read values in the same order
     * that writeToParcel writes them.
     */
    public static final Creator<InputForm> CREATOR;

    private String headline;
    private String hint_text;
    private List<BaseLayoutField> fields;
    private ProductIdentifier mProductIdentifier;
    /**
     * transient only affects Java serialization; index is still written to and read from the
     * parcel.
     */
    public transient int index;

    public static InputForm fromModel(LayoutBlockDto dto) {
        InputForm form = new InputForm();
        form.headline = dto.getHeadline();
        form.hint_text = dto.getHintText();
        // A DTO without fields yields an empty list; otherwise LayoutFieldFactory converts each
        // entry, keeping their order.
        form.fields = dto.getFields() != null
                ? dto.getFields().stream()
                    .map(new LayoutFieldFactory())
                    .collect(Collectors.toList())
                : Collections.emptyList();
        return form;
    }

    public InputForm copy() {
        Parcel src = Parcel.obtain();
        ClassLoader loader = InputForm.class.getClassLoader();
        src.setDataPosition(0);
        src.writeParcelable(this, 0);
        // Rewinding to 0 after the write makes the read start at the parcel's first byte, and
        // recycle then returns the parcel to the pool.
        src.setDataPosition(0);
        InputForm copy = src.readParcelable(loader);
        src.recycle();
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseLayoutField findField(String str) {
        for (BaseLayoutField field : getFields()) {
            // Null entries are skipped and the first name match wins among duplicates; str must be
            // non-null, because equals is called on it.
            if (field != null && str.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    public List<BaseLayoutField> getFields() {
        return fields == null ? Collections.emptyList() : fields;
    }

    public ProductIdentifier getProductIdentifier() {
        // While no identifier is set, each call hands out a new ProductIdentifier that is not
        // stored, so edits made to it do not stick.
        return mProductIdentifier == null ? new ProductIdentifier() : mProductIdentifier;
    }

    public String getHeadline() {
        return headline;
    }

    public String getHintText() {
        return hint_text;
    }

    public boolean hasHeadline() {
        // isGraphic needs at least one printable, non-whitespace character, so a headline made
        // only of spaces counts as absent.
        return headline != null && TextUtils.isGraphic(headline);
    }

    public boolean hasHintText() {
        return hint_text != null && TextUtils.isGraphic(hint_text);
    }

    public void setFields(ArrayList arrayList) {
        fields = arrayList;
    }

    public void setProductIdentifier(ProductIdentifier productIdentifier) {
        mProductIdentifier = productIdentifier;
    }

    public LayoutBlockDto toModel() {
        return new LayoutBlockDto(
                headline,
                hint_text,
                fields.stream().map(new ResultUnwrapper()).collect(Collectors.toList()));
    }

    /**
     * The write order of headline, hint, list and then index must match the reads in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(headline);
        parcel.writeString(hint_text);
        parcel.writeList(fields);
        parcel.writeInt(index);
    }

    static {
        CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel source) {
                return new InputForm(source);
            }

            @Override
            public final Object[] newArray(int size) {
                return new InputForm[size];
            }
        };
    }

    public InputForm() {
    }

    public InputForm(Parcel source) {
        headline = source.readString();
        hint_text = source.readString();
        List<BaseLayoutField> list = new ArrayList<>();
        source.readList(list, BaseLayoutField.class.getClassLoader());
        this.fields = list;
        index = source.readInt();
    }
}
