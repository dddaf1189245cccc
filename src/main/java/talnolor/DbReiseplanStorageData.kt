package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The trip plan storage data of a connection ("dbReiseplanStorageData"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIDBReiseplanStorageData")
class DbReiseplanStorageData
