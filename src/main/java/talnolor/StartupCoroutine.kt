/*
 * Finishes app startup once every startup job has completed. If the coroutine is still active and
 * the activity is not finishing, it marks the activity initialized, inflates the main layout,
 * handles the launch intent, makes sure navigation has a root stack, and sets the drawer lock and
 * window background. It may then show the smart review dialog.
 */
package talnolor

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.reviews.view.SmartReviewView
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.ensureActive

class StartupCoroutine(private val coordinator: StartupTaskRunner) {
    suspend fun run(scope: CoroutineScope) {
        val deferredTasks = coordinator.tasks.map { it.job }
        // Waits for every startup task to end.
        deferredTasks.joinAll()
        // ensureActive throws a CancellationException if the scope was cancelled during the join,
        // so no UI work runs after cancellation.
        scope.coroutineContext.ensureActive()
        val activity = coordinator.activity
        // A finishing activity skips all of the setup below.
        if (!activity.isFinishing) {
            activity.initialized.set(true)
            activity.startupInProgress = false
            val smartReviewManager = SmartReviewManager.getInstance(activity)
            activity.inflateMainLayout()
            if (activity.handleLaunchIntent()) {
                activity.restoredFromState = true
            }
            val nav: BackstackScreenNavigation = activity.viewNavigation as BackstackScreenNavigation
            // The main stack is pushed only when navigation shows no screen and holds no stacks,
            // so any existing stack is left untouched.
            if (nav.currentScreen == null && nav.stackCount == 0) {
                val mainStack = MainActivityBase.mainStackAction
                nav.pushStack(mainStack)
            }
            activity.updateDrawerLockState()
            activity.window.decorView.setBackgroundResource(R.drawable.haf_background_window)
            if (AppUtils.isPlayStoreAvailable(smartReviewManager.appContext)) {
                val conversationStore = smartReviewManager.database
                // The dialog needs the Play Store, a non-null database, a positive answer from the
                // feedback store, and the SMARTREVIEW_AS_DIALOG config flag, which defaults to
                // false.
                if (conversationStore != null && smartReviewManager.feedbackStore.shouldAskForReview(conversationStore) &&
                    TalnolorAppConfig.instance.getBoolean("SMARTREVIEW_AS_DIALOG", false)
                ) {
                    val studyListener = TopicSubscribeListener(smartReviewManager)
                    val smartDialog = LayoutInflater.from(activity).inflate(R.layout.haf_view_smart_review_dialog, null) as SmartReviewView
                    val builder = AlertDialog.Builder(activity)
                    builder.setView(smartDialog)
                    builder.setOnDismissListener(SmartReviewDismissListener(studyListener))
                    val smartDialogView = builder.create()
                    smartDialog.setStateChangedListener(ReviewActivityListener(smartDialogView))
                    smartDialogView.show()
                }
            }
        }
    }
}
