/*
 * Edit-mode duration sheet that posts each chosen duration to the parent fragment manager as a
 * fragment result, echoing the result key taken from its arguments.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.viewModels

class EditDurationFragment : DurationVariantsSheet() {
    override val screenType: DestinationInputType? = DestinationInputType.EDIT_DURATION
    private var resultKey: String? = null

    override val viewModel: EditDurationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null without the argument, and the result then carries a null key.
        resultKey = arguments?.getString("ARG_RESULT_KEY", null)
    }

    override fun selectDuration(duration: Int) {
        val result = Bundle()
        result.putInt("ARG_DURATION_SELECTION", duration)
        result.putString("ARG_RESULT_KEY", resultKey)
        val parent = parentFragmentManager
        parent.setFragmentResult("EditDurationScreen.requestKey", result)
    }
}
