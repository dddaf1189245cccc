/*
 * Relabels the proceed button from each emitted button state and stores that state's resolved
 * tracking string on the fragment.
 */
package talnolor

internal suspend fun collectProceedButtonState(productFragment: ProductFragment) {
    productFragment.viewModel.isLoginStepNeededFlow.flow.collect { productProceedButtonState ->
        productFragment.mBtnProceed.setText(productFragment.getString(productProceedButtonState.text))
        productFragment.trackingId = productFragment.getString(productProceedButtonState.trackingText)
    }
}
