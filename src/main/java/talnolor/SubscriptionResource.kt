/*
 * Declares Ktor typed routes for subscription calls. The classes that hold a parent
 * SubscriptionResource extend its path, so terminating subscription 7 builds
 * /index.php/mobileService/subscriptions/7/terminate.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.subsciptions.resource.SubscriptionResource")
@Resource("/index.php/mobileService/subscriptions")
internal class SubscriptionResource {

    /**
     * Holds no parent property, so its path is used as given rather than under the subscriptions
     * path.
     */
    @Serializable
    @SerialName("de.rendavia.mobileservice.subsciptions.resource.SubscriptionResource.PaymentMethodTypes")
    @Resource("/mobileService/subscription/payment-method/types")
    internal class PaymentMethodTypes

    /**
     * The id property fills the {id} placeholder, and parent defaults to a new
     * SubscriptionResource, so callers need to pass only id.
     */
    @Serializable
    @SerialName("de.rendavia.mobileservice.subsciptions.resource.SubscriptionResource.TerminateSubscription")
    @Resource("/{id}/terminate")
    internal class TerminateSubscription(private val parent: SubscriptionResource = SubscriptionResource(), private val id: Long)

    @Serializable
    @SerialName("de.rendavia.mobileservice.subsciptions.resource.SubscriptionResource.SetSubscriptionPaymentMethod")
    @Resource("/{subscriptionId}/payment-method/{paymentId}")
    internal class SetSubscriptionPaymentMethod(
        private val parent: SubscriptionResource = SubscriptionResource(),
        private val subscriptionId: String,
        private val paymentId: String
    )
}
