/*
 * Two suppliers chosen by kind. Kind 0 builds an initializer registry that registers a
 * DispatchLambda7 wrapping the price formatter for SettingsHolder, and returns the built result.
 * Any other kind looks up the alarm view inside the news feed view.
 */
package talnolor;

import de.talnolor.ui.news.view.NewsFeedView;

import kotlin.jvm.internal.Reflection;

public final class ViewSupplier2 implements NoArgFunction {
    public final int kind;
    public final Object source;

    public ViewSupplier2(int kind, Object obj) {
        this.kind = kind;
        source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:

                InitializerRegistry registry = new InitializerRegistry();
                PriceFormatter formatter = (PriceFormatter) source;
                DispatchLambda7 initializer = new DispatchLambda7(0, formatter);
                registry.register(Reflection.getOrCreateKotlinClass(SettingsHolder.class), initializer);

                return registry.build();

            default:
                NewsFeedView newsFeedView = (NewsFeedView) source;
                // findViewById returns null when no child with this id exists.
                return newsFeedView.findViewById(de.talnolor.android.R.id.news_feed_view_alarm);
            }
    }
}
