package de.talnolor.app.menu.navigationactions

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import de.talnolor.android.R
import de.talnolor.main.TalnolorApp
import talnolor.MainActivityBase

/**
 * Only an inactive icon is given; the inactive icon stays 0.
 */
object DepartureQR: DefaultNavigationAction(
        tag = "departure_qrcode",
        title = R.string.haf_nav_title_qr,
        icon = R.drawable.haf_menu_qr_inactive,
) {

    override fun execute(activity: Activity) {
        // MainActivityBase asks for camera permission through its own launcher; other activities
        // are sent to TalnolorApp with an explicit QR action.
        if (activity is MainActivityBase) {
            activity.cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        } else {
            val qrIntent = Intent("de.talnolor.actions.DEPARTURE_QR")
            qrIntent.component = ComponentName(activity, TalnolorApp::class.java)
            activity.startActivity(qrIntent)
        }
    }
}
