/*
 * Decides whether the location picker may close. If the current location still equals the initial
 * one it fires the close event at once; otherwise it asks a save-or-discard question and waits for
 * its answer.
 */
package talnolor

import de.talnolor.common.R
import de.talnolor.utils.livedata.setEvent

class AskSaveFavoriteJob(private val controller: LocationPickerController) {

    suspend fun run() {
        if (controller.viewModel.currentLocation.value == controller.viewModel.initialLocation) {  // no new location selected
            controller.viewModel.closeEvent.setEvent()  // don't ask to add favorite
        } else {
            val question = controller.context.getString(R.string.haf_question_save_or_discard)
            // Suspends until the question yields a result, which is cast to Boolean. True fires
            // the close event; false leaves the picker open.
            val confirmed = AsyncUtils.awaitResult(
                AsyncUtils.create(
                    SaveOrDiscardQuestion(
                        controller,
                        question,
                        R.string.haf_yes,
                        R.string.haf_no,
                        null
                    )
                )
            ) as Boolean
            if (confirmed) {
                controller.viewModel.closeEvent.setEvent()
            }
        }
    }
}
