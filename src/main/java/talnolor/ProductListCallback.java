/*
 * When products load, builds a presenter for each field of each form in the action model and keeps
 * those that have a view in the page's subFields. It then wraps them in a new FieldGroupPresenter
 * that is registered with the page.
 */
package talnolor;

import android.widget.LinearLayout;

public final class ProductListCallback implements ProductCallback {
    public final SubproductFieldPage owner;
    public final LinearLayout container;

    public ProductListCallback(SubproductFieldPage subproductFieldPage, LinearLayout linearLayout) {
        this.owner = subproductFieldPage;
        this.container = linearLayout;
    }

    @Override
    public final void onProductsLoaded(ActionModel actionModel) {
        SubproductFieldPage subproductFieldPage = this.owner;
        LayoutFieldPresenter layoutFieldPresenter = subproductFieldPage.layoutPresenter;
        // A null model changes nothing, leaving any earlier group presenter in place.
        if (actionModel != null) {
            for (InputForm inputForm : actionModel.a()) {
                for (BaseLayoutField baseLayoutField : inputForm.getFields()) {
                    LayoutFieldPresenter layoutFieldPresenter2 = new LayoutFieldPresenter(subproductFieldPage.r(), layoutFieldPresenter.host, baseLayoutField, layoutFieldPresenter.block, this.container);
                    if (layoutFieldPresenter2.hasView) {
                        // subFields is appended to without being cleared, so a repeated load adds
                        // to the entries from earlier loads.
                        subproductFieldPage.subFields.add(layoutFieldPresenter2);
                    }
                }
            }
            subproductFieldPage.presenter = new FieldGroupPresenter(subproductFieldPage.r(), subproductFieldPage.subFields, actionModel, layoutFieldPresenter.listeners);
            FieldGroupPresenter groupPresenter = subproductFieldPage.presenter;
            groupPresenter.g = true;
            groupPresenter.f.add(subproductFieldPage);
        }
    }
}
