package talnolor

import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Sends HCI requests built from one MapConfiguration2. Recorder playback can stand in for the
 * server, and live exchanges can be recorded.
 */
open class HciClient2(val configuration: MapConfiguration2) {

    var recordingId: String? = null
    var playbackId: String? = null

    /**
     * This runs before httpClient is created below, so HciGlobals.extension is already set while
     * the client is being set up.
     */
    init {
        HciGlobals.extension = configuration.extension
    }

    /**
     * Receives `this` while the object is still being built. The properties declared after this
     * line are not yet assigned at that point.
     */
    val httpClient = HttpClient(OkHttp.create(OkHttpSetup()), HttpClientSetup(1, this))
    /**
     * Throws during construction if no Version entry has the value "1.85".
     */
    val hciVersion: Version = Version.entries.firstOrNull { it.value == "1.85" }
        ?: throw IllegalArgumentException("Illegal value: 1.85")
    /**
     * A null extension stays null. A non-null value with no matching ExtInfo entry makes the
     * constructor throw.
     */
    val extension: ExtInfo? = configuration.extension?.let {
        ExtInfo.entries.firstOrNull { e -> e.value == it }
            ?: throw IllegalArgumentException("Illegal value: $it")
    }
    val authType: AuthType = AuthType.AID
    val client: ClientDescriptor = run {
        val clientType = ClientType.entries.firstOrNull { it.value == "AND" }
            ?: throw IllegalArgumentException("Illegal value: AND")
        val clientId = configuration.clientId
        // A clientId with no matching ClientInfo entry makes the constructor throw.
        val clientInfo = ClientInfo.entries.firstOrNull { it.value == clientId }
            ?: throw IllegalArgumentException("Illegal value: $clientId")
        ClientDescriptor(
            clientType,
            clientInfo,
            configuration.clientName,
            configuration.clientOs,
            configuration.clientResolution,
            configuration.clientUserAgent,
            configuration.clientVersion
        )
    }
    val auth: AuthInfo = AuthInfo(authType, configuration.aid)

    /**
     * Every request carries the same auth, client, language, version and extension. Frames keep
     * the order they are passed in.
     */
    fun buildRequest(vararg frames: RequestItem): HciRequest {
        return HciRequest(
            auth,
            client,
            configuration.language3,
            hciVersion,
            frames.toList(),
            extension
        )
    }

