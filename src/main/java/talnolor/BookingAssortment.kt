package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Requests available booking assortments. The SerialName is the type discriminator written into
 * the JSON, so it must keep this exact text.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingAssortment")
class BookingAssortment(
  /**
   * Date, used in queries that are time independent, e.g. 20060822.
   */
  var date: String? = null,
  var flags: String? = null,
  /**
   * Supplier id, if supplier was already chosen.
   */
  var supplier: String? = null,
) : BaseRequest()
