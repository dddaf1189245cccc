/*
 * No-argument function with two modes chosen by kind. Kind 0 treats target as a function and sends
 * it the Dismiss action. Any other kind treats target as a Context and returns the indeterminate
 * drawable of the theme's progress bar style.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;

import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.AppUtils;

public final class DrawableOrNavProvider implements NoArgFunction {
    public final int kind;
    public final Object target;

    public DrawableOrNavProvider(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        int i = this.kind;
        if (i == 0) {
            NavigationAction4.Dismiss dismiss = NavigationAction4.Dismiss.INSTANCE;
            ((UnaryFunction) obj).invoke(dismiss);
            return Unit.INSTANCE;
        } else {
            int stable = OnlineImageView.DEFAULT_VALUE;
            Context context = (Context) obj;
            // The indeterminateDrawable attribute is read from the style resolved for
            // progressBarStyle. A resource id of 0 is the fallback when the attribute is absent.
            TypedArray attributes = context.obtainStyledAttributes(AppUtils.obtainResourceIdFromAttribute(context, android.R.attr.progressBarStyle), new int[]{android.R.attr.indeterminateDrawable});
            int resourceId = attributes.getResourceId(0, 0);
            // The typed array is recycled before the drawable is loaded, because only the id is
            // needed from it.
            attributes.recycle();
            return context.getDrawable(resourceId);
        }
    }
}
