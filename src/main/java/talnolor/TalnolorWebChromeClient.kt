package talnolor

import android.content.Context
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

/**
 * A WebChromeClient that
 * - passes window creation requests to the [WebViewLinkHandler]
 * - requests geolocation permissions
 * - passes relevant further events to the given ChromeEventListener
 */
class TalnolorWebChromeClient(
    private val externalBrowserManager: ExternalBrowserManager,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val locationPrompter: GeolocationPermissionRequest? = null,
    private val permissionRequest: ActivityResultLauncher<Array<String>>? = null,
    private val allowMultiWindow: Boolean = false,
    private val callback: ChromeEventListener,
) : WebChromeClient() {
    /**
     * A callback to informed about certain events from the WebView.
     */
    abstract class ChromeEventListener {
        /**
         * Called when the webview wants to open the filechooser.
         *
         * @param webView the webview
         * @param filePathCallback the callback for the picked files
         * @param fileChooserParams the file chooser parameters
         */
        abstract fun onFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        )

        /**
         * Called when the page title of the webview changed.
         *
         * @param title the new title
         */
        open fun onTitle(title: String) {
        }

        /**
         * Called when the loading progress of the webview changed.
         *
         * @param progress the new progress
         */
        open fun onProgress(progress: Int) {
        }
    }

    /**
     * Window creation is decided entirely by WebViewLinkHandler; the returned Boolean tells the
     * WebView whether a new window will be supplied through resultMsg.
     */
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        return WebViewLinkHandler.handleCreateWindow(
            view,
            externalBrowserManager,
            isUserGesture,
            resultMsg,
            allowMultiWindow
        )
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        permissionCallback: GeolocationPermissions.Callback?
    ) {
        // The base implementation runs first; the prompt is only shown when both a permission
        // launcher and a prompter were supplied, otherwise the request gets no further answer
        // here.
        super.onGeolocationPermissionsShowPrompt(origin, permissionCallback)
        if (permissionRequest != null && locationPrompter != null) {
            // The request is launched in the lifecycle's coroutine scope, so it is cancelled if
            // the lifecycle is destroyed before the user answers.
            lifecycle.coroutineScope.launch {
                locationPrompter.requestPermission(
                    origin,
                    permissionCallback,
                    context,
                    permissionRequest
                )
            }
        }
    }

    /**
     * Progress runs from 0 to 100 and is forwarded unchanged.
     */
    override fun onProgressChanged(
        view: WebView,
        newProgress: Int
    ) {
        callback.onProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        callback.onTitle(title)
    }

    /**
     * Returning true tells the WebView the chooser is handled; the listener then owns
     * filePathCallback and must invoke it, even with null, or later file chooser requests are not
     * delivered.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        callback.onFileChooser(webView, filePathCallback, fileChooserParams)
        return true
    }
}
