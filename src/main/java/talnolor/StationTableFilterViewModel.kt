/*
 * Holds the arguments of a station table product filter, read once from the Bundle at
 * construction: a title, an optional icon, the option list and two masks. Property initializers
 * run top to bottom, so productMask relies on options being set above it. Both derived flows wrap
 * productMaskState, the only mutable state here.
 */
package talnolor

import android.app.Application
import android.os.Bundle
import de.talnolor.model.BitFlags
import de.talnolor.model.ProductOption
import de.talnolor.model.getProductCode
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class StationTableFilterViewModel(app: Application, args: Bundle) : BundledAndroidViewModel(app, args) {

    val title: String = args.getString("ARG_TITLE", "")

    val titleIconRes = args.getString("ARG_TITLE_ICON_RES")

    val options: List<ProductOption> = args.getJsonParcelable<List<ProductOption>>("ARG_OPTIONS")
        ?: emptyList()

    /**
     * Falls back to no bits set when no option has a product code, including
     * when ARG_OPTIONS is absent.
     */
    val productMask = options.mapNotNull { it.getProductCode() }.reduceOrNull { acc, it -> acc + it }
        ?: BitFlags.ZERO

    /**
     * Starts from the ARG_PRODUCT_MASK argument, or from no bits set when that argument is absent
     * or its parcel carries no JSON.
     */
    val productMaskState =
        MutableStateFlow(args.getJsonParcelable<BitFlags>("ARG_PRODUCT_MASK") ?: BitFlags.ZERO)

    val descriptionFlow = productMaskState.descriptionFlow(viewModel = this)

    val equalityFlow = productMaskState.equalityFlow(viewModel = this)

    val defaultProductMask = args.getJsonParcelable<BitFlags>("ARG_DEFUALT_PRODUCT_MASK")
        ?: BitFlags.ZERO
}

// Reads a JsonParcel argument, either taking its payload directly or decoding its JSON
private inline fun <reified T> Bundle.getJsonParcelable(key: String): T? {
    // Reified T lets serializer<T>() be resolved at each call site; a malformed JSON string makes
    // decodeFromString throw rather than return null.
    val deserializer = serializer<T>()
    val parcel = getParcelableCompat(key, JsonParcel::class.java) ?: return null
    return when (val content = parcel.content) {
        is JsonParcel.Payload.FromSerializableX -> content.data as T
        is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(deserializer, it) }
    }
}
