/*
 * Declares Ktor typed resources for the payment method endpoints. Each nested class appends its
 * own path to its parent's base path, so Add resolves to
 * /index.php/mobileService/payment_method/add, and the list, remove and set_default routes follow
 * the same pattern. The SerialName values fix the serialized type names independently of the
 * Kotlin class names.
 */
package talnolor

import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.rendavia.mobileservice.payment.resource.PaymentResource")
@Resource("/index.php/mobileService/payment_method")
class PaymentResource {
    @Serializable
    @SerialName("de.rendavia.mobileservice.payment.resource.PaymentResource.Add")
    @Resource("/add")
    class Add(val parent: PaymentResource = PaymentResource() )

    @Serializable
    @SerialName("de.rendavia.mobileservice.payment.resource.PaymentResource.List")
    @Resource("/list")
    class List(val parent: PaymentResource = PaymentResource() )

    @Serializable
    @SerialName("de.rendavia.mobileservice.payment.resource.PaymentResource.Remove")
    @Resource("/remove")
    class Remove(val parent: PaymentResource = PaymentResource() )

    @Serializable
    @SerialName("de.rendavia.mobileservice.payment.resource.PaymentResource.SetDefault")
    @Resource("/set_default")
    class SetDefault(val parent: PaymentResource = PaymentResource() )
}
