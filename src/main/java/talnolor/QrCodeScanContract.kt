/*
 * An activity result contract that launches the app's QR scanner in X mode with hint and error
 * texts, then turns the scanned code into a Location.
 */
package talnolor

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.QrCodeScanner
import de.talnolor.android.R
import de.talnolor.model.Location
import kotlinx.serialization.json.Json

class QrCodeScanContract : ActivityResultContract<Void?, Location?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        // setPackage keeps this implicit action inside the app's own package.
        return Intent("de.talnolor.actions.QRCODE")
            .setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.X_MODE)
            .putExtra("de.talnolor.extras.HINT_TEXT", context.getString(R.string.haf_xbook_scan_vehicle_code))
            .putExtra("de.talnolor.extras.ERROR_MESSAGE", context.getString(R.string.haf_xbook_scan_vehicle_code_failed))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Location? {
        // A result that isn't OK, or a missing intent or code, gives null.
        if (resultCode == RESULT_OK && intent != null) {
            val xCode = intent.getStringExtra("de.talnolor.extras.QR_CODE")
            if (xCode != null) {
                // The code is parsed as Location JSON, and malformed text throws rather than
                // giving null.
                return Json.decodeFromString(Location.serializer(), xCode)
            }
        }
        return null
    }
}
