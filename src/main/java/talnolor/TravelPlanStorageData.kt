/*
 * Travel plan storage data as a kotlinx.serialization class. Its serial name and the serial names
 * of its six private backing fields set the encoded keys, separate from the Kotlin property names.
 * Four fields are nullable strings that start as null, and two are counts that start at -1.
 * Read-only public properties expose each field through a delegate built from a reference to that
 * field.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIDBReiseplanStorageData")
class TravelPlanStorageData {
    // Serialized fields; the public properties below delegate to them
    @SerialName("channel")
    private var _channel: String? = null

    @SerialName("reservation")
    private var _reservation: String? = null

    @SerialName("shortId")
    private var _shortId: String? = null

    @SerialName("type")
    private var _type: String? = null

    /**
     * Because it has an initializer, this key may be absent from the encoded data, and the field
     * then stays -1; the delegate below also receives -1.
     */
    @SerialName("vh_amount_travellers")
    private var _vh_amount_travellers: Int = -1

    @SerialName("vr_amount_travellers")
    private var _vr_amount_travellers: Int = -1

    /**
     * Every delegate in this class receives the same 18 identifier strings after its field
     * reference.
     */
    public val channel: String? by lazyShared(
        ::_channel,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    public val reservation: String? by lazyShared(
        ::_reservation,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    public val shortId: String? by lazyShared(
        ::_shortId,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    public val type: String? by lazyShared(
        ::_type,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    /**
     * Unlike the string properties, the counts go through default(), which also takes -1 after the
     * field reference.
     */
    public val vh_amount_travellers: Int by default(
        ::_vh_amount_travellers,
        -1,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )

    public val vr_amount_travellers: Int by default(
        ::_vr_amount_travellers,
        -1,
        "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
        "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
        "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
    )
}
