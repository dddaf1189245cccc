/*
 * Models one shopping-cart entry: a product identifier, free-form JSON fields, optional nested
 * subproducts keyed by name, validation errors, corrections and price data, with Gson serialized
 * names for the snake_case keys. Updates never mutate an instance; they go through copy or
 * modifiedFieldsCopy and return a new product. Parcelling is hand-written, so writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order and format, with subproducts
 * recursing through both. toSerializable turns the tree into CartProduct2 by re-decoding the JSON
 * parts and mapping errors and corrections to DTOs.
 */
package talnolor

import de.talnolor.model.Location
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import kotlin.Unit
import kotlinx.serialization.json.JsonObject

/**
 * All properties are vals. equals, hashCode and toString are written by hand and each covers every
 * constructor parameter, including the private ones.
 */
class CartProduct(
    val guid: String? = null,
    private val identifier: ProductIdentifier? = null,
    @SerializedName("ticket_matching_name")
    val ticketMatchingName: String? = null,
    val fields: JsonObject = JsonObject(),
    private val personalization: JsonObject? = null,
    @SerializedName("subproducts")
    val subProducts: Map<String, CartProduct>? = null,
    val errors: List<ValidationError> = emptyList(),
    val corrections: List<Correction> = emptyList(),
    @SerializedName("similar_purchase")
    val similarPurchase: Boolean = false,
    @SerializedName("similar_purchase_confirmed")
    val similarPurchaseConfirmed: Boolean = false,
    val price: BigDecimal? = null,
    @SerializedName("credit_amount")
    val creditAmount: String? = null,
    val purchaseableAnonymous: Boolean = false,
    val currency: String? = null,
    val lastUpdatedInCart: Long = -1,
    val categories: List<String> = emptyList(),
    val ticketName: String? = null,
    @SerializedName("device_identifier")
    private val deviceIdentifier: String? = null,
    private val params: Map<String, String> = emptyMap()
) : ProductIdentifierProvider, Parcelable {

    /**
     * Runs block with the result of fields.b() as its receiver and uses that object as the new
     * fields; every other property is carried over through copy.
     */
    inline fun modifiedFieldsCopy(block: JsonObject.() -> Unit) = copy(
        fields = fields.b().apply(block)
    )

    /**
     * Only the listed properties can be replaced. identifier, personalization, errors,
     * corrections, creditAmount and params always come from this instance.
     */
    fun copy(
        guid: String? = this.guid,
        ticketMatchingName: String? = this.ticketMatchingName,
        fields: JsonObject = this.fields,
        subProducts: Map<String, CartProduct>? = this.subProducts,
        similarPurchase: Boolean = this.similarPurchase,
        similarPurchaseConfirmed: Boolean = this.similarPurchaseConfirmed,
        price: BigDecimal? = this.price,
        purchaseableAnonymous: Boolean = this.purchaseableAnonymous,
        currency: String? = this.currency,
        lastUpdatedInCart: Long = this.lastUpdatedInCart,
        categories: List<String> = this.categories,
        ticketName: String? = this.ticketName,
        deviceIdentifier: String? = this.deviceIdentifier
    ) = CartProduct(guid, identifier, ticketMatchingName, fields, personalization, subProducts, errors, corrections,
        similarPurchase, similarPurchaseConfirmed, price, creditAmount, purchaseableAnonymous, currency,
        lastUpdatedInCart, categories, ticketName, deviceIdentifier, params)

    /**
     * Parses the "location" entry of fields into a Location with the shared Gson instance.
     */
    fun getLocation(): Location? = JsonUtils.gson.fromJson(fields.v("location"), Location::class.java)

    /**
     * Collects locations in a fixed order: location, then destination, then every entry of the
     * "via" array. For example, a product with a location, a destination and two vias yields four
     * items in that order.
     */
    fun getAllLocations(): JsonObjectUtils.ItemList<Location> {
        val list = ItemLists.newList<Location>()
        // Only non-null parse results are added.
        getLocation()?.let { list.add(it) }
        JsonUtils.gson.fromJson(fields.v("destination"), Location::class.java)?.let { list.add(it) }
        // An anonymous TypeToken subclass keeps the generic List<Location> type, which a plain
        // class literal would lose to erasure.
        val type = object : TypeToken<List<Location>>() {}.type
        // The via array needs the TypeToken type because Gson cannot infer the element type from
        // List::class.
        JsonUtils.gson.fromJson<List<Location>>(fields.v("via"), type)?.let { list.addAll(it) }
        return ItemLists.wrap(list)
    }

    /** returns "direct" as a default value if the origin is not set */
    fun getOrigin(): String =
        if (fields.v("origin") == null || fields.v("origin") is JsonNull) "direct"
        else fields.v("origin").asString

    /**
     * After this, getOrigin on the returned copy yields the given origin instead of the "direct"
     * default.
     */
    fun withOrigin(origin: String): CartProduct = modifiedFieldsCopy { addProperty("origin", origin) }

    /** return true if cart product contains field "credit_amount" */
    fun hasCreditAmount() = creditAmount != null

    /**
     * True as soon as at least one validation error came back.
     */
    fun hasErrors() = errors.isNotEmpty()

    override fun getProductIdentifier(): ProductIdentifier? = identifier

    /**
     * A missing identifier counts as invalid rather than as an error.
     */
    val hasValidIdentifier get() = identifier?.isValid() ?: false

    // valid from five minutes before the last cart update until the backend's validity period has passed
    fun isValidAt(now: Long) =
        lastUpdatedInCart != -1L &&
                now in (lastUpdatedInCart - 300_000)..(lastUpdatedInCart + AppConfig.currentBackend.getCartValidity())

    /**
     * Zero because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format. createFromParcel reads fields back in exactly this
     * sequence, so adding, removing or reordering a write needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeParcelable(identifier, flags)
        dest.writeString(ticketMatchingName)
        JsonParcelUtils.writeElement(fields, dest)
        JsonParcelUtils.writeElement(personalization, dest)
        // A 0/1 flag keeps a null map distinct from an empty one. Two subproducts are written as
        // 1, 2, key1, product1's fields, key2, product2's fields.
        subProducts.also { sp ->
            if (sp == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(sp.size)
                for ((k, v) in sp) {
                    dest.writeString(k)
                    // Nested products are written inline, without a class name, so the reader must
                    // call CREATOR.createFromParcel directly instead of readParcelable.
                    v.writeToParcel(dest, flags)
                }
            }
        }
        // The count goes first so the reader can size its list before reading the items.
        dest.writeInt(errors.size)
        for (error in errors) {
            dest.writeParcelable(error, flags)
        }
        dest.writeInt(corrections.size)
        for (correction in corrections) {
            dest.writeParcelable(correction, flags)
        }
        // Booleans are written as ints 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (similarPurchase) 1 else 0)
        dest.writeInt(if (similarPurchaseConfirmed) 1 else 0)
        // Written as Serializable, so a null price round-trips and is cast back to BigDecimal? on
        // read.
        dest.writeSerializable(price)
        dest.writeString(creditAmount)
        dest.writeInt(if (purchaseableAnonymous) 1 else 0)
        dest.writeString(currency)
        dest.writeLong(lastUpdatedInCart)
        dest.writeStringList(categories)
        dest.writeString(ticketName)
        dest.writeString(deviceIdentifier)
        // params are written as a count followed by alternating key and value strings.
        dest.run {
            writeInt(params.size)
            for ((k, v) in params) {
                writeString(k)
                writeString(v)
            }
        }
    }

    /**
     * Converts recursively into CartProduct2. fields and personalization are turned into strings
     * and decoded again with SerializationJson.json. A null personalization becomes an empty
     * object and null subProducts become an empty map. Only Type4Correction and Type5Correction
     * can be mapped; any other correction makes the call throw IllegalArgumentException.
     */
    fun toSerializable() = CartProduct2(
        guid = guid,
        identifier = identifier?.toSerializable(),
        fields = SerializationJson.json.decodeFromString<JsonObject>(fields.toString()),
        personalization = if (personalization != null) SerializationJson.json.decodeFromString<JsonObject>(personalization.toString()) else JsonObject(emptyMap()),
        subProducts = subProducts?.mapValues { p -> p.value.toSerializable() } ?: emptyMap(),
        errors = errors.map { it.toDto() },
        corrections = corrections.map { correction ->
            when (correction) {
                is Type4Correction -> DateCorrectionDto(
                    correction.productIdentifier.toSerializable(),
                    correction.fieldName, correction.requestBlock, correction.message, correction.correctedValue
                )
                is Type5Correction -> SubProductCorrection(
                    correction.productIdentifier.toSerializable(),
                    correction.fieldName, correction.requestBlock, correction.message, correction.correctedProductIdentifier.toSerializable()
                )
                else -> throw IllegalArgumentException("unexpected subclass")
            }
        },
        similarPurchase = similarPurchase,
        similarPurchaseConfirmed = similarPurchaseConfirmed,
        price = price,
        creditAmount = creditAmount,
        purchaseableAnonymous = purchaseableAnonymous,
        currency = currency,
        deviceIdentifier = deviceIdentifier
    )

    /**
     * Returns this unchanged when product is null. Otherwise it reads the stored category tree
     * JSON, which defaults to "{}", finds the categories that match the product's identifier and
     * stores their names, along with the product's ticket names.
     */
    fun withCategories(context: Context, product: ActionModel?): CartProduct {
        return if (product != null) {
            val json = PreferenceStore.getString2(context, CustomerLanguageKey.CATEGORIES_TREE, "{}")
            val cats = JsonUtils.gson.f(CategoryTree::class.java, json).categories
            this.copy(
                ticketName = product.ticketName,
                ticketMatchingName = product.ticketMatchingName,
                categories = CategoryUtils.getCategoriesOfProduct(cats, null, product.productIdentifier).map { it.name }
            )
        } else this
    }

    /**
     * Compares every constructor property, so two copies that differ only in lastUpdatedInCart or
     * in private params are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartProduct) return false

        if (guid != other.guid) return false
        if (identifier != other.identifier) return false
        if (ticketMatchingName != other.ticketMatchingName) return false
        if (fields != other.fields) return false
        if (personalization != other.personalization) return false
        if (subProducts != other.subProducts) return false
        if (errors != other.errors) return false
        if (corrections != other.corrections) return false
        if (similarPurchase != other.similarPurchase) return false
        if (similarPurchaseConfirmed != other.similarPurchaseConfirmed) return false
        if (price != other.price) return false
        if (creditAmount != other.creditAmount) return false
        if (purchaseableAnonymous != other.purchaseableAnonymous) return false
        if (currency != other.currency) return false
        if (lastUpdatedInCart != other.lastUpdatedInCart) return false
        if (categories != other.categories) return false
        if (ticketName != other.ticketName) return false
        if (deviceIdentifier != other.deviceIdentifier) return false
        if (params != other.params) return false

        return true
    }

    /**
     * Uses the same properties as equals, combined with multiplier 31 and null mapped to 0, so
     * equal products always hash alike.
     */
    override fun hashCode(): Int {
        var result = guid?.hashCode() ?: 0
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + (ticketMatchingName?.hashCode() ?: 0)
        result = 31 * result + fields.hashCode()
        result = 31 * result + (personalization?.hashCode() ?: 0)
        result = 31 * result + (subProducts?.hashCode() ?: 0)
        result = 31 * result + errors.hashCode()
        result = 31 * result + corrections.hashCode()
        result = 31 * result + similarPurchase.hashCode()
        result = 31 * result + similarPurchaseConfirmed.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (creditAmount?.hashCode() ?: 0)
        result = 31 * result + purchaseableAnonymous.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + lastUpdatedInCart.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + (ticketName?.hashCode() ?: 0)
        result = 31 * result + (deviceIdentifier?.hashCode() ?: 0)
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "CartProduct(guid=$guid, identifier=$identifier, ticketMatchingName=$ticketMatchingName, fields=$fields, personalization=$personalization, subProducts=$subProducts, errors=$errors, corrections=$corrections, similarPurchase=$similarPurchase, similarPurchaseConfirmed=$similarPurchaseConfirmed, price=$price, creditAmount=$creditAmount, purchaseableAnonymous=$purchaseableAnonymous, currency=$currency, lastUpdatedInCart=$lastUpdatedInCart, categories=$categories, ticketName=$ticketName, deviceIdentifier=$deviceIdentifier, params=$params)"
    }

    /**
     * Android looks up a static field named CREATOR. Naming the companion object CREATOR provides
     * that field, and it rebuilds products in writeToParcel's order.
     */
    companion object CREATOR : Parcelable.Creator<CartProduct> {
        override fun createFromParcel(source: Parcel): CartProduct {
            return CartProduct(
                guid = source.readString(),
                identifier = source.readParcelable(CartProduct::class.java.classLoader),
                ticketMatchingName = source.readString(),
                fields = JsonUtils.toJsonObject(JsonParcelUtils.readElement(source)),
                personalization = JsonUtils.toJsonObject(JsonParcelUtils.readElement(source)),
                subProducts = if (source.readInt() == 0) null else {
                    // The size is only present when the preceding flag was non-zero.
                    val size = source.readInt()
                    // LinkedHashMap keeps subproducts in the order they were written.
                    val lm = LinkedHashMap<String, CartProduct>(size)
                    repeat(size) {
                        // Recursive read that matches the inline v.writeToParcel on the write
                        // side.
                        lm[source.readString()] = CREATOR.createFromParcel(source)
                    }
                    lm
                },
                errors = MutableList(source.readInt()) { source.readParcelable(CartProduct::class.java.classLoader) },
                corrections = MutableList(source.readInt()) { source.readParcelable(CartProduct::class.java.classLoader) },
                similarPurchase = source.readInt() != 0,
                similarPurchaseConfirmed = source.readInt() != 0,
                price = source.readSerializable() as BigDecimal?,
                creditAmount = source.readString(),
                purchaseableAnonymous = source.readInt() != 0,
                currency = source.readString(),
                lastUpdatedInCart = source.readLong(),
                categories = source.createStringArrayList(),
                ticketName = source.readString(),
                deviceIdentifier = source.readString(),
                params = source.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        // Reads pairs in key-then-value order, mirroring the writer.
                        repeat(size) {
                            this[source.readString()] = source.readString()
                        }
                    }
                }
            )
        }

        /**
         * Parcelable arrays start filled with nulls.
         */
        override fun newArray(size: Int): Array<CartProduct?> = arrayOfNulls(size)
    }
}
