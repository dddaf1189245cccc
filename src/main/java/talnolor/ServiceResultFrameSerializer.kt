/*
 * Encodes and decodes a service result frame as JSON, where the payload under "res" has a type
 * chosen by the frame's service method. Decoding reads the whole JSON element once and decodes the
 * frame with its generated serializer. It then decodes "res" with the serializer that
 * serializerFor picks from frame.method and stores the result in frame.result. Encoding mirrors
 * this: the frame becomes a JSON object, and the result is encoded with the method's serializer
 * and put under "res". Both directions cast to the JSON decoder and encoder types, so only a Json
 * format can use this serializer.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal object ServiceResultFrameSerializer : KSerializer<TripSearchResponse> {
    /**
     * The frame's own generated descriptor is reused, so the described shape is that of the plain
     * frame.
     */
    override val descriptor = TripSearchResponse.serializer().descriptor

    // Picks the serializer of the result data by the frame's service method
    fun serializerFor(providers: DefaultProviders?): KSerializer<*> {
        // A null providers value skips serviceName() and falls to else, so a missing method throws
        // IllegalStateException just like an unknown name. For example, a method named
        // "StationBoard" selects StationBoardResult's serializer. Adding a service means adding
        // one branch here, and both deserialize and serialize pick it up.
        return when (providers?.serviceName()) {
            "NotificationStore" -> TechMessageList.serializer()
            "EventLocGeoPos" -> EventLocGeoPosResult.serializer()
            "BookingValidation" -> BookingValidationResult.serializer()
            "SubscrChannelCreate" -> SubscrChannelCreateResult.serializer()
            "SubscrChannelDelete" -> ChannelDeleteResult.serializer()
            "SubscrChannelConfirm" -> SubscribeChannelResult.serializer()
            "SubscrChannelUpdate" -> ChannelUpdateResult.serializer()
            "SubscrChannelSendDetails" -> SubscrChannelSendDetails.serializer()
            "SubscrUserCreate" -> HCIServiceResult_SubscrUserCreate.serializer()
            "SubscrUserUpdate" -> SubscrUserUpdateResult.serializer()
            "MatchMe" -> MatchMeServiceResult.serializer()
            "FeedbackStore" -> FeedbackStore.serializer()
            "UserStore" -> HciUserStore.serializer()
            "TariffSearch" -> TariffSearchServiceResult.serializer()
            "HimDetails" -> HimDetails.serializer()
            "GeoFeatureDetails" -> GeoFeatureDetailsResult.serializer()
            "BookingAssortment" -> BookingAssortmentResult.serializer()
            "UserSearch" -> UserSearchResult.serializer()
            "BookingData" -> BookingData.serializer()
            "StationBoard" -> StationBoardResult.serializer()
            "GisSearch" -> GisSearchResult.serializer()
            "NotificationSearch" -> NotificationSearchResult.serializer()
            "SubscrNotification" -> SubscriptionNotification.serializer()
            "OneFieldSearch" -> OneFieldSearchResult.serializer()
            "ShareLocation" -> ShareLocationResult.serializer()
            "UserLogin" -> UserLoginResult.serializer()
            "SubscrStatus" -> SubscrStatusResult.serializer()
            "JourneyGraph" -> JourneyGraphResult.serializer()
            "LineDetails" -> LineDetailsResult.serializer()
            "ReconstructionContextConverter" -> ReconstructionContextConverter.serializer()
            "HimAffect" -> HCIServiceResult_HimAffect.serializer()
            "SubscrValidate" -> ServiceValidateResult.serializer()
            "CheckInLocationStore" -> CheckInLocationStoreResult.serializer()
            "CheckInJourneyStore" -> CheckInJourneyStoreResult.serializer()
            "CheckInTripStore" -> CheckInTripStoreResult.serializer()
            "CheckInLocationSearch" -> CheckInLocationSearchResult.serializer()
            "CheckInJourneySearch" -> JourneySearchResult.serializer()
            "CheckInTripSearch" -> CheckInTripSearchResponse.serializer()
            "RatingSearch" -> RatingSearchResponse.serializer()
            "RatingStore" -> RatingStoreResult.serializer()
            "FeedbackSearch" -> FeedbackSearchResult.serializer()
            "FeedbackMail" -> FeedbackMailResult.serializer()
            "ChatMessageSearch" -> ChatMessageSearchResult.serializer()
            "ShareTrip" -> ShareTripResult.serializer()
            "ChatMessageStore" -> ChatMessageStore.serializer()
            "DataStoreLoad" -> DataStoreLoadResult.serializer()
            "Reconstruction" -> ServiceReconstruction.serializer()
            "TripSearch" -> RouteSource.serializer()
            "SubscrUserDelete" -> SubscrUserDeleteResult.serializer()
            "SubscrUserDetails" -> SubscrUserDetailsResult.serializer()
            "LocDetails" -> LocDetailsResult.serializer()
            "BestPriceSearch" -> BestPriceSearchResult.serializer()
            "GisRoute" -> GisRouteResult.serializer()
            "LocWalkSearch" -> LocWalkSearchResult.serializer()
            "LocWalkDetails" -> LocWalkDetails.serializer()
            "JourneyTree" -> JourneyTreeResult.serializer()
            "SubscrDelete" -> SubscriptionDeleteResult.serializer()
            "SubscrUpdate" -> SubscrUpdateResponse.serializer()
            "LineSearch" -> LineSearchResult.serializer()
            "SubscrSearch" -> SubscrSearchResult.serializer()
            "LocGeoReach" -> LocGeoReachResult.serializer()
            "HimSearch" -> HimSearchResult.serializer()
            "PartialSearch" -> SectionSource.serializer()
            "SearchOnTrip" -> LegSource.serializer()
            "JourneyMatch" -> JourneyMatchResult.serializer()
            "SubscrDetails" -> SubscriptionResultDto.serializer()
            "JourneyCourse" -> JourneyCourseResult.serializer()
            "HimGeoPos" -> HimGeoPosResult.serializer()
            "LineMatch" -> LineMatchResult.serializer()
            "JourneyGeoPos" -> JourneyGeoPosResult.serializer()
            "LocMatch" -> LocMatchResult.serializer()
            "JourneyTrackMatch" -> JourneyTrackMatchServiceResult.serializer()
            "GeoFeatureGeoPos" -> GeoFeatureGeoPosResult.serializer()
            "SubscrCreate" -> SubscriptionCreateResult.serializer()
            "LocGeoPos" -> LocGeoPosResult.serializer()
            "GraphGeoPos" -> GraphGeoPosResult.serializer()
            "LocSearch" -> HciLocSearchResult.serializer()
            "StructGraph" -> ServiceResultGraph.serializer()
            "LineGeoPos" -> LineGeoPos.serializer()
            "LocGraph" -> LocGraphResult.serializer()
            "JourneyDetails" -> JourneyDetailsResult.serializer()
            "HimMatch" -> HimMatchResult.serializer()
            "JourneyStructGraphPos" -> HCIServiceResult_JourneyStructGraphPos.serializer()
            "ServerInfo" -> ServerInfoResult.serializer()
            else -> error("HCIServiceResultFrame serializer not found for $providers")
        }
    }

    override fun deserialize(decoder: Decoder): TripSearchResponse {
        // A decoder from any non-JSON format fails this cast with a ClassCastException.
        decoder as JsonDecoder
        // The element is kept so that it can be decoded twice: once as the whole frame and once
        // for its "res" member.
        val content = decoder.decodeJsonElement()
        val frame: TripSearchResponse = decoder.json.decodeFromJsonElement(
            TripSearchResponse.serializer(), content
        )
        // Without a "res" member, frame.result stays as the frame serializer left it.
        content.jsonObject[RES_KEY]?.let {
            // The cast is unchecked and relies on every branch of serializerFor producing an
            // HCIServiceResult. If "res" is present but the method is missing or unknown,
            // serializerFor throws here and the whole frame fails to decode.
            val data: HCIServiceResult? =
                decoder.json.decodeFromJsonElement(serializerFor(frame.method) as DeserializationStrategy<HCIServiceResult?>, it)
            // A payload that decodes to null leaves frame.result unchanged instead of clearing it.
            if (data != null) {
                frame.result = data
            }
        }
        return frame
    }

    override fun serialize(encoder: Encoder, value: TripSearchResponse) {
        encoder as JsonEncoder
        // The map is a mutable copy of the encoded frame, so "res" can be added or replaced
        // without altering the JSON that the frame serializer produced.
        val frameMap = encoder.json.encodeToJsonElement(
            TripSearchResponse.serializer(),
            value
        ).jsonObject.toMutableMap()
        // Reading the result into a local value lets the null check below hold for the later cast
        // and encode.
        val data = value.result
        // With a null result nothing is written to "res" here, and the map keeps whatever the
        // frame serializer produced.
        if (data != null) {
            val serializer = serializerFor(value.method) as SerializationStrategy<HCIServiceResult>
            val dataJson = encoder.json.encodeToJsonElement(
                serializer, data
            )
            // This overwrites any "res" entry already in the frame's JSON. Because toMutableMap
            // keeps insertion order, a new key goes last and a replaced key keeps its position.
            frameMap[RES_KEY] = dataJson
        }
        encoder.encodeJsonElement(JsonObject(frameMap))
    }

    /**
     * Deserialize reads the payload from this key and serialize writes it there, so it is shared
     * by both directions.
     */
    private const val RES_KEY = "res"
}
