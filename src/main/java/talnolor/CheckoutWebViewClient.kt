/*
 * Runs a checkout WebView and ties its callbacks to the host fragments, which are assigned after
 * construction and may stay null. Page start and finish toggle the loading view and back handling,
 * and some main-frame load errors bring up a retry dialog. HTTP auth challenges go to a background
 * fetch, SSL errors are refused with a one-time explanation, and mail, phone and PDF links are
 * handled outside normal loading. The auth fields and flags are state shared with the listeners
 * this client is passed to.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import de.tickeos.mobile.android.R

open class CheckoutWebViewClient(val context: Context, val navigator: WebNavigator) :
    WebViewClient(), HttpAuthListener {
  var authHandler: HttpAuthHandler? = null
  var authHost: String? = null
  var authRealm: String? = null
  /**
   * Set after the first SSL dialog, so later SSL errors on this client are cancelled without
   * another dialog.
   */
  var sslErrorShown = false
  var webFragment: WebBaseFragment? = null
  var errorFragment: WebBaseFragment? = null
  /**
   * True from onPageFinished until the next onPageStarted.
   */
  var pageFinished = false

  final override fun onPageFinished(view: WebView, url: String?) {
    pageFinished = true
    val fragment = webFragment
    if (fragment != null) {
      // loadingView must be non-null whenever webFragment is set, or this throws.
      fragment.loadingView!!.visibility = View.GONE
      // The back callback is on only while the WebView has history, so back presses step through
      // page history; with no WebView it is off.
      fragment.onBackPressedCallback.isEnabled = fragment.webView?.canGoBack() == true
    }
    super.onPageFinished(view, url)
  }

  override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
    CookieManager.getInstance().getCookie(url)
    pageFinished = false
    val fragment = webFragment
    if (fragment != null) {
      fragment.loadingView!!.visibility = View.VISIBLE
    }
  }

  final override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    val fragment = errorFragment
    // Errors for sub-resources are ignored, as is every error when no errorFragment is set, so
    // only a failed page load interrupts the user.
    if (fragment != null && request.isForMainFrame) {
      view.stopLoading()
      val status = WebViewErrorStatus(error.errorCode)
      // Only timeout, connect and host lookup failures offer a retry.
      when (status.code) {
        -8, -6, -2 -> {
          // The WebView is hidden behind a dialog that cannot be dismissed by back or an outside
          // touch, so retry or cancel must be chosen.
          fragment.webView?.visibility = View.INVISIBLE
          val alertBuilder =
              Dialogs.createStatusDialog(fragment.requireContext(), WebViewErrorStatus(2)).apply {
                setPositiveButton(
                    R.string.eos_ms_error_network_buy_timeout_retry,
                    ReloadOnClickListener(fragment),
                )
                setNegativeButton(
                    R.string.eos_ms_error_network_buy_timeout_cancel,
                    CancelOnClickListener(fragment, 0),
                )
                setNeutralButton(null, null)
                setCancelable(false)
              }
          alertBuilder.show()
        }
      }
    }
  }

  final override fun onReceivedHttpAuthRequest(
      view: WebView,
      handler: HttpAuthHandler,
      host: String,
      realm: String,
  ) {
    // The handler, host and realm are kept in fields because the credential fetch runs in a
    // coroutine after this callback returns, with this client as its listener.
    authHandler = handler
    authHost = host
    authRealm = realm
    val request = HttpAuthRequest()
    ServiceLocator.getService(context).inject(request)
    CoroutineLauncher.createDeferredDefault(
        CoroutineScopeFactory.withJob(request.coDispatchers.getSecondSpec()),
        null,
        null,
        HtaccessFetchCoroutine(
            request,
            host,
            realm,
            this,
            null,
        ),
        3,
    )
  }

  final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, e: SslError) {
    // The load is always cancelled first, whether or not a dialog is shown.
    handler.cancel()
    if (!sslErrorShown) {
      val reason = e.primaryError
      val ctx = context
      val builder = StringBuilder()
      builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_pre))
      builder.append("\n")
      // Values 0 to 3 are the SslError constants for not yet valid, expired, hostname mismatch and
      // untrusted; any other code is shown by number in the unknown-error text.
      val message =
          when (reason) {
            0 -> builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_not_yet_valid)).toString()
            1 -> builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_expired)).toString()
            2 -> builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_id_mismatch)).toString()
            3 -> builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_untrusted)).toString()
            else -> builder.append(ctx.getString(R.string.eos_ms_ssl_error_msg_unknown, reason.toString())).toString()
          }
      val alertBuilder =
          AlertDialog.Builder(ctx).apply {
            setTitle(R.string.eos_ms_ssl_error_title)
            setMessage(message)
            setPositiveButton(R.string.eos_ms_ssl_error_btn_negative, null)
            setOnDismissListener(SslErrorDismissListener(this@CheckoutWebViewClient))
          }
      alertBuilder.show()
      val trackerHolder = TrackerHolder.getInstance()
      trackerHolder.setCustomKey("global", message)
      sslErrorShown = true
    }
  }

  /**
   * Returning true keeps the WebView from loading the URL itself; only URLs matching none of the
   * cases below return false.
   */
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    val uri = request.url
    val urlString = uri.toString()
    val ctx = context
    // With no network every navigation is dropped without a message.
    if (!NetworkUtils.isConnected(ctx)) return true

    if (urlString.startsWith("mailto:")) {
      val parts = "receiver=" + urlString.substring(7).replaceFirst('?', ';').replace('&', ';') + ";"
      val receiverEmail = parts.split(";").dropLastWhile { it.isEmpty() }
      var mailToSubject = ""
      var mailToAddress = ""
      for (part in receiverEmail) {
        val pair = part.split("=").dropLastWhile { it.isEmpty() }
        if (pair.size == 2) {
          if (pair[0] == "receiver") {
            mailToAddress = pair[1]
          } else if (pair[0] == "subject") {
            mailToSubject = pair[1]
          }
        }
      }
      val i = Intent("android.intent.action.SEND")
      i.type = "plain/text"
      i.putExtra("android.intent.extra.EMAIL", arrayOf(mailToAddress))
      i.putExtra("android.intent.extra.SUBJECT", mailToSubject)
      ctx.startActivity(Intent.createChooser(i, "Send mail..."))
      return true
    } else if (urlString.startsWith("tel:")) {
      return true
    } else if (urlString.endsWith("pdf") && !urlString.contains("docs.google.com")) {
      val newUrl = "http://docs.google.com/gview?embedded=true&url=${Uri.encode(urlString)}"
      view.loadUrl(newUrl)
      return true
    }

    return false
  }
}
