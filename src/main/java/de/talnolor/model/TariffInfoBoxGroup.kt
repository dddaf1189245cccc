/*
 * Groups tariff info boxes with their messages and an optional caption, and exposes both lists
 * through ItemProvider.
 */
package de.talnolor.model

import talnolor.ConnectionListProvider
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
data class TariffInfoBoxGroup(val messages: List<Message> = emptyList(),
                              val caption: String? = null,
                              val tariffInfoBoxList: List<TariffInfoBox> = emptyList()) : ItemProvider {

    /**
     * The box list is returned as it is under the ConnectionListProvider type, which only compiles
     * if TariffInfoBox implements that interface.
     */
    override fun getItems(): List<ConnectionListProvider> = tariffInfoBoxList

    /**
     * An absent messages key yields an empty list here.
     */
    override fun getConnections(): List<Message> = messages
}
