/*
 * Parcelable holder for a payment browser redirect: a type, redirect, done and cancel URLs, and
 * two optional JSON objects. from copies a BrowserDataDto by re-parsing each parameter map's
 * string form into a Gson JsonObject. writeToParcel and the Parcel constructor must keep the same
 * field order. getPaypalToken reads one value out of the general parameters.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public final class PaymentRedirect implements Parcelable {
    public static final Parcelable.Creator<PaymentRedirect> CREATOR = new Parcelable.Creator<PaymentRedirect>() {
        @Override
        public PaymentRedirect createFromParcel(Parcel parcel) {
            return new PaymentRedirect(parcel);
        }

        @Override
        public PaymentRedirect[] newArray(int i) {
            return new PaymentRedirect[i];
        }
    };
    private String cancel_url;
    private String done_url;
    private JsonObject parameters;
    private JsonObject redirect_parameters;
    private String redirect_url;
    private String type;

    public PaymentRedirect() {
    }

    public static PaymentRedirect from(BrowserDataDto browserDataDto) {
        PaymentRedirect paymentRedirect = new PaymentRedirect();
        paymentRedirect.type = browserDataDto.getType();
        paymentRedirect.redirect_url = browserDataDto.getRedirectUrl();
        paymentRedirect.done_url = browserDataDto.getDoneUrl();
        paymentRedirect.cancel_url = browserDataDto.getCancelUrl();
        // A null source stays null. Otherwise getAsJsonObject throws IllegalStateException if the
        // parsed text is not a JSON object.
        paymentRedirect.redirect_parameters = browserDataDto.getRedirectParameters() == null ? null : JsonParser.parseString(browserDataDto.getRedirectParameters().toString()).getAsJsonObject();
        paymentRedirect.parameters = browserDataDto.getParameters() != null ? JsonParser.parseString(browserDataDto.getParameters().toString()).getAsJsonObject() : null;
        return paymentRedirect;
    }

    public final String getCancelUrl() {
        return this.cancel_url;
    }

    public final String getDoneUrl() {
        return this.done_url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns null when there are no parameters, when the key is absent, or when its value is an
     * object, an array or JsonNull. Only a JsonPrimitive is turned into a string.
     */
    public final String getPaypalToken() {
        JsonObject jsonObject = this.parameters;
        if (jsonObject == null) {
            return null;
        }
        JsonElement element = jsonObject.get("paypal_token");
        if (element instanceof JsonPrimitive) {
            return element.getAsString();
        }
        return null;
    }

    public final JsonObject getRedirectParameters() {
        return this.redirect_parameters;
    }

    public final String getRedirectUrl() {
        return this.redirect_url;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Order is type, redirect_url, done_url, cancel_url, redirect_parameters, parameters; the
        // Parcel constructor reads them back in exactly this sequence.
        parcel.writeString(this.type);
        parcel.writeString(this.redirect_url);
        parcel.writeString(this.done_url);
        parcel.writeString(this.cancel_url);
        JsonParcelUtils.writeElement(this.redirect_parameters, parcel);
        JsonParcelUtils.writeElement(this.parameters, parcel);
    }

    public PaymentRedirect(Parcel parcel) {
        this.type = parcel.readString();
        this.redirect_url = parcel.readString();
        this.done_url = parcel.readString();
        this.cancel_url = parcel.readString();
        this.redirect_parameters = JsonUtils.toJsonObject(JsonParcelUtils.readElement(parcel));
        this.parameters = JsonUtils.toJsonObject(JsonParcelUtils.readElement(parcel));
    }
}
