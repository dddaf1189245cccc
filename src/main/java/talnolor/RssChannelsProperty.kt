/*
 * Unbound property reference to ServerInfo.rssChannels. The shared INSTANCE reads the list from
 * whatever receiver it is given, which must be a ServerInfo or the cast throws.
 */
package talnolor

import de.talnolor.model.ServerInfo

import kotlin.jvm.internal.PropertyReference1Impl

class RssChannelsProperty(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? {
        return (receiver as ServerInfo).rssChannels
    }

    companion object {
        @JvmField
        val INSTANCE = RssChannelsProperty(ServerInfo::class.java, "rssChannels", "getRssChannels()Ljava/util/List;", 0)
    }
}
