package de.talnolor.hci.model;

import java.util.HashMap;
import java.util.Map;

import x7.SerializedName;

/**
 * Error codes are matched by wire string. Several constant names differ from their strings, e.g.
 * H_390 is sent and read as "H390", so look up by the string, never by name().
 */
public enum HCIServiceError {

    /**
     * difference too big between arrival location and request time
     * 
     */
    @SerializedName("ARRIVAL")
    ARRIVAL("ARRIVAL"),

    /**
     * Undocumented code; keep the string unchanged since the server supplies it.
     */
    @SerializedName("CGI_CON_REQUEST_FAILED")
    CGI_CON_REQUEST_FAILED("CGI_CON_REQUEST_FAILED"),

    @SerializedName("CGI_NO_RESPONSE")
    CGI_NO_RESPONSE("CGI_NO_RESPONSE"),

    /**
     * no connection to HCI module (CGI library, PHP library) server not running or blocked by
     * local firewall
     */
    @SerializedName("CGI_NO_SERVER")
    CGI_NO_SERVER("CGI_NO_SERVER"),

    /**
     * connection to HCI module (CGI program, PHP program) closed unexpectedly
     */
    @SerializedName("CGI_READ_FAILED")
    CGI_READ_FAILED("CGI_READ_FAILED"),

    /**
     * connection to HCI module (CGI program, PHP program) broken
     */
    @SerializedName("CGI_SEND_FAILED")
    CGI_SEND_FAILED("CGI_SEND_FAILED"),

    /**
     * the cgi or php program couldn't start anymore or the HTTP gateway didn't accept the
     * connection.
     */
    @SerializedName("CGI_SERVER_OVERLOAD")
    CGI_SERVER_OVERLOAD("CGI_SERVER_OVERLOAD"),

    /**
     * context style or memory not known or reconstruction failed.
     */
    @SerializedName("CONTEXT")
    CONTEXT("CONTEXT"),

    /**
     * coordinate system is not supported by the backend
     */
    @SerializedName("COORDSYSTEM")
    COORDSYSTEM("COORDSYSTEM"),

    /**
     * date or time invalid or not supported
     */
    @SerializedName("DATE_TIME")
    DATE_TIME("DATE_TIME"),

    /**
     * Counterpart of ARRIVAL for the departure side; the string must match the server's exactly.
     */
    @SerializedName("DEPARTURE")
    DEPARTURE("DEPARTURE"),

    /**
     * failure
     */
    @SerializedName("FAIL")
    FAIL("FAIL"),

    /**
     * mailhandler: invalid Mail receiver
     */
    @SerializedName("H390")
    H_390("H390"),

    /**
     * SMS handler: Invalid SMS target
     */
    @SerializedName("H410")
    H_410("H410"),

    /**
     * Rating error (Finnish): Store failed; Rating search: not found; Feedback failed: Feedback
     * not found
     */
    @SerializedName("H455")
    H_455("H455"),

    /**
     * Store failed (Finnish)
     */
    @SerializedName("H456")
    H_456("H456"),

    /**
     * Invalid SessionId (Finnish)
     */
    @SerializedName("H460")
    H_460("H460"),

    /**
     * mailhandler cannot reach mailserver or no mailhandler running or missing access rights
     */
    @SerializedName("H480")
    H_480("H480"),

    /**
     * bad mail template file
     */
    @SerializedName("H481")
    H_481("H481"),

    /**
     * bad template file
     */
    @SerializedName("H482")
    H_482("H482"),

    /**
     * mailhandler: rule file not found or invalid name; dtd file not found or invalid name; dtd
     * file does not match ini file
     */
    @SerializedName("H500")
    H_500("H500"),

    /**
     * mailhandler: missing mail parameter
     */
    @SerializedName("H510")
    H_510("H510"),

    /**
     * smsgateway: Temporary unavailable
     */
    @SerializedName("H886")
    H_886("H886"),

    /**
     * smsgateway: Message too long
     */
    @SerializedName("H887")
    H_887("H887"),

    /**
     * smsgateway:
     */
    @SerializedName("H888")
    H_888("H888"),

    /**
     * smsgateway:
     */
    @SerializedName("H889")
    H_889("H889"),

    /**
     * bad SMS receiver
     */
    @SerializedName("H890")
    H_890("H890"),

    /**
     * bad SMS receiver (should be an iPhone)
     */
    @SerializedName("H890_1")
    H_890_1("H890_1"),

    /**
     * bad SMS receiver (special phone too expensive)
     */
    @SerializedName("H890_2")
    H_890_2("H890_2"),

    /**
     * SMSgateway: Invalid language code
     */
    @SerializedName("H891")
    H_891("H891"),

