/*
 * Holds one layout field's string attributes plus a raw JSON content object, and can be sent
 * through an Android Parcel. The JSON is decoded into a ProductModel again on every
 * getContentModel call, and isSubproductWithItems, toField and getItems all read through it.
 * toField turns the field into a FieldDto and needs type, name and requestBlock to be set first.
 * The properties have private setters, so callers change them through the public member setters or
 * the static companion setters.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import haf.ProductModel

class BaseLayoutField() : LayoutElement(), Parcelable {

    /**
     * Defaults to an empty object, so getContentModel and getVisibleIfType can run before
     * setContent is called.
     */
    var content: JsonObject = JsonObject()
        @JvmName("assignContent") private set

    var description: String? = null
        @JvmName("assignDescription") private set

    var label: String? = null
        @JvmName("assignLabel") private set

    var labelHtml: String? = null
        private set

    var name: String? = null
        private set

    var role: String? = null
        private set

    var requestBlock: String? = null
        private set

    var type: String? = null
        private set

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, then the content element.
     * Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        label = parcel.readString()
        labelHtml = parcel.readString()
        description = parcel.readString()
        name = parcel.readString()
        requestBlock = parcel.readString()
        role = parcel.readString()
        // asJsonObject throws if the parcelled element is not a JSON object.
        val jsonObject = JsonParcelUtils.readElement(parcel).asJsonObject
        content = jsonObject
    }

    /**
     * A null labelHtml gives false, and so does a string of only whitespace, because
     * TextUtils.isGraphic needs at least one printable non-space character.
     */
    fun hasGraphicLabelHtml(): Boolean {
        val str = labelHtml
        return str != null && TextUtils.isGraphic(str)
    }

    fun isSubproductWithItems(): Boolean {
        // Matches only the exact type "subproduct", and it parses content each time it is called.
        return type == "subproduct" && getContentModel().subproductList != null
    }

    fun setContent(jsonObject: JsonObject) {
        content = jsonObject
    }

    fun setDescription(str: String?) {
        description = str
    }

    fun setLabel(str: String?) {
        label = str
    }

    fun setUnregisteredCustomerPrefill(str: String?) {
        name = "UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA"
    }

    fun setRequestBlockCustomer() {
        requestBlock = "customer"
    }

    fun setTypeAccountField() {
        type = "account_field"
    }

    /**
     * The !! on type, name and requestBlock throws NullPointerException when any of them is null.
     * Label, labelHtml, description and role may be null.
     */
    fun toField(): FieldDto {
        val typeString = type!!
        val label = this.label
        val labelHtml = this.labelHtml
        val description = this.description
        val name = this.name!!
        val requestBlock = this.requestBlock!!
        val role = this.role
        val contentModel = getContentModel()
        return FieldDto(typeString, label, labelHtml, description, name, requestBlock, role, contentModel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new Gson on each call. LOWER_CASE_WITH_UNDERSCORES maps a JSON key such as
     * "subproduct_list" onto the field subproductList.
     */
    fun getContentModel(): ProductModel {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = gsonBuilder.create()
        val fromJson = gson.fromJson(content.toString(), ProductModel::class.java)
        return fromJson
    }

    /**
     * Flattens the values of every map in subproductList into one list, in iteration order, and
     * drops the keys. It returns an empty list when subproductList is absent, and content is
     * parsed twice on that path.
     */
    fun getItems(): ArrayList<ProductIdentifier> {
        val arrayList = ArrayList<ProductIdentifier>()
        if (getContentModel().subproductList != null) {
            val presets = getContentModel().subproductList!!
            for (presetMap in presets) {
                val mapIterator = presetMap.entries.iterator()
                while (mapIterator.hasNext()) {
                    val value = mapIterator.next().value
                    val gson = JsonUtils.gson
                    // round-trip through JSON to convert the preset into a product identifier
                    val productIdentifier = gson.fromJson(gson.toJson(value), ProductIdentifier::class.java)!!
                    arrayList.add(productIdentifier)
                }
            }
        }
        return arrayList
    }

    /**
     * Returns visibleif.type as a string. It returns null when "visibleif" is missing or empty, or
     * when it has no "type". The cast throws ClassCastException if "visibleif" holds a non-object,
     * such as a string.
     */
    fun getVisibleIfType(): String? {
        val jsonObject = content.get("visibleif") as JsonObject?
        if (!JsonUtils.isNullOrEmpty(jsonObject)) {
            val jsonElement = jsonObject!!.get("type")
            if (jsonElement != null) {
                return jsonElement.asString
            } else {
                return null
            }
        }
        return null
    }

    /**
     * Must stay in step with the Parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(labelHtml)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(requestBlock)
        parcel.writeString(role)
        JsonParcelUtils.writeElement(content, parcel)
    }

    /**
     * Shows label first, falling back to name and then type. It yields "BaseLayoutField (null)"
     * when all three are null.
     */
    override fun toString(): String {
        var text = label
        if (text == null) {
            text = name
            if (text == null) {
                text = type
            }
        }
        return "BaseLayoutField ($text)"
    }

    companion object {
        /**
         * Android looks up this CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<BaseLayoutField> = object : Parcelable.Creator<BaseLayoutField> {
            override fun createFromParcel(parcel: Parcel): BaseLayoutField {
                return BaseLayoutField(parcel)
            }
            override fun newArray(size: Int): Array<BaseLayoutField?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These companion setters write the private-set properties directly and are exposed as
         * static methods for Java callers.
         */
        @JvmStatic
        fun setDescription(field: BaseLayoutField, str: String?) {
            field.description = str
        }

        @JvmStatic
        fun setLabel(field: BaseLayoutField, str: String?) {
            field.label = str
        }

        @JvmStatic
        fun setLabelHtml(field: BaseLayoutField, str: String?) {
            field.labelHtml = str
        }

        @JvmStatic
        fun setName(field: BaseLayoutField, str: String?) {
            field.name = str
        }

        @JvmStatic
        fun setRequestBlock(field: BaseLayoutField, str: String?) {
            field.requestBlock = str
        }

        @JvmStatic
        fun setRole(field: BaseLayoutField, str: String?) {
            field.role = str
        }

        @JvmStatic
        fun setType(field: BaseLayoutField, str: String?) {
            field.type = str
        }
    }
}
