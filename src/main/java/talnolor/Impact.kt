package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name ties this class to the type name used when it is encoded or decoded
 * polymorphically.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimImpact")
class Impact {
    /**
     * JSON keys are read into these private nullable fields. The public properties below read and
     * write them only through PropertyDelegates.
     */
    @SerialName("addImpact")
    private var _addImpact: String? = null
    @SerialName("icoX")
    private var _icoX: Int? = null
    @SerialName("impact")
    private var _impact: String? = null
    @SerialName("prio")
    private var _prio: Int? = null
    @SerialName("prodCode")
    private var _prodCode: String? = null
    @SerialName("products")
    private var _products: Int? = null

    // Accessors delegating to the serialized fields above
    var addImpact: String? by PropertyDelegates.delegateNullable(
        ::_addImpact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4",
        "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11"
    )
    /**
     * This is exposed as a non-null Int although the backing field is Int?. What an absent value
     * yields is 0.
     */
    var icoX: Int by PropertyDelegates.delegate(
        ::_icoX, 0, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4",
        "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11"
    )
    var impact: String? by PropertyDelegates.delegateNullable(
        ::_impact, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4",
        "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11"
    )
    var prio: Int by PropertyDelegates.delegate(
        ::_prio, 0, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4",
        "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11"
    )
    var prodCode: String? by PropertyDelegates.delegateNullable(
        ::_prodCode, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "POSTAUTO.3", "POSTAUTO.4",
        "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9", "HCSS.1.11"
    )
    /**
     * The key list is the same as for the other accessors, only given in a different order.
     */
    var products: Int by PropertyDelegates.delegate(
        ::_products, 0, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2", "HCSS.1.11", "POSTAUTO.3",
        "POSTAUTO.4", "POSTAUTO.5", "POSTAUTO.6", "POSTAUTO.7", "POSTAUTO.8", "POSTAUTO.9"
    )
}
