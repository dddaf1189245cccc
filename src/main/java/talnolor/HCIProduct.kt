package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A product (a line or means of transport) of the common block ("prodL"); the model classes are
 * built from it elsewhere, and nothing here reads its fields yet, so none are kept.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIProduct")
class HCIProduct
