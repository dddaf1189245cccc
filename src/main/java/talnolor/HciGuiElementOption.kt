package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ein Auswahloption
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElementOption")
public class HciGuiElementOption(
    public var actL: List<HciGuiElementAction> = emptyList(),
    public var icoX: Int? = null,
    public var text: String? = null,
    public var value: String? = null,
)
