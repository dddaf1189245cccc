package talnolor

import android.os.Bundle
import androidx.fragment.app.viewModels

class EditDurationFragment : DurationVariantsSheet() {
    private val screenType = DestinationInputType.EDIT_DURATION
    private var resultKey: String? = null

    private val durationViewModel by viewModels<EditDurationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result key may be missing, in which case null is sent back with the result.
        resultKey = arguments?.getString("ARG_RESULT_KEY", null)
    }

    override fun getScreenName() = screenType

    override fun getViewModel() = durationViewModel

    /**
     * Sends the chosen duration to the parent FragmentManager under a fixed request key. The
     * listener there must use the same key and bundle names.
     */
    override fun selectDuration(duration: Int) {
        val result = Bundle()
        result.putInt("ARG_DURATION_SELECTION", duration)
        result.putString("ARG_RESULT_KEY", resultKey)
        val parent = parentFragmentManager
        parent.setFragmentResult("EditDurationScreen.requestKey", result)
    }
}
