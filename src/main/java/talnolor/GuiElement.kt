/*
 * Serializable description of one GUI element, written and read under the name given in
 * @SerialName, where only type is required.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields missing from the input decode to their defaults: empty lists, null, or state A.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGuiElement")
public class GuiElement(
    public var type: GuiElementType,
    public var optL: List<HciGuiElementOption> = emptyList(),
    public var subElmL: List<Int> = emptyList(),
    public var caption: String? = null,
    public var defOptX: Int? = null,
    public var icoX: Int? = null,
    public var id: String? = null,
    public var state: GuiElementState = GuiElementState.A,
    public var text: String? = null,
)
