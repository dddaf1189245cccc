package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrSearch")
class SubscrSearchRequest : BaseRequest {

    /**
     * Sent to the service with the request; constructor is the only place it is set.
     */
    private var userId: String
    private var onlySubIds: Boolean = false

    constructor(userId: String) : super() {
        this.userId = userId
        // This constructor always overrides the false default, so such requests ask for
        // subscription ids only.
        onlySubIds = true
    }
}
