/*
 * Names the service methods as enum constants, each paired with a CamelCase wire string that
 * differs from the constant's own identifier. The static block indexes every constant by that
 * string once, at class load. fromValue resolves a received string through that index and toString
 * emits it, so callers must use these two rather than valueOf and name(), which work on the
 * upper-case identifiers. HCIServiceRequestFrame stores one of these constants in its meth field.
 */
package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.SerializedName;

public enum HCIServiceMethod {

    /**
     * The annotation string must equal the constructor argument for each constant. The identifier
     * is only the upper-snake form of similar words and is not used by fromValue or toString.
     */
    @SerializedName("BookingAssortment")
    BOOKING_ASSORTMENT("BookingAssortment"),
    @SerializedName("BookingData")
    BOOKING_DATA("BookingData"),
    @SerializedName("BookingValidation")
    BOOKING_VALIDATION("BookingValidation"),
    @SerializedName("ChatMessageSearch")
    CHAT_MESSAGE_SEARCH("ChatMessageSearch"),
    @SerializedName("ChatMessageStore")
    CHAT_MESSAGE_STORE("ChatMessageStore"),
    @SerializedName("CheckInJourneySearch")
    CHECK_IN_JOURNEY_SEARCH("CheckInJourneySearch"),
    @SerializedName("CheckInJourneyStore")
    CHECK_IN_JOURNEY_STORE("CheckInJourneyStore"),
    @SerializedName("CheckInLocationSearch")
    CHECK_IN_LOCATION_SEARCH("CheckInLocationSearch"),
    @SerializedName("CheckInLocationStore")
    CHECK_IN_LOCATION_STORE("CheckInLocationStore"),
    @SerializedName("CheckInTripSearch")
    CHECK_IN_TRIP_SEARCH("CheckInTripSearch"),
    @SerializedName("CheckInTripStore")
    CHECK_IN_TRIP_STORE("CheckInTripStore"),
    @SerializedName("FeedbackMail")
    FEEDBACK_MAIL("FeedbackMail"),
    @SerializedName("FeedbackSearch")
    FEEDBACK_SEARCH("FeedbackSearch"),
    @SerializedName("FeedbackStore")
    FEEDBACK_STORE("FeedbackStore"),
    @SerializedName("FeederBoard")
    FEEDER_BOARD("FeederBoard"),
    @SerializedName("FetcherBoard")
    FETCHER_BOARD("FetcherBoard"),
    @SerializedName("GeoFeatureDetails")
    GEO_FEATURE_DETAILS("GeoFeatureDetails"),
    @SerializedName("GeoFeatureGeoPos")
    GEO_FEATURE_GEO_POS("GeoFeatureGeoPos"),
    @SerializedName("GisRoute")
    GIS_ROUTE("GisRoute"),
    @SerializedName("GraphGeoPos")
    GRAPH_GEO_POS("GraphGeoPos"),
    @SerializedName("HimAffect")
    HIM_AFFECT("HimAffect"),
    @SerializedName("HimDetails")
    HIM_DETAILS("HimDetails"),
    @SerializedName("HimGeoPos")
    HIM_GEO_POS("HimGeoPos"),
    @SerializedName("HimMatch")
    HIM_MATCH("HimMatch"),
    @SerializedName("HimSearch")
    HIM_SEARCH("HimSearch"),
    @SerializedName("JourneyCourse")
    JOURNEY_COURSE("JourneyCourse"),
    @SerializedName("JourneyDetails")
    JOURNEY_DETAILS("JourneyDetails"),
    @SerializedName("JourneyGeoPos")
    JOURNEY_GEO_POS("JourneyGeoPos"),
    @SerializedName("JourneyGraph")
    JOURNEY_GRAPH("JourneyGraph"),
    @SerializedName("JourneyMatch")
    JOURNEY_MATCH("JourneyMatch"),
    @SerializedName("JourneyTrackMatch")
    JOURNEY_TRACK_MATCH("JourneyTrackMatch"),
    @SerializedName("JourneyTree")
    JOURNEY_TREE("JourneyTree"),
    @SerializedName("LineDetails")
    LINE_DETAILS("LineDetails"),
    @SerializedName("LineGeoPos")
    LINE_GEO_POS("LineGeoPos"),
    @SerializedName("LineMatch")
    LINE_MATCH("LineMatch"),
    @SerializedName("LineSearch")
    LINE_SEARCH("LineSearch"),
    @SerializedName("LocDetails")
    LOC_DETAILS("LocDetails"),
    @SerializedName("LocGeoPos")
    LOC_GEO_POS("LocGeoPos"),
    @SerializedName("LocGeoReach")
    LOC_GEO_REACH("LocGeoReach"),
    @SerializedName("LocGraph")
    LOC_GRAPH("LocGraph"),
    @SerializedName("LocMatch")
    LOC_MATCH("LocMatch"),
    @SerializedName("LocSearch")
    LOC_SEARCH("LocSearch"),
    @SerializedName("LocWalkDetails")
    LOC_WALK_DETAILS("LocWalkDetails"),
    @SerializedName("MatchMe")
    MATCH_ME("MatchMe"),
    @SerializedName("NotificationSearch")
    NOTIFICATION_SEARCH("NotificationSearch"),
    @SerializedName("NotificationStore")
    NOTIFICATION_STORE("NotificationStore"),
    @SerializedName("OneFieldSearch")
    ONE_FIELD_SEARCH("OneFieldSearch"),
    @SerializedName("PartialSearch")
    PARTIAL_SEARCH("PartialSearch"),
    @SerializedName("RatingSearch")
    RATING_SEARCH("RatingSearch"),
    @SerializedName("RatingStore")
    RATING_STORE("RatingStore"),
    @SerializedName("Reconstruction")
    RECONSTRUCTION("Reconstruction"),
    @SerializedName("SearchOnTrip")
    SEARCH_ON_TRIP("SearchOnTrip"),
    @SerializedName("ServerInfo")
    SERVER_INFO("ServerInfo"),
    @SerializedName("ShareTrip")
    SHARE_TRIP("ShareTrip"),
    /**
     * The identifier does not follow the wire string word for word: SHARE_LOC carries
     * "ShareLocation", so fromValue("ShareLocation") returns SHARE_LOC, and no constant is named
     * SHARE_LOCATION.
     */
    @SerializedName("ShareLocation")
    SHARE_LOC("ShareLocation"),
    @SerializedName("StationBoard")
    STATION_BOARD("StationBoard"),
    @SerializedName("SubscrChannelConfirm")
    SUBSCR_CHANNEL_CONFIRM("SubscrChannelConfirm"),
    @SerializedName("SubscrChannelCreate")
    SUBSCR_CHANNEL_CREATE("SubscrChannelCreate"),
    @SerializedName("SubscrChannelDelete")
    SUBSCR_CHANNEL_DELETE("SubscrChannelDelete"),
    @SerializedName("SubscrChannelSendDetails")
    SUBSCR_CHANNEL_SEND_DETAILS("SubscrChannelSendDetails"),
    @SerializedName("SubscrChannelUpdate")
    SUBSCR_CHANNEL_UPDATE("SubscrChannelUpdate"),
    @SerializedName("SubscrCreate")
    SUBSCR_CREATE("SubscrCreate"),
    @SerializedName("SubscrDelete")
    SUBSCR_DELETE("SubscrDelete"),
    @SerializedName("SubscrDetails")
    SUBSCR_DETAILS("SubscrDetails"),
    @SerializedName("SubscrNotification")
    SUBSCR_NOTIFICATION("SubscrNotification"),
    @SerializedName("SubscrSearch")
    SUBSCR_SEARCH("SubscrSearch"),
    @SerializedName("SubscrStatus")
    SUBSCR_STATUS("SubscrStatus"),
    @SerializedName("SubscrUpdate")
    SUBSCR_UPDATE("SubscrUpdate"),
    @SerializedName("SubscrUserCreate")
    SUBSCR_USER_CREATE("SubscrUserCreate"),
    @SerializedName("SubscrUserDelete")
    SUBSCR_USER_DELETE("SubscrUserDelete"),
    @SerializedName("SubscrUserDetails")
    SUBSCR_USER_DETAILS("SubscrUserDetails"),
    @SerializedName("SubscrUserUpdate")
    SUBSCR_USER_UPDATE("SubscrUserUpdate"),
    @SerializedName("SubscrValidate")
    SUBSCR_VALIDATE("SubscrValidate"),
    @SerializedName("TariffSearch")
    TARIFF_SEARCH("TariffSearch"),
    @SerializedName("TripSearch")
    TRIP_SEARCH("TripSearch"),
    @SerializedName("UserLogin")
    USER_LOGIN("UserLogin"),
    @SerializedName("UserSearch")
    USER_SEARCH("UserSearch"),
    @SerializedName("UserStore")
    USER_STORE("UserStore");
    /**
     * Case matters in this string: "TripSearch" is the key, while "tripsearch" or "TRIP_SEARCH"
     * match nothing.
     */
    private final String value;
    /**
     * Lookup table from wire string to constant. Filling it needs every constant already built,
     * which holds because the static block runs after the enum constants are initialised.
     */
    private static Map<String, HCIServiceMethod> constants = new HashMap<String, HCIServiceMethod>();

    static {
        // If two constants shared a value, put would keep only the later one and fromValue could
        // never return the earlier. Every value listed here is distinct.
        for (HCIServiceMethod c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIServiceMethod(String value) {
        this.value = value;
    }

    /**
     * fromValue("LocMatch") yields LOC_MATCH. fromValue("LOC_MATCH"), fromValue("locMatch") and
     * fromValue(null) each throw IllegalArgumentException whose message is the rejected input,
     * since the map holds only the exact CamelCase keys.
     */
    public static HCIServiceMethod fromValue(String value) {
        HCIServiceMethod constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, not the identifier: TRIP_SEARCH.toString() is "TripSearch" while
     * TRIP_SEARCH.name() stays "TRIP_SEARCH". String concatenation and String.valueOf therefore
     * produce the wire form.
     */
    public String toString() {
        return this.value;
    }

}
