/*
 * Once the fragment reaches the created state, restores saved redirect state, then checks the
 * intent's redirect URI every time the fragment resumes.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withCreated

internal suspend fun RedirectController.observeRedirectLifecycle() {
    fragment.lifecycle.withCreated(RedirectRestoreAction(this@observeRedirectLifecycle))
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        handleRedirectUri()
    }
}
