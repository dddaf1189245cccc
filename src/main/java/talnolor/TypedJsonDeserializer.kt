/*
 * Gson deserializer that turns a JSON object into the OptionItem subclass named by its "type"
 * string. The deserialized item is then bound to the activity and menu given at construction.
 * Gson's context deserializes the whole object as the mapped class, and the item then receives its
 * menu, fragment, and resolved title and info overrides. Non-object input, a missing or non-string
 * type, and an unmapped type all yield null.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class TypedJsonDeserializer(
    val mContext: FragmentActivity,
    val mFragment: ItemData
) : JsonDeserializer<OptionItem?> {

    /**
     * Keys must equal the JSON "type" value exactly, and each new action kind needs its own pair
     * here.
     */
    val typeMap = mapOf(
        "biometric" to FingerprintLoginStep::class.java,
        "backend" to BackendAction::class.java,
        "delete_account" to DeleteAccountAction::class.java,
        "subscription" to SubscriptionAction::class.java,
        "browser" to ViewUrlAction2::class.java,
        "customer_data" to TickeosMenuAction::class.java,
        "tconnect_permissions" to AuthorizationAction::class.java,
        "customer_data_prefill" to UnregisteredCustomerPrefill::class.java,
        "change_credentials" to ChangeCredentialsAction::class.java,
        "email" to SendMailAction::class.java,
        "external" to ExternalAction::class.java,
        "location" to LocationAction::class.java,
        "login" to LoginAction::class.java,
        "payment" to PaymentAction::class.java,
        "playstore" to PlaystoreAction::class.java,
        "message" to MessageAction::class.java,
        "webview" to WebviewAction::class.java,
        "xixo_settings" to SeparatorOption::class.java,
        "xixo_billing" to AccountLoginPolicy::class.java
    )

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): OptionItem? {
        if (json !is JsonObject) {
            return null
        }
        // For example, {"type":"email"} gives "email", while {"type":5} or a missing type gives
        // null, which matches no key.
        val name = if (json.has("type") && json.get("type") is JsonPrimitive && json.get("type").asJsonPrimitive.isString) {
            json.get("type").asString
        } else {
            null
        }
        val type = typeMap[name]
        val item = when (type) {
            // This returns directly from deserialize, so the binding below is skipped.
            null -> return null
            else -> context.deserialize<OptionItem?>(json, type).apply {
                // The context may still produce null, so binding happens only for a non-null item.
                this?.let { item ->
                    item.menu = mFragment
                    val resources = mContext.resources
                    item.fragment = mContext

                    // The overrides are resolved from text and info exactly as Gson filled them
                    // in, so they depend on the JSON carrying those fields.
                    item.titleOverride = ResourceTextResolver.resolve(resources, item.text)
                    item.infoOverride = ResourceTextResolver.resolve(resources, item.info)
                }
            }
        }
        return item
    }
}
