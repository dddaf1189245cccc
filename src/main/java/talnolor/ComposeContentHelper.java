/*
 * Installs composable content as an activity's view by looking at the first child of the window's
 * content frame. An existing ComposeView there only receives the new content. Otherwise a new
 * ComposeView is created, the decor view gets owner references wherever none are set, and the new
 * view becomes the activity's content.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeContentHelper {

    /**
     * Both dimensions are -2, the platform value of WRAP_CONTENT.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS =
            new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(
            HostActivity activity, ComposableContent content) {

        // getChildAt(0) returns null when the content frame is empty, which falls through to the
        // creation branch.
        View child = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        ComposeView existingComposeView = null;
        if (child instanceof ComposeView) {
            existingComposeView = (ComposeView) child;
        }

        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(activity, null, 6);
            composeView.setParentCompositionContext(null);

            composeView.setContent(content);

            // The decor view needs the owners a composition looks up in the view tree.
            View decorView = activity.getWindow().getDecorView();
            // Each owner is set only when it is missing, so owners already installed on the decor
            // view are kept.
            if (LifecycleOwnerViews.get(decorView) == null) {
                LifecycleOwnerViews.set(decorView, activity);
            }

            if (ViewModelOwnerViews.get(decorView) == null) {
                ViewModelOwnerViews.set(decorView, activity);
            }

            if (androidx.savedstate.a.a(decorView) == null) {
                androidx.savedstate.a.b(decorView, activity);
            }

            // Runs after the owners are in place on the decor view, so they are present before the
            // new view enters that view tree.
            activity.setContentView(composeView, WRAP_CONTENT_PARAMS);
        }
    }
}
