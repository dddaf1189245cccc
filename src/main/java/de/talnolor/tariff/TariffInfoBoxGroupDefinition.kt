package de.talnolor.tariff

import de.talnolor.model.Message2
import talnolor.ItemProvider
import kotlinx.serialization.Serializable

@Serializable
data class TariffInfoBoxGroupDefinition(
    val caption: String? = null,
    val tariffInfoBoxDefinitions: List<TariffInfoBoxDefinition> = ArrayList(),
    override val messages: List<Message2> = ArrayList()
) : ItemProvider {
    /**
     * One item per definition, in list order; an empty definition list gives no items.
     */
    override val items: List<TariffInfoBoxContent>
        get() = this.tariffInfoBoxDefinitions.map { it.tariffInfoBoxContent }
}
