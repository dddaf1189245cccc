/*
 * Draws a divider drawable under every attached list child, inset from both sides by a horizontal
 * padding, and gives each item a vertical margin; getItemOffsets writes the bottom margin that
 * onDraw reads back to place each divider.
 */
package talnolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.tickeos.mobile.android.R;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final float horizontalPadding;
    public final float verticalPadding;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Item views must have MarginLayoutParams, or this cast throws; the padding is truncated
        // to whole pixels, so 8.75 becomes 8 on both margins.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int i = (int) this.verticalPadding;
        layoutParams.bottomMargin = i;
        layoutParams.topMargin = i;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int i = (int) this.horizontalPadding;
        // Example: a width of 1080 and a padding of 16.5 give a divider from x 16 to x 1064.
        int width = recyclerView.getWidth() - ((int) this.horizontalPadding);
        int childCount = recyclerView.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = recyclerView.getChildAt(i2);
            Drawable drawable = this.divider;
            // The divider's top sits just below the child's bottom margin, and its height is the
            // drawable's intrinsic height.
            int bottom = ((RecyclerView.LayoutParams) childAt.getLayoutParams()).bottomMargin + childAt.getBottom();
            drawable.setBounds(i, bottom, width, drawable.getIntrinsicHeight() + bottom);
            drawable.draw(canvas);
        }
    }

    public ListDividerDecoration(int i, Context context) {
        this.divider = context.getDrawable(i);
        // getDimension returns a pixel value as a float, already scaled for the current display.
        this.horizontalPadding = context.getResources().getDimension(R.dimen.eos_ms_tickeos_product_list_divider_padding_horizontal);
        this.verticalPadding = context.getResources().getDimension(R.dimen.eos_ms_tickeos_product_list_divider_padding_vertical);
    }
}
