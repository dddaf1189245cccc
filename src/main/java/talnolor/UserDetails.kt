package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The details of a subscription user ("details"); nothing reads its contents, so no fields are kept. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrUserDetails")
class UserDetails
