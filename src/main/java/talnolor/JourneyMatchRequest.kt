/*
 * Serializable request body for a journey match call, holding filters, a single date and time or a
 * begin and end range, and matching and result options. Every field has a default, so an empty
 * instance is valid and omitted fields decode to those values. The directions and getLineXml
 * values are serialized from private backing properties, and callers reach them through public
 * properties that forward via PropertyDelegates with the key DYNAMO.1.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name, not the Kotlin class name, is what the serializer emits as the type
 * discriminator in polymorphic encoding.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyMatch")
public class JourneyMatchRequest public constructor(
    /**
     * Liste der Eingabefilter
     */
    public var jnyFltrL: List<JourneyFilter> = emptyList(),

    public var clustering: Boolean = false,

    public var combineMode: CombineMode = CombineMode.NONE,

    public var date: String? = null,

    public var dateB: String? = null,

    public var dateE: String? = null,

    @SerialName("directions")
    private var _directions: String? = null,

    public var extId: String? = null,

    @SerialName("getLineXml")
    private var _getLineXml: Boolean = false,

    public var input: String? = null,

    public var matchLine: Boolean = true,

    /**
     * Maximale Anzahl zurückzuliefernder Ergebnisse.
     */
    public var maxJourneys: Int? = null,

    public var onlyCR: Boolean = false,

    public var onlyRT: Boolean = false,

    public var onlyTN: Boolean = false,

    public var time: String? = null,

    public var timeB: String? = null,

    public var timeE: String? = null,

    /**
     * Fahrt-Id
     */
    public var tripId: String? = null,

    public var useAeqi: Boolean = true
) : BaseRequest() {

    /**
     * Zugriff auf das serialisierte Feld "directions" über einen Delegate.
     */
    public var directions: String? by PropertyDelegates.delegateNullable(this::_directions, "DYNAMO.1")

    /**
     * Zugriff auf das serialisierte Feld "getLineXml" über einen Delegate, Standardwert false.
     */
    public var getLineXml: Boolean by PropertyDelegates.delegate(this::_getLineXml, false, "DYNAMO.1")
} // end of type
