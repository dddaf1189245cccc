/*
 * Serves two callbacks on one target: a task success hands the cloud message to the Firebase
 * messaging target, and a login result can click the summary fragment's navigation button.
 */
package talnolor

import android.os.Bundle
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging

class LoginSuccessListener(private val target: Any) : OnSuccessListener<Any?>, LoginResultCallback {

    override fun onSuccess(obj: Any?) {
        FirebaseMessaging.j(this.target as FirebaseMessaging, obj as CloudMessage)
    }

    override fun onLoginResult(bundle: Bundle, key: String?) {
        val TAG = SummaryFragment.DEFAULT_FLAG
        if (bundle.getString("LOGIN_RESULT_BUNDLE_KEY") == "LOGIN_SUCCESS") {
            val fragment = target as SummaryFragment
            // Navigation is triggered only after a successful login with a confirmed purchase; in
            // every other case nothing happens.
            if (fragment.mobileShopSession.hasConfirmedPurchase()) {
                fragment.mNavigationButton.callOnClick()
            }
        }
    }
}
