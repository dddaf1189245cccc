package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import kotlinx.coroutines.flow.Flow

/**
 * Initializes the lifecycle-bound error dialog handler for the given [Fragment].
 *
 * This function should be called on each `Fragment` that wants to display a dialog on error.
 *
 * @param flow Provides the flow of errors to observe.
 * @param onErrorHandled An optional callback that receives the result of the error dialog.
 */
fun Fragment.bindErrorHandling(
    flow: () -> Flow<*>,
    onErrorHandled: (Bundle) -> Unit = {},
) {
    val components = ComponentLookup.of(this)
    val context = requireContext()
    val errorParser = components.get(context, ErrorParser::class.java)
    val errorDialogHandler = ErrorDialogHandler(
        errorFlow = flow,
        childFragmentManager = childFragmentManager,
        startCollecting = { repeatOnViewLifecycle() },
        requestKey = "de.rendavia.mobility.core.ui.ERROR_HANDLING",
        onErrorHandled = onErrorHandled,
        errorParser = errorParser
    )
    // The listener uses the same request key as the handler, so dialog results reach
    // onErrorHandled. It is removed with this fragment's lifecycle.
    childFragmentManager.setFragmentResultListener(
        "de.rendavia.mobility.core.ui.ERROR_HANDLING",
        this,
        FragmentResultListener { _, bundle -> onErrorHandled(bundle) }
    )
    // Ties the handler to the fragment lifecycle.
    lifecycle.addObserver(
        ErrorHandlingLifecycleObserver(errorDialogHandler, this)
    )
    // Informs the handler each time the view owner changes, for example when the view is
    // recreated.
    viewLifecycleOwnerLiveData.observe(this, ObserverFunctionAdapter(ViewOwnerChangeHandler(errorDialogHandler)))
}
