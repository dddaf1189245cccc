/*
 * Parcelable summary made of a product name and an insertion-ordered map of labels to values.
 * fromJson reads it from a favorite's summary JSON, reparses it by hand after a syntax error, and
 * returns null after logging if it fails. writeToParcel and the Parcel constructor share one field
 * order.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SummaryResult implements Parcelable {
    public static final Creator<SummaryResult> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public final SummaryResult createFromParcel(Parcel parcel) {
            return new SummaryResult(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final SummaryResult[] newArray(int i) {
            return new SummaryResult[i];
        }
    };
    private String product_name;
    private Map<String, String> product_values;

    public SummaryResult() {
    }

    public static SummaryResult fromJson(Favorite favorite) {
        try {
            // The first attempt hands SummaryResult.class and the whole summary string to
            // JsonUtils.GSON; only a JsonSyntaxException leads to the manual reparse, and any
            // other exception is logged and yields null.
            return (SummaryResult) JsonUtils.GSON.f(SummaryResult.class, favorite.getFavoriteFieldSummary());
        } catch (JsonSyntaxException e) {
            // Fallback: read product_values as an array of single-entry objects
            String json = favorite.getFavoriteFieldSummary();
            try {
                new JsonParser();
                JsonObject object = JsonParser.b(json).j();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                JsonArray array = object.v("product_values").i();
                for (int i = 0; i < array.a.size(); i++) {
                    ArrayList<JsonElement> elements = array.a;
                    // Every entry of each element is taken, not just the first; a key repeated in
                    // a later element overwrites the value but keeps its first position, e.g.
                    // [{"a":"1"},{"b":"2"},{"a":"3"}] gives {a=3, b=2}.
                    for (Map.Entry<String, JsonElement> entry : elements.get(i).j().a.entrySet()) {
                        map.put(entry.getKey(), entry.getValue().n());
                    }
                }
                JsonElement element = object.v("product_name");
                // The name stays null when JsonUtils.isNull reports the element as null.
                String productName = !JsonUtils.isNull(element) ? element.n() : null;
                return new SummaryResult(productName, map);
            } catch (UnsupportedOperationException | IllegalStateException | JsonSyntaxException e1) {
                Logger.logThrowable("SummaryResult", e1);
                return null;
            }
        } catch (Exception e) {
            Logger.logThrowable("SummaryResult", e);
            return null;
        }
    }

    public final String toDisplayString() {
        StringBuilder sb = new StringBuilder();
        // A null name is appended as the text "null"; each entry then follows as ", key: value",
        // e.g. "Tea" with {size=L} gives "Tea, size: L".
        sb.append(this.product_name);
        for (Map.Entry<String, String> entry : this.product_values.entrySet()) {
            sb.append(", ");
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    public final Map<String, String> getProductValues() {
        return this.product_values;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final void setProductName(String str) {
        this.product_name = str;
    }

    @Override
    public final String toString() {
        // Only the map is printed, one "key: value" line per entry, each ending in a newline, so
        // an empty map yields "".
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.product_values.entrySet()) {
            sb.append(entry.getKey());
            sb.append(": ");
            sb.append(entry.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Name first, then the map; the Parcel constructor reads in this same order and must
        // change along with it.
        parcel.writeString(this.product_name);
        parcel.writeMap(this.product_values);
    }

    public SummaryResult(String str, LinkedHashMap linkedHashMap) {
        this.product_name = str;
        this.product_values = linkedHashMap;
    }

    public SummaryResult(Parcel parcel) {
        this.product_name = parcel.readString();
        // A fresh LinkedHashMap keeps the written entry order, and the class's own loader is
        // passed to readMap.
        this.product_values = new LinkedHashMap<>();
        parcel.readMap(this.product_values, SummaryResult.class.getClassLoader());
    }
}
