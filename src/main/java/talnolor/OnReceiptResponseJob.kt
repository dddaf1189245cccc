/*
 * Ties a receipt fragment to its view model while the fragment is at least STARTED. Three
 * coroutines collect the receipt response, error events and the loading flag, each into its own
 * collector. For the first receipt, the response collector shows any message. When that receipt
 * has a URL, it builds a DownloadManager request with optional Basic auth and an Accept-Language
 * header that falls back to en. It then names the PDF from the notification title and purchase id,
 * enqueues it and closes the screen. The error collector shows each handled error event as a
 * dialog. The loading collector mirrors the flag into the fragment.
 */
package talnolor

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.tickeos.mobile.android.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

class OnReceiptResponseJob(private val fragment: ReceiptFragment) {
    suspend fun run() {
        // repeatOnLifecycle cancels the child coroutines when the fragment drops below STARTED and
        // relaunches them on the next start. It suspends until the lifecycle is destroyed, so
        // run() does not return before then.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val scope = this

            // ResponseCollector
            scope.launch {
                // Observer for download response
                fragment.viewModel.receiptResponse.collect(DownloadResponseCollector(fragment))
            }

            // ErrorCollector
            scope.launch {
                fragment.viewModel.errors.collect(ErrorCollector(fragment))
            }

            // LoadingCollector
            scope.launch {
                fragment.viewModel.loading.collect(LoadingCollector(fragment))
            }
        }
    }

    private class DownloadResponseCollector(
        private val fragment: ReceiptFragment
    ) : FlowCollector<ReceiptResponseDto?> {
        override suspend fun emit(value: ReceiptResponseDto?) {
            // A null response does nothing: no dialog is shown and the screen stays open.
            if (value != null) {
                val response = value!!

                // Check response
                if (response.receipt.isEmpty()) {
                    Dialogs.fromResource(
                        R.string.eos_ms_error_unknown_error_occured,
                        fragment.requireContext()
                    ).show()
                    return
                }
                // Only the first receipt entry is used; any further entries are ignored.
                val dto = response.receipt[0]
                val message = dto.message
                val url = dto.url

                // The message is shown independently of the URL, so one response can both show a
                // message and start a download.
                if (message != null) {
                    MessageDialogs.fromMessage(fragment.requireContext(), message).show()
                }

                // If response from service is ok
                if (url != null) {
                    // Prepare download of file
                    fragment.downloadRequest = DownloadManager.Request(Uri.parse(url))
                    // Parsing is only used to log a MalformedURLException; building and enqueueing
                    // the request continues either way.
                    try {
                        URL(url)
                    } catch (e: MalformedURLException) {
                        ChunkedLogger.logThrowable("ReceiptFragment", e)
                    }

                    // Optional: Add header (user and password authentication) if credentials are available
                    val authenticationList = fragment.viewModel.credentialStore.credentials.value
                    // Only the first stored credential is used; with none, no Authorization header
                    // is sent.
                    if (authenticationList.isNotEmpty()) {
                        val authentication = authenticationList[0]
                        // Example: username a and password b give a:b, which is Base64-encoded
                        // without line breaks and sent after Basic.
                        val headerText =
                            authentication.username + ":" + authentication.password
                        val base64 = Base64.encodeToString(
                            headerText.toByteArray(TextCharsets.DEFAULT),
                            Base64.NO_WRAP
                        )
                        fragment.downloadRequest?.addRequestHeader(
                            "Authorization",
                            "Basic $base64"
                        )
                    }

                    // Add current selected language
                    fragment.downloadRequest?.addRequestHeader(
                        "Accept-Language",
                        PreferenceStore.getString2(
                            fragment.requireContext(),
                            CustomerLanguageKey.CUSTOMER_LANGUAGE,
                            "en"
                        )
                    )

                    // Replace spaces in the notification title
                    val downloadManager =
                        fragment.requireActivity()
                            .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val src = fragment.getText(R.string.eos_ms_tickeos_receipt_notification_title)
                        .toString()
                    val subStr = " "
                    val newStr = "-"
                    // Example: a title such as Receipt of trip becomes Receipt-of-trip, so the
                    // file name has no spaces.
                    val cleanNotificationTitle = StringUtils4.replace(src, subStr, newStr)

                    // Clean purchaseId as well
                    val src2: String = fragment.ticket!!.purchaseId
                    // fragment.ticket must be non-null at this point, or the !! on the line above
                    // throws.
                    val subStr2 = "Shop"
                    val newStr2 = ""
                    val cleanPurchaseId = StringUtils4.replace(src2, subStr2, newStr2)
                    // The cleaned title, cleaned purchase id and .pdf make one name. It serves
                    // both as the download title and as the file name in the public Downloads
                    // directory.
                    val fileName = StringUtils2.concat3(
                        cleanNotificationTitle, cleanPurchaseId, ".pdf"
                    )
                    // DownloadManager settings
                    fragment.downloadRequest?.setTitle(fileName)
                    fragment.downloadRequest?.setMimeType("application/pdf")
                    fragment.downloadRequest?.setNotificationVisibility(
                        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    fragment.downloadRequest?.setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        fileName
                    )

                    // Start download
                    downloadManager.enqueue(fragment.downloadRequest)

                    // Close receipt screen
                    fragment.closeScreen()
                } else {
                    // Close receipt screen
                    fragment.closeScreen()
                }
            }
        }
    }

    private class ErrorCollector(
        private val fragment: ReceiptFragment
    ) : FlowCollector<OneShotEvent<Throwable>> {
        override suspend fun emit(value: OneShotEvent<Throwable>) {
            // The error is shown only when markHandled returns true.
            val handled = value.markHandled()
            if (handled) {
                val error = value.content
                // Content is read and then set to null, so later reads of this event get null.
                value.content = null
                // Hides the loading indicator before the dialog, so an error never leaves it
                // spinning.
                fragment.setLoadingVisible(false)
                Dialogs.fromThrowable(fragment.requireContext(), error).show()
            }
        }
    }

    /**
     * Passes every loading value, including repeated ones, straight to the fragment.
     */
    private class LoadingCollector(
        private val fragment: ReceiptFragment
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.setLoadingVisible(value)
        }
    }
}
