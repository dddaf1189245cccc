/*
 * Builds and shows a dialog describing the running app when the attached view is clicked. It puts
 * the current backend's orgId, the package name, the version code and the signature hashes into
 * one text block. That text becomes the dialog message and is also handed to the copy button's
 * listener. Hashing is done by AppInfoFragment.collectSignatureHashes, which is given a list that
 * is read back afterwards.
 */
package talnolor

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertController
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AppInfoClickListener(@JvmField val fragment: AppInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val orgId = AppConfig.getCurrentBackend().getOrgId()
        val appId = fragment.requireContext().applicationContext.packageName
        // If the package info cannot be found, the version shows as "unknown" and the dialog still
        // opens.
        val version = try {
            fragment.requireContext().packageManager.getPackageInfo(appId, 0).versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            "unknown"
        }
        val mainText = buildString {
            append("Owner ID (orgId): $orgId")
            append("\n\n")
            append("Application ID:\n")
            append(appId)
            append("\n\n")
            append("Version(Code): $version")
            append("\n\n")
            append("Signatures (SHA-256):\n")

            val signatureHexList = ArrayList<String>()
            try {
                // From API 28 (P) the signing-info API is used; older releases fall back to the
                // deprecated GET_SIGNATURES flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val signingInfo = fragment.requireContext().packageManager.getPackageInfo(
                        appId, PackageManager.GET_SIGNING_CERTIFICATES
                    ).signingInfo!!
                    // With several signers, the current APK signers are listed; with a single
                    // signer, its whole certificate history is listed instead.
                    if (signingInfo.hasMultipleSigners()) {
                        AppInfoFragment.collectSignatureHashes(signatureHexList, signingInfo.apkContentsSigners)
                    } else {
                        AppInfoFragment.collectSignatureHashes(signatureHexList, signingInfo.signingCertificateHistory)
                    }
                } else {
                    AppInfoFragment.collectSignatureHashes(
                        signatureHexList,
                        @Suppress("DEPRECATION")
                        fragment.requireContext().packageManager.getPackageInfo(
                            appId, PackageManager.GET_SIGNATURES
                        ).signatures!!
                    )
                }
            } catch (e: Exception) {
                // Any failure here, including a null result hitting a !! check, is only logged.
                // The signature section then stays empty or partial, and the dialog is still
                // shown.
                ChunkedLogger.logThrowable("AppInfoFragment", e)
            }

            // Each hash is followed by a blank line, matching the spacing between the other
            // sections.
            signatureHexList.forEach {
                append(it)
                append("\n\n")
            }
        }
        val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
        val alertParams: AlertController.b = dialogBuilder.a
        alertParams.e = "Motics RiskMatrix"
        alertParams.g = mainText
        dialogBuilder.r("OK", DismissOnClickListener())
        // The copy listener receives exactly the text shown in the dialog.
        dialogBuilder.o("Copy", CopyToClipboardListener(fragment, mainText))
        val dialog = dialogBuilder.a()
        dialog.show()
    }
}
