/*
 * Builds HCI requests from auth, client, version and extension values that are resolved once from
 * an HciConfiguration, and posts them as JSON through a Ktor client on the OkHttp engine.
 * sendRequest first asks HciRecordingManager for a recorded response. Failing that, it checks
 * connectivity, encodes the request, adds query parameters, posts it and decodes the HciResult. It
 * may then record the exchange, and it stores or clears a server-side version notice in
 * preferences. buildRequest and sendRequests pack frames into one request, callSingleMethod
 * insists on exactly one matching response, and checkResult turns error codes into exceptions.
 */
package talnolor

import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Sends HCI requests built from one HciConfiguration. Recorder playback can stand in for the
 * server, and live exchanges can be recorded.
 */
open class HciServiceClient(val configuration: HciConfiguration) {

    /**
     * Recording session name; when non-null and a recorder exists, sendRequest writes every live
     * exchange under it even if the recorder's mode is not RECORD.
     */
    var recordingId: String? = null
    /**
     * Playback session name; when non-null and a recorder exists, sendRequest reads a recorded
     * response for it whatever the recorder's mode, and isAvailable returns true.
     */
    var playbackId: String? = null

    /**
     * This runs before httpClient is created below, so PropertyDelegates.activeExtension is already set while
     * the client is being set up.
     */
    init {
        PropertyDelegates.activeExtension = configuration.extension
    }

    val httpClient = HttpClient(OkHttp) {
        // With expectSuccess set, Ktor throws on non-2xx responses, so sendRequest only decodes
        // bodies of successful calls.
        expectSuccess = true
        install(HttpTimeout)
        // The UserAgent plugin is installed only when the configuration supplies an agent string.
        configuration.userAgent?.let { userAgent -> install(UserAgent) { agent = userAgent } }
        configuration.httpRequestObserver?.let { install(it) }
    }
    /**
     * The same version literal is sent again as the hciVersion query parameter, so both must
     * change together; with no matching Version entry the constructor throws.
     */
    val hciVersion: Version = Version.entries.firstOrNull { it.value == "1.85" }
        ?: throw IllegalArgumentException("Illegal value: 1.85")
    /**
     * Null when the configuration has no extension; a configured value without a matching ExtInfo
     * entry makes the constructor throw.
     */
    val extension: ExtInfo? = configuration.extension?.let {
        ExtInfo.entries.firstOrNull { e -> e.value == it }
            ?: throw IllegalArgumentException("Illegal value: $it")
    }
    val authType: AuthType = AuthType.AID
    val client: HCIClient = run {
        val clientType = ClientType.entries.firstOrNull { it.value == "AND" }
            ?: throw IllegalArgumentException("Illegal value: AND")
        val clientId = configuration.clientID
        // A clientId with no matching ClientIdentifier entry makes the constructor throw.
        val clientInfo = ClientIdentifier.entries.firstOrNull { it.value == clientId }
            ?: throw IllegalArgumentException("Illegal value: $clientId")
        HCIClient(
            clientType,
            clientInfo,
            configuration.clientLayout,
            configuration.appName,
            configuration.osName,
            configuration.userAgent,
            configuration.appVersionCode
        )
    }
    val auth: AuthData = AuthData(authType, configuration.aid)

    /**
     * Frames keep their vararg order; passing none yields a request with an empty service list.
     */
    fun buildRequest(vararg frames: ServiceRequest): HciRequest {
        return HciRequest(
            auth,
            client,
            configuration.language3,
            hciVersion,
            frames.toList(),
            ext = extension
        )
    }

