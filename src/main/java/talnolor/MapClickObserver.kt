/*
 * Shows an "On Map clicked!" toast on each change, unless the fragment has no context.
 */
package talnolor

class MapClickObserver(val fragment: ComponentDemoFragment) : ChangeObserver<Unit> {
    override fun onChanged(value: Unit) {
        this.fragment.context?.apply {
            ToastUtils.showToast(this, "On Map clicked!")
        }
    }
}
