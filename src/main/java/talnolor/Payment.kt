/*
 * Parcelable model of one payment option, with Gson SerializedName keys for most fields and plain
 * property names for id, method, name, fee, storable and type. The Parcel constructor reads values
 * in exactly the order writeToParcel writes them, so both must change together. Nullable lists
 * travel behind a one-byte presence flag, and booleans travel as single bytes. Helper methods
 * answer questions about the layout blocks, the fee and the hint texts.
 */
package talnolor

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class Payment : Parcelable {
    val id: String
    /**
     * Only read back by writeToParcel and toString.
     */
    private val method: String?
    val name: String?
    @SerializedName("logo_resource_identifier")
    val logoResourceIdentifier: String?
    @SerializedName("logo_resource_identifier_quickcheckout")
    private val logoResourceIdentifierQuickcheckout: String?
    @SerializedName("logo_url")
    val logoUrl: String?
    @SerializedName("quick_checkout_supported")
    val isQuickCheckoutSupported: Boolean
    @SerializedName("hint_text")
    val hintText: String?
    val fee: CheckoutSummary?
    @SerializedName("layout_blocks")
    val layoutBlocks: List<BaseLayoutBlock>?
    @SerializedName("has_additional_step")
    val hasAdditionalStep: Boolean
    @SerializedName("needed_features")
    val neededFeatures: List<String>?
    @SerializedName("stored")
    val isStored: Boolean
    /**
     * Only read back by writeToParcel and toString.
     */
    private val storable: Boolean
    @SerializedName("storable_standalone")
    val isStorableStandalone: Boolean
    @SerializedName("customer_default")
    val isCustomerDefault: Boolean
    @SerializedName("system_default")
    val isSystemDefault: Boolean
    val type: String?
    @SerializedName("deletable")
    val isDeleteable: Boolean
    /**
     * Can be set only inside this class, and the Parcel constructor holds the only assignments.
     */
    @SerializedName("selectable")
    var isSelectable: Boolean
        private set

    @SerializedName("default_settable")
    val isDefaultSettable: Boolean
    @SerializedName("hint_text_for_anonymous_quick_checkout")
    val hintTextForAnonymousQuickCheckout: String?
    @SerializedName("init_parameters")
    val initParameters: InitParameters?

    constructor(input: Parcel) {
        // A null string read for id becomes the empty string, because id is non-null.
        id = input.readString() ?: ""
        isSelectable = true
        method = input.readString()
        name = input.readString()
        logoResourceIdentifier = input.readString()
        logoResourceIdentifierQuickcheckout = input.readString()
        logoUrl = input.readString()
        // Each boolean is one byte, and any non-zero byte reads as true.
        isQuickCheckoutSupported = input.readByte().toInt() != 0
        hintText = input.readString()
        fee = input.readParcelable(CheckoutSummary::class.java.classLoader)
        // Presence flag from writeToParcel: 1 means a list follows, and 0 means the field was null
        // and nothing follows.
        if (input.readByte().toInt() == 1) {
            val list: MutableList<BaseLayoutBlock> = ArrayList()
            // The empty list is assigned first, and readList then fills it in place.
            layoutBlocks = list
            input.readList(list, BaseLayoutBlock::class.java.classLoader)
        } else {
            layoutBlocks = null
        }
        hasAdditionalStep = input.readByte().toInt() != 0
        if (input.readByte().toInt() == 1) {
            val list: MutableList<String> = ArrayList()
            neededFeatures = list
            input.readList(list, String::class.java.classLoader)
        } else {
            neededFeatures = null
        }
        isStored = input.readByte().toInt() != 0
        storable = input.readByte().toInt() != 0
        isStorableStandalone = input.readByte().toInt() != 0
        isCustomerDefault = input.readByte().toInt() != 0
        isSystemDefault = input.readByte().toInt() != 0
        type = input.readString()
        isDeleteable = input.readByte().toInt() != 0
        isDefaultSettable = input.readByte().toInt() != 0
        hintTextForAnonymousQuickCheckout = input.readString()
        initParameters = input.readParcelable(InitParameters::class.java.classLoader)
        // Read last because writeToParcel writes it last, and it replaces the true set at the
        // start.
        isSelectable = input.readByte().toInt() != 0
    }

    /**
     * Walks every field of every block, treating null blocks or null field lists as empty. It
     * skips fields whose visibleIfType is never and returns true at the first field whose content
     * model has visibility mode always. For example, if a block holds a field marked never with
     * mode always and then a field with no visibleIfType and mode always, the second field gives
     * true. If the only always field is marked never, the result is false.
     */
    fun hasAlwaysShownBlock(): Boolean {
        for (block in layoutBlocks.orEmpty()) {
            for (field in block.fields.orEmpty()) {
                if ("never" != field.visibleIfType) {
                    val visibility = field.contentModel.visibility
                    if (visibility != null && "always" == visibility.mode) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns true once any block has a non-null, non-empty field list. layoutBlocks must be
     * non-null here, because the !! throws NullPointerException on a null list.
     */
    fun hasBlockItems(): Boolean {
        for (block in layoutBlocks!!) {
            if (block.fields != null && block.fields!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    fun hasFee(): Boolean {
        return fee != null
    }

    /**
     * TextUtils.isGraphic is false for an empty or whitespace-only string, so only text with a
     * printable character counts.
     */
    fun hasGraphicHintText(): Boolean {
        return hintText != null && TextUtils.isGraphic(hintText)
    }

    fun hasGraphicAnonymousHintText(): Boolean {
        return hintTextForAnonymousQuickCheckout != null && TextUtils.isGraphic(hintTextForAnonymousQuickCheckout)
    }

    /**
     * Passes the possibly null layoutBlocks and true to filterByAlwaysNever and returns its result
     * unchanged.
     */
    fun getLayoutBlocksCopy(): List<*>? {
        return filterByAlwaysNever(layoutBlocks, true)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Covers only part of the fields, leaving out logo URL, quick-checkout data, fee, needed
     * features, init parameters and the deletable, default-settable and selectable flags.
     */
    override fun toString(): String {
        return "Payment " +
                "[id=" +
                id +
                ", method=" +
                method +
                ", provider=" +
                ", name=" +
                name +
                ", logo_resource_identifier=" +
                logoResourceIdentifier +
                ", hint_text=" +
                hintText +
                ", layout_blocks=" +
                layoutBlocks +
                ", has_additional_step=" +
                hasAdditionalStep +
                ", stored=" +
                isStored +
                ", storable=" +
                storable +
                ", storable_standalone=" +
                isStorableStandalone +
                ", customer_default=" +
                isCustomerDefault +
                ", system_default=" +
                isSystemDefault +
                ", type=" +
                type +
                "]"
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; adding or moving a field needs
     * the same change there, or every later field is read misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(method)
        dest.writeString(name)
        dest.writeString(logoResourceIdentifier)
        dest.writeString(logoResourceIdentifierQuickcheckout)
        dest.writeString(logoUrl)
        dest.writeByte((if (isQuickCheckoutSupported) 1 else 0).toByte())
        dest.writeString(hintText)
        dest.writeParcelable(fee, flags)
        // A null list is written as a single 0 byte; otherwise a 1 byte comes before the list.
        if (layoutBlocks == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeList(layoutBlocks)
        }
        dest.writeByte((if (hasAdditionalStep) 1 else 0).toByte())
        if (neededFeatures == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeList(neededFeatures)
        }
        dest.writeByte((if (isStored) 1 else 0).toByte())
        dest.writeByte((if (storable) 1 else 0).toByte())
        dest.writeByte((if (isStorableStandalone) 1 else 0).toByte())
        dest.writeByte((if (isCustomerDefault) 1 else 0).toByte())
        dest.writeByte((if (isSystemDefault) 1 else 0).toByte())
        dest.writeString(type)
        dest.writeByte((if (isDeleteable) 1 else 0).toByte())
        dest.writeByte((if (isDefaultSettable) 1 else 0).toByte())
        dest.writeString(hintTextForAnonymousQuickCheckout)
        dest.writeParcelable(initParameters, flags)
        dest.writeByte((if (isSelectable) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(input: Parcel): Payment {
                return Payment(input)
            }

            override fun newArray(size: Int): Array<Payment?> {
                // Returns an array whose every slot starts as null.
                return arrayOfNulls(size)
            }
        }
    }
}