    suspend fun sendRequest(hciRequest: HciRequest): HciResult {
        // A recorded response is returned instead of calling the server while playing back
        val playbackRecorder = HciRecordingManager.instance
        if (playbackRecorder != null) {
            val playbackSession = playbackId?.let { HciRecordingManager.NameProvider(it, "", false) }
            // A read is attempted in PLAYBACK mode (with a null session when playbackId is unset)
            // or whenever playbackId is set; a null read falls through to the live call.
            val playbackResult = if (playbackRecorder.mode != HciRecordingManager.Mode.PLAYBACK && playbackSession == null) {
                null
            } else {
                withContext(Dispatchers.IO) {
                    playbackRecorder.readPlayback(playbackSession, hciRequest)
                }
            }
            if (playbackResult != null) {
                return playbackResult
            }
        }

        val context = configuration.requestInterceptor.context
        // Connectivity is checked only after playback was tried, so recorded responses still work
        // offline; the error carries code 2.
        if (!AppUtils.isDeviceOnline(context)) {
            throw TalnolorException(context.getString(R.string.haf_error_code_DEVICE_OFFLINE), 2)
        }

        val content = HciJson.json.encodeToString(HciRequest.serializer(), hciRequest)
        // Parameters appended below are added after any query the base URL already carries.
        val urlBuilder = URLBuilder().takeFrom(configuration.baseUrl)
        val parameters = urlBuilder.parameters
        val requestId = hciRequest.id
        if (requestId != null) {
            parameters.append("requestId", requestId)
        }
        parameters.append("hciVersion", "1.85")
        val requestClient = hciRequest.client
        parameters.append("hciClientType", requestClient.type.toString())
        parameters.append("hciClientVersion", requestClient.v.toString())
        val aid = hciRequest.auth.aid
        // An absent aid is still sent as a parameter, just with an empty value.
        parameters.append("aid", aid ?: "")
        // hciMethod is added only when all frames share one method: two frames with different
        // methods give a set of size 2 and no parameter, and zero frames give size 0.
        val methods = hciRequest.svcReqL.map { it.defaultProviders.toString() }.toSet()
        if (methods.size == 1) {
            parameters.append("hciMethod", methods.single())
        }
        val url = urlBuilder.buildString()

        val httpResponse = httpClient.post(url) {
            contentType(ContentType.Application.Json)
            // A random id is sent when no correlation id is configured.
            header("X-Correlation-ID", configuration.fixedCorrelationId ?: UUID.randomUUID().toString())
            setBody(content)
        }
        // A body that does not decode as HciResult throws here, before anything is recorded or
        // stored.
        val response = HciJson.json.decodeFromString(HciResult.serializer(), httpResponse.bodyAsText())

        val recordRecorder = HciRecordingManager.instance
        if (recordRecorder != null) {
            val recordSession = recordingId?.let { HciRecordingManager.NameProvider(it, "", false) }
            // Recording happens in RECORD mode (null session) or whenever recordingId is set, and
            // only for live responses, never for playback results.
            if (recordRecorder.mode == HciRecordingManager.Mode.RECORD || recordSession != null) {
                withContext(Dispatchers.IO) {
                    recordRecorder.writeRecord(recordSession, hciRequest, url, response)
                }
            }
        }

        // Remember a version notice from the server so the app can show it later
        val serverInfo = response.cInfo
        // A missing cInfo or state counts as OK, which clears any stored notice.
        val versionState = serverInfo?.versionState ?: ClientInfo.VersionState.OK
        val clientInfo = ClientInfo(versionState, serverInfo?.message, serverInfo?.url)
        val storage = Preferences.getMap("serversideclientinfo")
        // A non-OK notice is stored as JSON together with the current app version code and
        // language, and it overwrites any earlier notice.
        if (clientInfo.versionState != ClientInfo.VersionState.OK) {
            val versionCode = AppUtils.getVersionCode()
            val language = context.getString(R.string.haf_config_language_key2)
            val entry = ServersideClientInfoStorage.AnnotatedClientInfo(clientInfo, versionCode, language)
            storage.put("serversideclientinfokey", Json.encodeToString(ServersideClientInfoStorage.AnnotatedClientInfo.serializer(), entry))
        } else if (storage.prefs.contains("serversideclientinfokey")) {
            storage.removeKey("serversideclientinfokey")
        }

        return response
    }

    /**
     * Sends one frame and returns its single response; the ConfigParseException fires when the
     * result holds zero or several responses or a different method. Statuses are not checked here.
     */
    suspend fun callSingleMethod(requestData: BaseRequest, method: DefaultProviders): TripSearchResponse {
        val resp = sendRequest(
            buildRequest(
                ServiceRequest(requestData, method)
            )
        )
        if (resp.svcResL.size != 1 || resp.svcResL.first().method != method)
            throw ConfigParseException("Illegal HCI response format for $method.", null)
        return resp.svcResL.first()
    }

    suspend fun sendRequests(vararg frames: ServiceRequest): HciResult {
        return sendRequest(buildRequest(*frames))
    }

    /**
     * The overall error code is checked before any per-service status, and the first non-OK
     * service response throws along with its detail.
     */
    open fun checkResult(hciResult: HciResult) {
        if (hciResult.err != HciErrorCode.OK) {
            throw HciException(hciResult.err.message())
        }

        for (response in hciResult.svcResL) {
            if (response.status != ResultStatus.OK) {
                throw HciServiceException(response.status.message(), response.detail)
            }
        }
    }

    /**
     * Uses the same playback conditions as sendRequest, then falls back to the device's online
     * state.
     */
    fun isAvailable(): Boolean = HciRecordingManager.instance?.mode == HciRecordingManager.Mode.PLAYBACK || playbackId != null || AppUtils.isDeviceOnline(configuration.requestInterceptor.context)
}