    suspend fun sendRequest(hciRequest: HciRequest): TripSearchRequest {
        // A recorded response is returned instead of calling the server while playing back
        val playbackRecorder = HciRecorder.instance
        if (playbackRecorder != null) {
            val playbackSession = playbackId?.let { HciRecorder.Session(it, "", false) }
            // Playback is read when the recorder is in PLAYBACK mode or a playbackId is set. A
            // null result falls through to the live call.
            val playbackResult = if (playbackRecorder.mode != HciRecorder.Mode.PLAYBACK && playbackSession == null) {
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

        val context = configuration.contextProvider.context
        // This check comes after playback, so a recorded response can still be served while the
        // device is offline.
        if (!AppUtils.isDeviceOnline(context)) {
            throw HciConnectionException(context.getString(R.string.haf_error_code_DEVICE_OFFLINE), 2)
        }

        val content = HciJson.json.encodeToString(HciRequest.serializer(), hciRequest)
        val urlBuilder = UrlParser.takeFrom(UrlBuilder(null), configuration.baseUrl)
        val parameters = urlBuilder.queryParameters
        val requestId = hciRequest.id()
        // The requestId parameter is left out entirely when the request has no id.
        if (requestId != null) {
            parameters.append("requestId", requestId)
        }
        parameters.append("hciVersion", "1.85")
        val requestClient = hciRequest.client()
        parameters.append("hciClientType", requestClient.type().toString())
        parameters.append("hciClientVersion", requestClient.version().toString())
        val aid = hciRequest.auth().aid()
        // A missing aid is sent as an empty value, not omitted.
        parameters.append("aid", aid ?: "")
        val methods = hciRequest.frames().map { it.method().toString() }.toSet()
        // hciMethod is added only when every frame uses the same method. Mixed methods or zero
        // frames leave it out.
        if (methods.size == 1) {
            parameters.append("hciMethod", methods.single())
        }
        val url = urlBuilder.buildString()

        val response = executeHciCall {
            val httpResponse = httpClient.post(url) { setBody(content) }
            HciJson.json.decodeFromString(TripSearchRequest.serializer(), httpResponse.bodyAsText())
        }

        val recordRecorder = HciRecorder.instance
        if (recordRecorder != null) {
            val recordSession = recordingId?.let { HciRecorder.Session(it, "", false) }
            // Only live responses reach this point, because a playback hit returned earlier.
            // Recording happens in RECORD mode or when a recordingId is set.
            if (recordRecorder.mode == HciRecorder.Mode.RECORD || recordSession != null) {
                withContext(Dispatchers.IO) {
                    recordRecorder.writeRecord(recordSession, hciRequest, url, response)
                }
            }
        }

        // Remember a version notice from the server so the app can show it later
        val serverInfo = response.serverInfo()
        // A missing serverInfo or an unknown state counts as OK, which clears any stored notice.
        val versionState = when (serverInfo?.versionState()) {
            ServerVersionState.OK -> ServerClientInfo.Status.OK
            ServerVersionState.ANNOTATED -> ServerClientInfo.Status.ANNOTATED
            ServerVersionState.DENIED -> ServerClientInfo.Status.DENIED
            else -> ServerClientInfo.Status.OK
        }
        val clientInfo = ServerClientInfo(versionState, serverInfo?.message(), serverInfo?.url())
        val storage = StorageMaps.getMap("serversideclientinfo")
        // A non-OK state is stored with the app version code and language. OK removes the stored
        // entry so a stale notice is not shown.
        if (clientInfo.versionState != ServerClientInfo.Status.OK) {
            val versionCode = AppUtils.getVersionCode()
            val language = context.getString(R.string.haf_config_language_key2)
            val entry = StoredClientInfo.Entry(clientInfo, versionCode, language)
            storage.put("serversideclientinfokey", Json.encodeToString(StoredClientInfo.Entry.serializer(), entry))
        } else if (storage.preferences.contains("serversideclientinfokey")) {
            storage.remove("serversideclientinfokey")
        }

        return response
    }

    suspend fun callSingleMethod(requestData: BaseRequest, method: Method): TripSearchResponse {
        val resp = sendRequest(
            buildRequest(
                RequestItem(requestData, method)
            )
        )
        // The reply must hold exactly one response, and its method must match the one requested.
        // Otherwise a ConfigParseException is thrown.
        if (resp.responses().size != 1 || resp.responses().first().method() != method)
            throw ConfigParseException("Illegal HCI response format for $method.", null)
        return resp.responses().first()
    }

    suspend fun sendRequests(vararg frames: RequestItem): TripSearchRequest {
        return sendRequest(buildRequest(*frames))
    }

    open fun checkResult(hciResult: TripSearchRequest) {
        // The top-level error is checked before any frame. After that, the first frame whose
        // status is not OK throws.
        if (hciResult.err() != Err.OK) {
            throw HciException(hciResult.err().message())
        }

        for (response in hciResult.responses()) {
            if (response.status() != ResultStatus.OK) {
                throw ServiceException(response.status().message(), response.detail())
            }
        }
    }

    /**
     * Reports true for PLAYBACK mode or a set playbackId even when offline, matching the order in
     * sendRequest.
     */
    fun isAvailable(): Boolean = HciRecorder.instance?.mode == HciRecorder.Mode.PLAYBACK || playbackId != null || AppUtils.isDeviceOnline(configuration.contextProvider.context)
}
