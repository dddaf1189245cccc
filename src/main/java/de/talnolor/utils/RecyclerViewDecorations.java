/*
 * Item decorations that space RecyclerView items evenly. SpacesItemDecoration gives each item
 * horizontal spacing on both sides and vertical spacing below, plus top spacing only for the first
 * item. GridSpacesItemDecoration replaces the horizontal rule with a per-column split and adds
 * bottom spacing only where another row follows.
 */
package de.talnolor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewDecorations {

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacingHorizontal;
        public final int spacingVertical;

        public SpacesItemDecoration(int spacingHorizontal, int spacingVertical) {
            this.spacingHorizontal = spacingHorizontal;
            this.spacingVertical = spacingVertical;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacingHorizontal;
            outRect.right = spacingHorizontal;
            outRect.bottom = spacingVertical;

            // Add top margin only for the first item to avoid double space between items because the bottom margin is already present
            if ((parent.L(view) != null ? parent.L(view).getLayoutPosition() : -1) == 0) {
                outRect.top = spacingVertical;
            } else {
                outRect.top = 0;
            }
        }

    }

    public static class GridSpacesItemDecoration extends SpacesItemDecoration {

        public final int spanCount;
        public final boolean reverse;
        public final boolean includeEdge;

        /**
         * @param reverse if true the left and right offsets of the items are swapped.
         */
        public GridSpacesItemDecoration(int spanCount, int spacingHorizontal, int spacingVertical, boolean reverse) {
            // This constructor always passes false for includeEdge.
            this(spanCount, spacingHorizontal, spacingVertical, false, reverse);
        }

        /**
         * @param includeEdge whether the items of the last row also get the bottom spacing.
         */
        public GridSpacesItemDecoration(int spanCount, int spacingHorizontal, int spacingVertical, boolean includeEdge, boolean reverse) {
            super(spacingHorizontal, spacingVertical);
            this.spanCount = spanCount;
            this.includeEdge = includeEdge;
            this.reverse = reverse;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.L(view) != null ? parent.L(view).getAbsoluteAdapterPosition() : -1;
            int column = position % spanCount;

            // The split keeps the gaps between columns equal and leaves the outer edges at 0. With
            // 3 columns and spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0. Each inner gap is then 20+10=30.
            int leftEdge = spacingHorizontal * column / spanCount;
            int rightEdge = spacingHorizontal - spacingHorizontal * (column + 1) / spanCount;

            outRect.left = reverse ? rightEdge : leftEdge;
            outRect.right = reverse ? leftEdge : rightEdge;

            // RecyclerView passes a zeroed rect, so skipping this leaves the bottom at 0. With 7
            // items and 3 columns, position 3 gets bottom spacing (3+3<7), but positions 4, 5 and
            // 6 do not.
            if (includeEdge || ((position + spanCount) < parent.m.getItemCount())) {
                outRect.bottom = spacingVertical;
            }
        }
    }
}
