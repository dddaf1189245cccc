/*
 * Card presenter that ignores the given layout field and binds a new CartProductListAdapter over
 * the inherited data provider.
 */
package talnolor;

public final class BufferedKeyFactory extends BaseCardPresenter {
    public BufferedKeyFactory(LayoutFieldPresenter dataProvider) {
        super(dataProvider);
    }

    @Override
    public final BaseFragment createBinding(BaseLayoutField layoutData) {
        return new CartProductListAdapter(dataProvider);
    }
}
