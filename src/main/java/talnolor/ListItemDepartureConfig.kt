/*
 * Data holder for one departure list item: its line signet, optional variant, message boxes and
 * click handler.
 */
package talnolor

import kotlin.Unit

public data class ListItemDepartureConfig(
    public val signetConfig: ListItemLine,
    public val variantConfig: VariantConfig?,
    public val messageboxConfigs: List<MessageboxSmallConfig>,
    public val onClick: () -> Unit
)