    /**
     * SMSgateway: Invalid SMS text or text missing
     */
    @SerializedName("H892")
    H_892("H892"),

    /**
     * SMSgateway: SMSTYPE problem
     */
    @SerializedName("H895")
    H_895("H895"),

    /**
     * bad template file
     */
    @SerializedName("H899")
    H_899("H899"),

    /**
     * bad SMS template file
     */
    @SerializedName("H900")
    H_900("H900"),

    /**
     * bad SMS template file (iPhone)
     */
    @SerializedName("H900_1")
    H_900_1("H900_1"),

    /**
     * bad SMS template file (special phone)
     */
    @SerializedName("H900_2")
    H_900_2("H900_2"),

    /**
     * SMSgateway: Invalid SMS type
     */
    @SerializedName("H901")
    H_901("H901"),

    /**
     * GISrouting problem // routing server problem
     */
    @SerializedName("H9220")
    H_9220("H9220"),

    /**
     * Short Distance Routing problem // routing server problem
     */
    @SerializedName("H9230")
    H_9230("H9230"),

    /**
     * Location and Co and Routing Query Protection // server problem
     */
    @SerializedName("H9240")
    H_9240("H9240"),

    /**
     * empty request route // client or server problem
     */
    @SerializedName("H9250")
    H_9250("H9250"),

    /**
     * empty request timespace //find all stations requires both
     */
    @SerializedName("H9260")
    H_9260("H9260"),

    /**
     * rule base definition problem // server problem, check hints
     */
    @SerializedName("H9280")
    H_9280("H9280"),

    /**
     * unverified languages in req // server problem, check hciJava.lng
     * hciRuleBase_xx.lng
     */
    @SerializedName("H9300")
    H_9300("H9300"),

    /**
     * unverified languages in Cfg // server problem, check hciJava.lng
     * hciRuleBase_xx.lng
     */
    @SerializedName("H9320")
    H_9320("H9320"),

    /**
     * CO result too big // server problem
     */
    @SerializedName("H9360")
    H_9360("H9360"),

    /**
     * TIMESPACE result too big // Client/server problem
     */
    @SerializedName("H9380")
    H_9380("H9380"),

    /**
     * service not supported // client/server map error
     */
    @SerializedName("H9400")
    H_9400("H9400"),

    /**
     * The constant name and string coincide here ("H_UNKNOWN"), unlike the H_nnn codes whose
     * strings drop the underscore.
     */
    @SerializedName("H_UNKNOWN")
    H_UNKNOWN("H_UNKNOWN"),

    /**
     * invalid captcha token
     */
    @SerializedName("INVALID_CAPTCHA_TOKEN")
    INVALID_CAPTCHA_TOKEN("INVALID_CAPTCHA_TOKEN"),

    /**
     * invalid language
     */
    @SerializedName("LANGUAGE")
    LANGUAGE("LANGUAGE"),

    /**
     * invalid layer (rendering details)
     */
    @SerializedName("LAYER")
    LAYER("LAYER"),

    /**
     * invalid station or POI
     */
    @SerializedName("LOCATION")
    LOCATION("LOCATION"),

    /**
     * departure and arrival station/POI too close together
     */
    @SerializedName("LOCATIONS_TOO_CLOSE")
    LOCATIONS_TOO_CLOSE("LOCATIONS_TOO_CLOSE"),

    /**
     * Backend: Only Before request time
     */
    @SerializedName("LS_EARLY")
    LS_EARLY("LS_EARLY"),

    /**
     * Backend: Only after request time
     */
    @SerializedName("LS_LATE")
    LS_LATE("LS_LATE"),

    /**
     * East or Windows mailhandler: invalid Mail receiver
     */
    @SerializedName("MAIL_RECEIVER")
    MAIL_RECEIVER("MAIL_RECEIVER"),

    /**
     * East or Windows mailhandler: invalid Mail sender
     */
    @SerializedName("MAIL_SENDER")
    MAIL_SENDER("MAIL_SENDER"),

    /**
     * East or Windows mailhandler cannot reach mailserver, no mailhandler running or missing
     * access rights
     */
    @SerializedName("MAIL_TRANSFER")
    MAIL_TRANSFER("MAIL_TRANSFER"),

    /**
     * no memory available
     */
    @SerializedName("MEMORY")
    MEMORY("MEMORY"),

    /**
     * invalid or missing method parameter
     */
    @SerializedName("METHOD")
    METHOD("METHOD"),

    /**
     * method not available / not supported
     */
    @SerializedName("METHOD_NA")
    METHOD_NA("METHOD_NA"),

    /**
     * network error: HCI module (CGI library, PHP library) responded with unreadable result
     */
    @SerializedName("NETWORK")
    NETWORK("NETWORK"),

