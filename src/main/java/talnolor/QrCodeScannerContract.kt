package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.QrCodeScanner

/**
 * Activity Result Contract for launching the QR code scanner in simple mode.
 *
 * Will return null in case the returned activity result did not indicate success or carried no intent.
 */
class QrCodeScannerContract : ActivityResultContract<Void?, String?>() {
  /**
   * setPackage keeps the action inside this app, so only its own scanner can receive the intent.
   */
  override fun createIntent(context: Context, input: Void?): Intent =
    Intent("de.talnolor.actions.QRCODE").setPackage(context.packageName)
      .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.SIMPLE)

  override fun parseResult(resultCode: Int, intent: Intent?): String? =
    if (resultCode == Activity.RESULT_OK && intent != null) {
      // Still null when the scanner set no QR code extra.
      intent.getStringExtra("de.talnolor.extras.QR_CODE")
    } else {
      null
    }
}
