/*
 * Supplies the push messaging token under a fixed key. In library builds it asks the push
 * registration handler; otherwise it suspends the caller until the Firebase Messaging token task
 * completes.
 */
package de.talnolor.firebase.messaging

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.proguard.Keep
import de.talnolor.utils.AppUtils
import talnolor.KeyedValueSource
import kotlin.coroutines.suspendCoroutine

@Keep
class MessagingTokenProvider : KeyedValueSource<String?> {
    override fun getKey(): String = "HAF.KEY_MESSAGING_TOKEN_PROVIDER"

    override suspend fun getValue(context: Context, bundle: Bundle?): String? {
        return if (AppUtils.isLibrary()) {
            PushRegistrationHandler.instance.getRegistrationId(context)
        } else {
            // TokenCompleteListener resumes this continuation once, with the token or with an
            // exception.
            suspendCoroutine { continuation ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenCompleteListener(continuation))
            }
        }
    }
}
