/*
 * Creates a ComposeBinding for a View; Defaults holds one shared ViewRecomposerFactory constant.
 */
package talnolor;

import android.view.View;

public interface BindingFactory {
    ComposeBinding createBinding(View view);

    final class Defaults {
        public static final ViewRecomposerFactory DEFAULT = new ViewRecomposerFactory();
    }
}
