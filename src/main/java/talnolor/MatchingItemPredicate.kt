/*
 * Tests whether an item's key equals the given MessageDialogModel, using equals.
 */
package talnolor

public class MatchingItemPredicate(private val matchingData: MessageDialogModel) : (FadeInFadeOutAnimationItem2) -> Boolean {
    override fun invoke(item: FadeInFadeOutAnimationItem2): Boolean = item.key == matchingData
}
