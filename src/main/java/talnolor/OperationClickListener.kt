/*
 * Click handler that looks up the button's operation in the view model's current operations list
 * by id. It runs the operation with a PerformOperationAction built from the clicked view's
 * context, and does nothing when the list is null or has no match.
 */
package talnolor

import android.view.View

class OperationClickListener constructor(private val fragment: BookingDetailsFragment, private val operation: BookingDetailsViewModel.ButtonAttributes) : View.OnClickListener {
    override fun onClick(it: View) {
        val viewModel = fragment.viewModel
        val context = it.context
        val operationId = operation.operation
        val models = viewModel.operations.value as List<OperationModel>? ?: return
        val model = models.firstOrNull { candidate -> candidate.id == operationId }
        if (model != null) {
            viewModel.runOperation(operationId, PerformOperationAction(context, viewModel, model, operationId, null))
        }
    }
}