    /**
     * no matching station or POI
     */
    @SerializedName("NO_MATCH")
    NO_MATCH("NO_MATCH"),

    /**
     * Session unknown // Undefined nullptr or empty string
     */
    @SerializedName("NULLPTR")
    NULLPTR("NULLPTR"),

    /**
     * success -> no error
     */
    @SerializedName("OK")
    OK("OK"),

    /**
     * the request was out of the geographical region of the backend
     */
    @SerializedName("OUT_OF_REGION")
    OUT_OF_REGION("OUT_OF_REGION"),

    /**
     * invalid request parameter
     */
    @SerializedName("PARAMETER")
    PARAMETER("PARAMETER"),

    /**
     * PlanRt Unavailable
     */
    @SerializedName("PLANRT_TOO_OLD")
    PLANRT_TOO_OLD("PLANRT_TOO_OLD"),

    /**
     * technical or connection problem
     */
    @SerializedName("PROBLEMS")
    PROBLEMS("PROBLEMS"),

    /**
     * Invalid bitfield found in server answer
     */
    @SerializedName("P_BITFIELD")
    P_BITFIELD("P_BITFIELD"),

    /**
     * SeInt is only allowed for states: TREE_ROUTE, TREE_JKT, TREE_SECTION
     */
    @SerializedName("SEINT")
    SEINT("SEINT"),

    /**
     * State transition SeJC is not allowed
     */
    @SerializedName("SEJC")
    SEJC("SEJC"),

    /**
     * is only allowed for states: TREE_ROUTE, TREE_JKT, TREE_SECTION
     */
    @SerializedName("SEJPE")
    SEJPE("SEJPE"),

    /**
     * is only allowed for states: TREE_ROUTE, TREE_JKT, TREE_SECTION
     */
    @SerializedName("SEJPL")
    SEJPL("SEJPL"),

    /**
     * SeMl is only allowed for states: TREE_ROUTE, TREE_JKT, TREE_SECTION, SUPLETouchPoint
     */
    @SerializedName("SEML")
    SEML("SEML"),

    /**
     * SePreBook is only allowed for states: TREE_ROUTE, TREE_JKT, TREE_SECTION
     */
    @SerializedName("SEPREBOOK")
    SEPREBOOK("SEPREBOOK"),

    /**
     * is only allowed for states: SUPLETouchPoint, SUPLERoot, TREE_RESTART, TREE_ROUTE
     */
    @SerializedName("SESPE")
    SESPE("SESPE"),

    /**
     * is only allowed for states: TREE_ROUTE, SUPLERoot
     */
    @SerializedName("SESPL")
    SESPL("SESPL"),

    /**
     * invalid SMS target / SMS handling
     */
    @SerializedName("SMS_NUMBER")
    SMS_NUMBER("SMS_NUMBER"),

    /**
     * SMS gateway transmission problems
     */
    @SerializedName("SMS_TRANSFER")
    SMS_TRANSFER("SMS_TRANSFER"),

    /**
     * change of way cant be verified: Destination of journey not reached so far
     */
    @SerializedName("SOT_AT_DEST")
    SOT_AT_DEST("SOT_AT_DEST"),

    /**
     * change of way cant be verified: Journey not started so far
     */
    @SerializedName("SOT_BEFORE_START")
    SOT_BEFORE_START("SOT_BEFORE_START"),

    /**
     * journey was cancelled. Connections for the rest of the journey can not be searched
     */
    @SerializedName("SOT_CANCELLED")
    SOT_CANCELLED("SOT_CANCELLED"),

    /**
     * access of a travel price database failed or information incomplete
     */
    @SerializedName("TARIFF")
    TARIFF("TARIFF"),

    /**
     * Undocumented code; its string is the constant name as it stands.
     */
    @SerializedName("TOO_MANY")
    TOO_MANY("TOO_MANY"),

    /**
     * Listed after TOO_MANY rather than alphabetically; order affects only values() and ordinal(),
     * not serialization.
     */
    @SerializedName("DELFI_REDIRECT")
    DELFI_REDIRECT("DELFI_REDIRECT"),

    /**
     * not defined
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * Keyed by wire string, so "H390" finds H_390 while "H_390" finds nothing and fromValue
     * throws.
     */
    private static Map<String, HCIServiceError> constants = new HashMap<String, HCIServiceError>();

    static {
        for (HCIServiceError c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIServiceError(String value) {
        this.value = value;
    }

    /**
     * Strict reverse lookup: a code the server adds later, as well as null, throws
     * IllegalArgumentException instead of falling back to UNDEF or H_UNKNOWN.
     */
    public static HCIServiceError fromValue(String value) {
        HCIServiceError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Gives the wire string, e.g. "H890_1" for H_890_1, never the Java constant name.
     */
    public String toString() {
        return this.value;
    }

}
