/*
 * Holds one RSS channel's id, name, address, display flags and optional icon as a mutable
 * serializable model. The fixed serial name keeps the encoded type name independent of this
 * package, and equality and hashing use all six properties.
 */
package talnolor

import de.talnolor.model.Icon
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information for a single RSS channel.
 */
@Serializable
@SerialName("de.talnolor.model.rss.RssChannel")
class RssChannel(
    var id: String?,
    var name: String?,
    var url: String?,
    var subscribable: Boolean = false,
    var automaticDisplay: Boolean = false,
    var icon: Icon? = null,
) {
    /**
     * Compares every property by value, with icon going through its own equals, so two separately
     * built channels with the same data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RssChannel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (subscribable != other.subscribable) return false
        if (automaticDisplay != other.automaticDisplay) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Folds the properties in declaration order with multiplier 31 and treats null as 0, so equal
     * channels always hash alike. Because every property is a var, changing one alters the hash of
     * an instance already used as a map key or set member.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + subscribable.hashCode()
        result = 31 * result + automaticDisplay.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RssChannel(id=$id, name=$name, url=$url, subscribable=$subscribable, automaticDisplay=$automaticDisplay, icon=$icon)"
    }
}
