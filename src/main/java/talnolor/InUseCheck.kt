/*
 * Predicate that holds for IN_USE when not busy; a null busy flag counts as not busy.
 */
package talnolor

private class InUseCheck() : (UsageState, Boolean?) -> Boolean {
    override fun invoke(usage: UsageState, isBusy: Boolean?): Boolean {
        return usage == UsageState.IN_USE && isBusy != true
    }
}
