/*
 * Converts a cart product record into a CartItem: JSON-like data is reparsed as Gson objects,
 * subproducts convert recursively, and each correction becomes a typed request.
 */
package talnolor

import com.google.gson.JsonObject

fun CartProduct2.toDomain(): CartItem {
    val identifier = identifier?.run { ProductIdentifier.fromPresetIdentifier(this) }
    // Reparses the string form of fields as a Gson JsonObject; personalization below gets the same
    // treatment.
    val fields = (JsonUtils.gson.fromJson(fields.toString(), JsonObject::class.java))
    val personalization =
        (JsonUtils.gson.fromJson(personalization.toString(), JsonObject::class.java))
    // Keeps each subproduct key and converts its value with this same function; a null map stays
    // null.
    val subProducts = subproducts?.mapValues { it.value.toDomain() }
    val errors =
        errors.map { ValidationError.fromDto(it) }
    val corrections = corrections.map {
        when (it) {
            is DateCorrectionDto -> DateCorrectionRequest().apply {
                // The type string tags which request kind this correction is.
                type = "date"
                productIdentifier = it.productIdentifier?.let { identifier -> ProductIdentifier.fromPresetIdentifier(identifier) }
                fieldName = it.fieldName
                requestBlock = it.fieldRequestBlock
                message = it.message
                correctedValue = it.correctedValue
            }
            is SubProductCorrection -> SubProductCorrectionRequest().apply {
                type = "subproduct"
                productIdentifier = it.productIdentifier?.let { identifier -> ProductIdentifier.fromPresetIdentifier(identifier) }
                fieldName = it.fieldName
                requestBlock = it.fieldRequestBlock
                message = it.message
                // Unlike the date case, the corrected value is itself parsed as a product
                // identifier.
                correctedValue = it.correctedValue?.let { identifier -> ProductIdentifier.fromPresetIdentifier(identifier) }
            }
        }
    }

    // Nullable flags default to false: similarPurchase == true and purchaseableAnonymous ?: false
    // both turn null into false.
    return CartItem(
        guid = guid,
        identifier = identifier,
        fields = fields,
        personalization = personalization,
        subProducts = subProducts,
        errors = errors,
        corrections = corrections,
        similarPurchase = similarPurchase == true,
        similarPurchaseConfirmed = similarPurchaseConfirmed == true,
        price = price,
        creditAmount = creditAmount,
        purchaseableAnonymous = purchaseableAnonymous ?: false,
        currency = currency,
        deviceIdentifier = deviceIdentifier,
    )
}
