/*
 * Serializable request that carries only a storage identifier, encoded under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "de.talnolor.hci.model.HCIServiceRequest_DataStoreLoad")
class DataStoreLoadRequest(private var storageId: String) : BaseRequest()
