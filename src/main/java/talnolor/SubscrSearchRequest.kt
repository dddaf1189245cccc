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

    constructor(userId: String, onlySubIds: Boolean = true) : super() {
        this.userId = userId
        // Unless told otherwise, such requests override the false default and ask for
        // subscription ids only.
        this.onlySubIds = onlySubIds
    }
}
