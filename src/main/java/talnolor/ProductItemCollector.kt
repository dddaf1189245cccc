/*
 * Feeds every validity-hint emission to a ValidityHintCollector bound to the fragment.
 */
package talnolor

internal suspend fun collectValidityHint(productFragment: ProductFragment) {
    productFragment.viewModel.validityHintShared.flow.collect(ValidityHintCollector(productFragment))
}
