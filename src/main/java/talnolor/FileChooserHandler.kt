package talnolor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens the system file picker for a web page's file input and hands the picked files back to the
 * page. Made in the activity's or screen's onCreate, since the result launcher must be registered
 * before it starts.
 */
class FileChooserHandler(activity: ActivityResultCaller) {

    private var pendingCallback: ValueCallback<Array<Uri>>? = null

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        // A cancelled pick answers null, which the page takes as no file chosen.
        pendingCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        pendingCallback = null
    }

    fun handle(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
        // A page may ask again before the last pick came back; the earlier request then gets no file.
        pendingCallback?.onReceiveValue(null)
        pendingCallback = filePathCallback
        val intent: Intent = fileChooserParams.createIntent()
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            pendingCallback = null
            filePathCallback.onReceiveValue(null)
        }
    }
}
