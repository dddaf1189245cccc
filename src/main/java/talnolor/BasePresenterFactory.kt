/*
 * Card presenter that ignores the layout field and always binds a DiscountListItemFactory for its
 * host.
 */
package talnolor

class BasePresenterFactory(host: LayoutFieldPresenter) : BaseCardPresenter(host) {
    override fun createBinding(layoutField: BaseLayoutField): BaseFragment = DiscountListItemFactory(host)
}
