/*
 * Reads and writes a service request frame as JSON, where the concrete type of the nested "req"
 * object depends on a request name carried by the frame itself. Both directions first handle the
 * frame with ServiceRequest's own serializer. They then pick the request serializer with
 * findRequestSerializer from frame.defaultProviders.requestName and treat "req" separately.
 * Decoding reads the JSON tree once and decodes it twice, first as the frame and then through its
 * "req" member; encoding builds the frame object and then replaces its "req" entry. Only JSON is
 * supported, since both methods cast to the JSON decoder and encoder interfaces.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object HciServiceRequestFrameSerializer : KSerializer<ServiceRequest> {
    /**
     * Reuses the plain frame descriptor, so the varying type of "req" is not reflected in it.
     */
    override val descriptor: SerialDescriptor = ServiceRequest.serializer().descriptor

    /**
     * Maps the frame's request name to that request type's serializer, e.g. "LocSearch" gives
     * LocSearchRequest.serializer(). Matching is exact and case-sensitive. Any other value ends in
     * error(), which throws IllegalStateException with the providers in the message, so each new
     * request type needs its own branch here.
     */
    fun findRequestSerializer(providers: DefaultProviders): KSerializer<out BaseRequest?> = when (providers.requestName) {
            "TripSearch" -> TripSearchRequest.serializer()
            "PartialSearch" -> PartialSearchRequest.serializer()
            "EventLocGeoPos" -> EventLocGeoPos.serializer()
            "UserLogin" -> UserLoginRequest.serializer()
            "UserStore" -> UserStoreRequest.serializer()
            "NotificationStore" -> NotificationStore.serializer()
            "TariffSearch" -> TariffSearchRequest.serializer()
            "MatchMe" -> MatchMeRequest.serializer()
            "SubscrChannelUpdate" -> ChannelUpdateRequest.serializer()
            "ShareLocation" -> ShareLocationRequest.serializer()
            "FeedbackSearch" -> FeedbackSearchRequest.serializer()
            "SubscrChannelConfirm" -> ChannelSubscrConfirmRequest.serializer()
            "FeedbackMail" -> FeedbackMailRequest.serializer()
            "CheckInLocationStore" -> CheckInLocationRequest.serializer()
            "BestPriceSearch" -> BestPriceRequest.serializer()
            "HimMatch" -> HimMatchRequest.serializer()
            "OneFieldSearch" -> HCIServiceRequest_OneFieldSearch.serializer()
            "GraphGeoPos" -> GraphGeoPosRequest.serializer()
            "GeoFeatureGeoPos" -> GeoFeatureRequest.serializer()
            "StructGraph" -> HciStructGraphRequest.serializer()
            "FeedbackStore" -> FeedbackStoreRequest.serializer()
            "LocDetails" -> LocDetailsRequest.serializer()
            "JourneyGraph" -> JourneyGraphRequest.serializer()
            "JourneyMatch" -> JourneyMatchRequest.serializer()
            "SubscrUserCreate" -> SubscribeUserCreateRequest.serializer()
            "SubscrUserDelete" -> SubscriptionDeleteRequest.serializer()
            "UserSearch" -> UserSearchRequest.serializer()
            "JourneyDetails" -> JourneyDetailsRequest.serializer()
            "LineDetails" -> LineDetailsRequest.serializer()
            "SubscrCreate" -> SubscrCreateRequest.serializer()
            "SubscrDelete" -> SubscrDeleteRequest.serializer()
            "RatingSearch" -> HCIServiceRequest_RatingSearch.serializer()
            "CheckInTripStore" -> CheckInTripRequest.serializer()
            "LocGeoReach" -> HCIServiceRequest_LocGeoReach.serializer()
            "CheckInTripSearch" -> CheckInTripSearchRequest.serializer()
            "CheckInLocationSearch" -> CheckInLocationSearchRequest.serializer()
            "SubscrDetails" -> SubscrDetailsRequest.serializer()
            "ChatMessageStore" -> ChatMessageStoreRequest.serializer()
            "SubscrUserUpdate" -> SubscrUserUpdateRequest.serializer()
            "ChatMessageSearch" -> ChatMessageSearchRequest.serializer()
            "SubscrSearch" -> SubscrSearchRequest.serializer()
            "SubscrStatus" -> SubscrStatusRequest.serializer()
            "CheckInJourneyStore" -> CheckInJourneyRequest.serializer()
            "GeoFeatureDetails" -> GeoFeatureDetails.serializer()
            "Reconstruction" -> ReconstructionRequest.serializer()
            "SubscrUpdate" -> SubscrUpdateRequest.serializer()
            "StationBoard" -> StationBoardRequest.serializer()
            "NotificationSearch" -> NotificationSearchRequest.serializer()
            "LocGeoPos" -> LocGeoPosRequest.serializer()
            "BookingAssortment" -> BookingAssortment.serializer()
            "SearchOnTrip" -> SearchOnTripRequest.serializer()
            "ServerInfo" -> ServerInfoRequest.serializer()
            "LineMatch" -> LineMatchRequest.serializer()
            "SubscrNotification" -> SubscrNotificationRequest.serializer()
            "GisSearch" -> GisSearchRequest.serializer()
            "LocSearch" -> LocSearchRequest.serializer()
            "ShareTrip" -> ShareTripRequest.serializer()
            "DataStoreLoad" -> DataStoreLoadRequest.serializer()
            "JourneyStructGraphPos" -> JourneyGraphPosRequest.serializer()
            "SubscrValidate" -> SubscrValidateRequest.serializer()
            "CheckInJourneySearch" -> HCIServiceRequest_CheckInJourneySearch.serializer()
            "JourneyCourse" -> JourneyCourseRequest.serializer()
            "HimAffect" -> HimAffectRequest.serializer()
            "GisRoute" -> GisRouteRequest.serializer()
            "JourneyGeoPos" -> JourneyGeoPosRequest.serializer()
            "SubscrChannelSendDetails" -> ChannelSubscriptionDetails.serializer()
            "HimGeoPos" -> HCIServiceRequest_HimGeoPos.serializer()
            "LocWalkDetails" -> LocWalkDetailsRequest.serializer()
            "LineGeoPos" -> LineGeoPosRequest.serializer()
            "JourneyTrackMatch" -> JourneyTrackMatchRequest.serializer()
            "HimSearch" -> HimSearchRequest.serializer()
            "JourneyTree" -> JourneyTreeRequest.serializer()
            "LineSearch" -> LineSearchRequest.serializer()
            "LocWalkSearch" -> LocWalkSearchRequest.serializer()
            "SubscrUserDetails" -> SubscrUserDetailsRequest.serializer()
            "LocGraph" -> LocGraphRequest.serializer()
            "LocMatch" -> LocMatchRequest.serializer()
            "BookingValidation" -> BookingValidation.serializer()
            "BookingData" -> HciBookingDataRequest.serializer()
            "SubscrChannelCreate" -> SubscrChannelCreateRequest.serializer()
            "SubscrChannelDelete" -> SubscrChannelDeleteRequest.serializer()
            "RatingStore" -> ServiceRatingStore.serializer()
            "ReconstructionContextConverter" -> ReconstructionContext.serializer()
            "HimDetails" -> HCIServiceRequest_HimDetails.serializer()
            else -> error("HCIServiceRequestFrame serializer not found for $providers")
        }

    override fun deserialize(decoder: Decoder): ServiceRequest {
        // The cast fails with ClassCastException for non-JSON formats; the raw JSON tree is needed
        // to reach "req" on its own.
        val jsonDecoder = decoder as JsonDecoder
        // The tree is read once so that it can be decoded both as the frame and, separately,
        // through its "req" member.
        val element: JsonElement = jsonDecoder.decodeJsonElement()
        // The frame is decoded first because its providers name the request type needed for the
        // second pass.
        val frame: ServiceRequest = jsonDecoder.json.decodeFromJsonElement(ServiceRequest.serializer(), element)
        // jsonObject throws if the input is not a JSON object. A missing "req" key leaves request
        // as the frame decoding set it.
        val requestElement = element.jsonObject["req"]
        requestElement?.let {
            // An unknown request name throws here, but only when "req" is present.
            val request: BaseRequest? = jsonDecoder.json.decodeFromJsonElement(findRequestSerializer(frame.defaultProviders) as DeserializationStrategy<BaseRequest?>, it) as BaseRequest?
            request?.let {
                frame.request = it
            }
        }
        return frame
    }

    override fun serialize(encoder: Encoder, value: ServiceRequest) {
        val frame = value
        val jsonEncoder = encoder as JsonEncoder
        // The frame is encoded first and copied into a mutable map, so the "req" entry set below
        // replaces whatever the frame serializer wrote under that key. toMutableMap keeps key
        // order, so "req" stays in its original place or is appended last.
        val map = jsonEncoder.json.encodeToJsonElement(ServiceRequest.serializer(), frame).jsonObject.toMutableMap()
        // As in decoding, an unknown request name throws before anything is written.
        val requestSerializer = findRequestSerializer(frame.defaultProviders)
        val request: BaseRequest? = frame.request
        val json = jsonEncoder.json
        val strategy = requestSerializer as SerializationStrategy<BaseRequest>
        // The cast to BaseRequest throws when frame.request is null, so a request must be set
        // before serializing.
        map["req"] = json.encodeToJsonElement(strategy, request as BaseRequest)
        // The rebuilt map is written as one JSON object that keeps all of the frame's other keys.
        jsonEncoder.encodeJsonElement(JsonObject(map))
    }
}
