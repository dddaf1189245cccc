/*
 * Reads client info from ClientInfoSource and, when its version state reaches the given minimum,
 * shows an alert whose body is an inflated TextView holding the server message plus an optional
 * link, rendered as HTML. The non-suspending variant launches the suspend one in GlobalScope, so
 * callers outside coroutines can use it; that launch is not bound to any lifecycle.
 */
package de.talnolor.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import de.talnolor.utils.concurrency.alert
import talnolor.ClientInfo
import talnolor.ClientInfoSource
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ClientInfoUtils {
    suspend fun evaluateServersideClientInfo(context: Context, minimalState: ClientInfo.VersionState) {
        ClientInfoSource.get(context).let {
            if (it.versionState >= minimalState) {

                var message = it.message
                if (it.url != null) {
                    // When message is null, only the link text is shown.
                    message = (message ?: "") + context.getString(de.talnolor.common.R.string.haf_versionstate_link, it.url)
                }

                val messageView = LayoutInflater.from(context)
                        .inflate(de.talnolor.common.R.layout.haf_layout_versionstatus, null) as TextView
                // With neither a message nor a URL, the text view is left empty.
                if (message != null) {
                    WebContentUtils.setHtmlText(messageView, message)
                }

                context.alert(Text.FromResource(de.talnolor.common.R.string.haf_versionstate_title),
                        null,
                        messageView,
                        Text.FromResource(de.talnolor.common.R.string.haf_versionstate_button),
                        null,
                        null,
                        false)
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @JvmName("evaluateServersideClientInfo")
    fun evaluateServersideClientInfoJvm(context: Context, minimalState: ClientInfo.VersionState) {
        GlobalScope.launch {
            evaluateServersideClientInfo(context, minimalState)
        }
    }
}
