/*
 * Serializable client description holding a required type, an optional position and identifier,
 * several optional string attributes and an integer v that defaults to 0. The public constructor
 * fills type, id, l, name, os, ua and v, and leaves pos, res, stats and the user id null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClient")
class HCIClient private constructor(
        var type: ClientType,
        var pos: GeoPoint? = null,
        private var id: ClientIdentifier? = null,
        private var l: String? = null,
        private var name: String? = null,
        private var os: String? = null,
        private var res: String? = null,
        private var stats: String? = null,
        private var ua: String? = null,
        // Serialized as "userId"; read through the delegated userId property.
        @SerialName("userId")
        private var _userId: String? = null,
        var v: Int = 0
) {

    /**
     * Private read-only view of _userId, obtained through PropertyDelegates.delegateShared.
     */
    private val userId: String? by PropertyDelegates.delegateShared(this::_userId, "DYNAMO.1")

    constructor(
        type: ClientType,
        id: ClientIdentifier?,
        l: String?,
        name: String?,
        os: String?,
        ua: String?,
        v: Int
    ) : this(type, null, id, l, name, os, null, null, ua, null, v)
}
