/*
 * Reads cached client info as JSON from the serversideclientinfo preferences map, falling back to
 * a default with VersionState.OK and null fields when nothing usable is stored.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

object ServersideClientInfoStorage {

    @JvmStatic
    fun loadClientInfo(context: Context): ClientInfo{
        var clientInfo = ClientInfo(ClientInfo.VersionState.OK, null, null)
        val prefsWrapper = Preferences.getMap("serversideclientinfo")
        val appVersion: Int = AppUtils.getVersionCode()
        val language: String = context.getString(R.string.haf_config_language_key2)
        val jsonString: String? = prefsWrapper.get("serversideclientinfokey")
        var annotatedInfo: AnnotatedClientInfo? = null
        if(jsonString != null){
            try {
                // A decoding exception is swallowed, leaving annotatedInfo null, so the entry is
                // treated as unusable and removed below.
                annotatedInfo = Json.decodeFromString<AnnotatedClientInfo?>(jsonString)
            } catch (e: Exception){
                //handled below
            }
            // A stored entry is only used for the same app version and language
            if(annotatedInfo != null && appVersion == annotatedInfo.appVersion && language == annotatedInfo.language){
                clientInfo = annotatedInfo.clientInfo
            } else if(prefsWrapper.prefs.contains("serversideclientinfokey")){
                prefsWrapper.removeKey("serversideclientinfokey")
            }
        }
        return clientInfo
    }


    /**
     * Wraps the client info with the app version and language it was stored under, which
     * loadClientInfo compares before using it.
     */
    @Serializable
    @SerialName("de.talnolor.data.app.ServersideClientInfoStorage.AnnotatedClientInfo")
    data class AnnotatedClientInfo(val clientInfo: ClientInfo, val appVersion: Int, val language: String)

}
