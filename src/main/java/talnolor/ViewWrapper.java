/*
 * Base ListItemView that forwards visibility, enabled state and click handling to the view from
 * the abstract getView. setHint shows the hint as secondary text unless a subclass overrides it. A
 * static helper builds a divider line.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import de.tickeos.mobile.android.R;

public abstract class ViewWrapper implements ListItemView {
    public static View createDivider(Context context) {
        // A width of -1 fills the parent. The height is 1 dp converted to pixels, and 12 dp
        // margins inset the line on the left and right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, EosViewUtils.dpToPx(1));
        layoutParams.setMargins(EosViewUtils.dpToPx(12), 0, EosViewUtils.dpToPx(12), 0);
        View view = new View(context);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(context.getColor(R.color.eos_ui_grey_500));
        return view;
    }

    @Override
    public final int getVisibility() {
        return getView().getVisibility();
    }

    @Override
    public final void setEnabled(boolean z) {
        getView().setEnabled(z);
    }

    @Override
    public void setHint(String str) {
        setSecondaryText(str);
    }

    @Override
    public final void setVisibility(int i) {
        getView().setVisibility(i);
    }

    /**
     * The fragment is passed straight through as the view's click listener.
     */
    public final void setOnClickListener(BaseFragment baseFragment) {
        getView().setOnClickListener(baseFragment);
    }
}
