/*
 * Holds reachability URLs, an optional id and a maximum duration (default 20) as a serializable
 * value. Equality and hashing both cover all five fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.Reachability")
class Reachability(
    val calculationUrl: String,
    val url: String,
    val retinaUrl: String? = null,
    private val id: String? = null,
    val maxDuration: Int = 20
) {
    /**
     * Includes the private id, so two unequal instances never print the same.
     */
    override fun toString(): String {
        return "Reachability(calculationUrl=${this.calculationUrl}, url=${this.url}, retinaUrl=${this.retinaUrl}, id=${this.id}, maxDuration=${this.maxDuration})"
    }

    /**
     * Counts null fields as 0 and uses the same fields as equals, so equal objects always hash the
     * same.
     */
    override fun hashCode(): Int {
        return maxDuration.hashCode() +
                ((id?.hashCode() ?: 0) + ((retinaUrl?.hashCode() ?: 0) +
                (url.hashCode() + calculationUrl.hashCode() * 31) * 31)) * 31
    }

    /**
     * Equal only when every field matches; identity short-circuits the comparison.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other != null && other is Reachability &&
                this.calculationUrl == other.calculationUrl && this.url == other.url &&
                this.retinaUrl == other.retinaUrl && this.id == other.id &&
                this.maxDuration == other.maxDuration
    }
}
