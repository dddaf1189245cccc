/*
 * Supplies a value by kind. Kind 0 reads a required fragment-result key string from the screen's
 * arguments. Any other kind finds the title TextView of the news feed view.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.ui.news.view.NewsFeedView;

public final class ViewProvider2 implements NoArgFunction {
    public final int kind;
    public final Object object;

    public ViewProvider2(int i, Object obj) {
        this.kind = i;
        this.object = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = null;
        switch (this.kind) {
            case 0:
                String string = ((CombinedMapSettingsScreen) this.object).requireArguments().getString("de.talnolor.arguments.FRAGMENT_RESULT_KEY");
                if (string != null) {
                    obj = string;
                }
                // A missing or null argument throws IllegalArgumentException instead of returning
                // null.
                if (obj != null) {
                    return obj;
                }
                throw new IllegalArgumentException("argument 'de.talnolor.arguments.FRAGMENT_RESULT_KEY' is required, but was not passed");
            default:
                boolean pushEnabled = NewsFeedView.PUSH_ENABLED;
                int titleId = de.talnolor.android.R.id.news_feed_view_title;
                // findViewById returns null when the view has no descendant with this id.
                return (TextView) ((NewsFeedView) this.object).findViewById(titleId);
        }
    }
}
