/*
 * Ticket model holding id, position, state, type, price, title and subtitle. The object identifier
 * is kept as text and read back as a long, an int or a JSON ProductIdentifier. Extra data is held
 * either as a JsonObject or as its serialized string; setting the string discards the object.
 */
package talnolor;

import com.google.gson.JsonObject;

public final class TicketItem extends BaseModel {
    private long mId;
    private final String mObjectIdentifier;
    private int mPosition;
    private String mPrice;
    private int mState;
    private String mSubtitle;
    private String mTitle;
    private int mType;
    private JsonObject mDataJson;
    private String mDataString;

    public TicketItem(long mId, int mPosition, int mState, int mType, String mObjectIdentifier, String mPrice, String mTitle, String mSubtitle) {
        this.mId = mId;
        this.mPosition = mPosition;
        this.mState = mState;
        this.mType = mType;
        this.mObjectIdentifier = mObjectIdentifier;
        this.mPrice = mPrice;
        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
    }

    // Serializes the JSON data lazily and caches the result
    public final String getDataString() {
        // A string that is already cached wins. Otherwise, when JsonUtils.isEmpty reports the
        // object as empty, nothing is cached and null is returned.
        if (this.mDataString == null && !JsonUtils.isEmpty(this.mDataJson)) {
            this.mDataString = this.mDataJson.toString();
        }
        return this.mDataString;
    }

    public final long getId() {
        return this.mId;
    }

    public final long getObjectIdentifierAsLong() {
        // Long.parseLong throws NumberFormatException unless the identifier is plain decimal text,
        // for example when it holds JSON meant for getProductIdentifier.
        return Long.parseLong(this.mObjectIdentifier);
    }

    public final int getPosition() {
        return this.mPosition;
    }

    public final String getPrice() {
        return this.mPrice;
    }

    public final int getState() {
        return this.mState;
    }

    public final String getSubtitle() {
        return this.mSubtitle;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final int getType() {
        return this.mType;
    }

    public final void setDataString(String mDataString) {
        // Dropping the JsonObject makes the given string the only data source, so a later
        // getDataString never re-serializes older JSON over it.
        this.mDataJson = null;
        this.mDataString = mDataString;
    }

    public final void setId(long mId) {
        this.mId = mId;
    }

    public final void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

    public final int getObjectIdentifierAsInt() {
        // Also throws for numbers outside the int range, such as 3000000000, which
        // getObjectIdentifierAsLong accepts.
        return Integer.parseInt(this.mObjectIdentifier);
    }

    public final ProductIdentifier getProductIdentifier() {
        // Parses the same identifier text as JSON with the shared Gson instance, unlike the two
        // numeric readers.
        return JsonUtils.gson.fromJson(this.mObjectIdentifier, ProductIdentifier.class);
    }
}
