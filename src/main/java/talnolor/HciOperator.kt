package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the fixed name "de.talnolor.hci.model.HCIOperator", so renaming or moving this
 * class does not change the type name in the serialized form. Only name is required; every other
 * field has a default and may be absent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIOperator")
class HCIOperator(private var name: String,

    private var adminL: List<String> = emptyList(),

    private var pRefL: List<Int> = emptyList(),

    /** The additional name of the operator.  */
    private var addName: String? = null,

    private var default: Boolean = false,

    /** Email address.  */
    private var email: String? = null,

    /** Fax number.  */
    private var fax: String? = null,

    private var icoX: Int? = null,

    /** The id of the operator.  */
    private var id: String? = null,

    /** The match id of the operator.  */
    private var matchId: String? = null,

    /** The long name of the operator.  */
    private var nameL: String? = null,

    /** The normal name of the operator.  */
    private var nameN: String? = null,

    /** The short name of the operator.  */
    private var nameS: String? = null,

    /** phone number.  */
    private var phone: String? = null,

    /** The street of the address.  */
    private var street: String? = null,

    /** The location/city of the address.  */
    private var town: String? = null,

    /** The url of the operator.  */
    private var url: String? = null) {

    /**
     * Passes icoX through unchanged; null when the operator carries no value.
     */
    public fun getIcoX(): Int? {
        return this.icoX
    }

    public fun getName(): String {
        return this.name
    }

    /**
     * Null when the operator has no url, so callers must handle its absence.
     */
    public fun getUrl(): String? {
        return this.url
    }
}
