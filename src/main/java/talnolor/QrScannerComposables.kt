package talnolor

import androidx.compose.runtime.Composable
import de.talnolor.android.R

/**
 * Collection of Compose [Composable] functions for the QR code scanner.
 */
object QrScannerComposables {
    /**
     * Camera button content.
     */
    @Composable
    fun ScannerButtonContent() {
        // The label comes from string resources rather than a hard-coded string.
        TariffInfoBoxContent(
            StringResources2.stringResource(R.string.haf_settings_qr_code_scanner_camera_button),
        )
    }
}
