/*
 * Holds the fields of one serialized content entry as an immutable record that
 * kotlinx.serialization reads and writes, with @SerialName mapping snake_case keys onto camelCase
 * properties. Every property has a default, and all but required are nullable, so a payload may
 * carry any subset of keys. Two values go through dedicated serializers: price as a BigDecimal and
 * identifier as a PresetIdentifier. The hand-written toString labels the record ContentDto and
 * names each property explicitly. A property added to the constructor therefore appears in that
 * text only if it is also added to the string.
 */
package haf

import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import talnolor.BigDecimalSerializer
import talnolor.ChangeableIfDto
import talnolor.ChoiceDto
import talnolor.KeyValueParamDto
import talnolor.PresetIdentifier
import talnolor.ProductIdentifierDtoSerializer
import talnolor.ValidatorDto
import talnolor.VisibleIfDto

/**
 * The class-level serial name replaces ProductModel in the serial descriptor, and
 * kotlinx.serialization uses that name as the type discriminator when the class is encoded
 * polymorphically. On decoding, an absent key takes the constructor default while an explicit null
 * is kept: a payload without quantity yields 1, but "quantity": null yields null. The flags
 * defaulting to false therefore have three states, false, true and null. An explicit null for the
 * non-null required fails decoding unless the Json instance coerces input values. With
 * encodeDefaults off, which is the Json default, a value still equal to its default, such as
 * quantity = 1, is left out of the output.
 */
@Serializable
@SerialName("de.rendavia.mobileservice.core.model.ContentDto")
data class ProductModel (
    val type: String? = null,
    val checked: Boolean? = false,
    val default: String? = null,
    val value: String? = null,
    val text: String? = null,
    val html: Boolean? = false,
    @SerialName("additional_info")
    val additionalInfo: String? = null,
    val required: Boolean = false,
    val validators: List<ValidatorDto>? = null,
    val visibleif: VisibleIfDto? = null,
    val changeableif: ChangeableIfDto? = null,
    @SerialName("save_to_favourites")
    val saveToFavourites: Boolean? = false,
    @SerialName("subproduct_list")
    val subproductList: List<Map<String, PresetIdentifier>>? = null,
    @SerialName("ticket_role")
    val ticketRole: String? = null,
    @SerialName("empty_label")
    val emptyLabel: String? = null,
    @SerialName("error_code")
    val errorCode: String? = null,
    @SerialName("empty_value")
    val emptyValue: Boolean? = false,
    val url: String? = null,
    val interval: String? = null,
    @SerialName("default_time")
    val defaultTime: Int? = 0,
    @SerialName("weekday_blacklist")
    val weekdayBlacklist: ArrayList<Int>? = null,
    @SerialName("date_min")
    val dateMin: String? = null,
    @SerialName("date_max")
    val dateMax: String? = null,
    @SerialName("calendrical_period_due_date")
    val calendricalPeriodDueDate: Int? = null,
    @SerialName("days_in_past")
    val daysInPast: Int? = null,
    @SerialName("days_in_future")
    val daysInFuture: Int? = null,
    @SerialName("semesterticket")
    val semesterTicket: Boolean? = false,
    @SerialName("semesterticket_in_semester")
    val semesterTicketInSemester: Boolean? = false,
    @SerialName("semesterticket_in_break")
    val semesterTicketInBreak: Boolean? = false,
    @SerialName("semester_type")
    val semesterType: Int? = 0,
    val width: Int? = 0,
    val height: Int? = 0,
    val choices: List<ChoiceDto>? = null,
    @SerialName("selection_mode")
    val selectionMode: String? = null,
    val format: String? = null,
    val min: Int? = null,
    val max: Int? = null,
    @SerialName("icon_resource_identifier")
    val iconResourceIdentifier: String? = null,
    @SerialName("resource_identifier")
    val resourceIdentifier: String? = null,
    @SerialName("keyboard_type")
    val keyboardType: String? = null,
    @SerialName("identifier")
    @Serializable(with = ProductIdentifierDtoSerializer::class)
    val identifier: PresetIdentifier? = null,
    @SerialName("autocomplete_url")
    val autocompleteUrl: String? = null,
    @SerialName("geo_url")
    val geoUrl: String? = null,

    @Serializable(with = BigDecimalSerializer::class)
    val price: BigDecimal? = null,
    val quantity: Int? = 1,
    @SerialName("price_total")
    val priceTotal: Float? = null,
    val currency: String? = null,
    @SerialName("parameter")
    val parameter: List<KeyValueParamDto>? = null,

    val number: Int? = null,
    @SerialName("number_required")
    val numberRequired: Int? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("min_length")
    val minLength: Int? = null,
    @SerialName("max_length")
    val maxLength: Int? = null,
    val label: String? = null
) {
    /**
     * Text form labelled with the serial model name "ContentDto".
     */
    override fun toString(): String =
        "ContentDto(type=$type, checked=$checked, default=$default, value=$value, text=$text, html=$html, " +
            "additionalInfo=$additionalInfo, required=$required, validators=$validators, visibleif=$visibleif, " +
            "changeableif=$changeableif, saveToFavourites=$saveToFavourites, subproductList=$subproductList, " +
            "ticketRole=$ticketRole, emptyLabel=$emptyLabel, errorCode=$errorCode, emptyValue=$emptyValue, " +
            "url=$url, interval=$interval, defaultTime=$defaultTime, weekdayBlacklist=$weekdayBlacklist, " +
            "dateMin=$dateMin, dateMax=$dateMax, calendricalPeriodDueDate=$calendricalPeriodDueDate, " +
            "daysInPast=$daysInPast, daysInFuture=$daysInFuture, semesterTicket=$semesterTicket, " +
            "semesterTicketInSemester=$semesterTicketInSemester, semesterTicketInBreak=$semesterTicketInBreak, " +
            "semesterType=$semesterType, width=$width, height=$height, choices=$choices, " +
            "selectionMode=$selectionMode, format=$format, min=$min, max=$max, " +
            "iconResourceIdentifier=$iconResourceIdentifier, resourceIdentifier=$resourceIdentifier, " +
            "keyboardType=$keyboardType, identifier=$identifier, autocompleteUrl=$autocompleteUrl, " +
            "geoUrl=$geoUrl, price=$price, quantity=$quantity, priceTotal=$priceTotal, currency=$currency, " +
            "parameter=$parameter, number=$number, numberRequired=$numberRequired, contentType=$contentType, " +
            "minLength=$minLength, maxLength=$maxLength, label=$label)"
}
