package talnolor

import java.io.Serializable

/**
 * Describes the target of a location result.
 */
class LocationResultTarget
/**
 * @param receiverStackDepth The depth of the receiver stack.
 * @param payload         An additional payload.
 * @param requestKey       The key of the request.
 */(@JvmField val receiverStackDepth: Int, @JvmField val payload: Serializable?, @JvmField val requestKey: String) : Serializable {
    // Equality covers all three fields; payload is compared with equals, so it must implement
    // equals meaningfully for two targets to match.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if ((other !is LocationResultTarget)) {
            return false
        }
        if ((requestKey != other.requestKey)) {
            return false
        }
        if ((payload != other.payload)) {
            return false
        }
        return receiverStackDepth == other.receiverStackDepth
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals so equal targets hash alike; a null payload contributes
        // 0.
        var result = requestKey.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return 31 * result + receiverStackDepth
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "LocationResultTarget(requestKey=$requestKey, payload=$payload, receiverStackDepth=$receiverStackDepth)"
    }

    companion object {
        /**
         * Fixed so serialized instances stay readable while the field layout is unchanged.
         */
        const val serialVersionUID = 4096L
    }
}
