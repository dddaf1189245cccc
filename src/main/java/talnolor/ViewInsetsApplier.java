/*
 * Walks a view tree and shifts margins, padding or translation by the stored per-side offsets on
 * every child whose String tag matches TAG_PATTERN. Before the first change, the view's original
 * values are saved in a view tag, and each later call adds the offsets to those saved values.
 * Repeated calls therefore replace earlier shifts instead of adding to them.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class ViewInsetsApplier {
    /**
     * Amount added to the bottom side when a tag names "bottom". The other three offsets work the
     * same way for their sides.
     */
    public int offsetBottom;
    public int offsetLeft;
    public int offsetRight;
    public int offsetTop;
    public ViewGroup container;
    /**
     * Matches a code M, P or T followed by one or more "|side" parts, for example "P|left|bottom".
     * The whole tag must match.
     */
    public static final Pattern TAG_PATTERN = Pattern.compile("(T|M|P)(\\|(left|top|right|bottom))+");

    public final void applyTagOffsets(ViewGroup viewGroup, int depth) {
        // nested views are only searched down to this depth
        if (depth > 3) {
            return;
        }
        // Every child is visited and, if it is a ViewGroup, searched further, whether or not its
        // own tag matched.
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View childAt = viewGroup.getChildAt(index);
            Object tag = childAt.getTag();
            // tags such as "M|left|top" name the update type followed by the sides to offset
            if ((tag instanceof String) && TAG_PATTERN.matcher((String) tag).matches()) {
                // The code is the part before the first "|", so "M|left|top" gives "M".
                String typeCode = ((String) tag).split("\\|")[0];
                // codeMap holds all three codes, so a tag that passes the pattern always finds its
                // type.
                UpdateType updateType = UpdateType.codeMap.get(typeCode);
                if (updateType == null) {
                    throw new IllegalArgumentException(typeCode);
                }
                // Sides are found with contains, so a repeated side such as "T|left|left" counts
                // once.
                boolean hasLeft = ((String) tag).contains("left");
                boolean hasTop = ((String) tag).contains("top");
                boolean hasRight = ((String) tag).contains("right");
                boolean hasBottom = ((String) tag).contains("bottom");
                // The branches below follow declaration order (Margin, Padding, Translation), so
                // reordering the enum constants would change which branch each code reaches.
                int ordinal = updateType.ordinal();
                if (ordinal == 0) {
                    // Margins are saved only if the layout params support margins. Without them,
                    // nothing is saved and the margins are not changed below.
                    if (childAt.getTag(R.id.tag_original_margins) == null) {
                        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                            childAt.setTag(R.id.tag_original_margins, new Offsets(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin));
                        }
                    }
                    if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                        Object tag2 = childAt.getTag(R.id.tag_original_margins);
                        Offsets offsets = tag2 instanceof Offsets ? (Offsets) tag2 : new Offsets(0, 0, 0, 0);
                        // Only the named sides change. For example, with a saved left margin of
                        // 16, offsetLeft 24 gives 40, and a later offsetLeft of 30 gives 46, not
                        // 70.
                        marginLayoutParams2.setMargins(hasLeft ? this.offsetLeft + offsets.left : marginLayoutParams2.leftMargin, hasTop ? this.offsetTop + offsets.top : marginLayoutParams2.topMargin, hasRight ? this.offsetRight + offsets.right : marginLayoutParams2.rightMargin, hasBottom ? this.offsetBottom + offsets.bottom : marginLayoutParams2.bottomMargin);
                    }
                } else if (ordinal == 1) {
                    // The padding is saved on the first visit only, so later calls start from that
                    // saved padding.
                    if (childAt.getTag(R.id.tag_original_padding) == null) {
                        childAt.setTag(R.id.tag_original_padding, new Offsets(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), childAt.getPaddingBottom()));
                    }
                    Object tag3 = childAt.getTag(R.id.tag_original_padding);
                    Offsets offsets2 = tag3 instanceof Offsets ? (Offsets) tag3 : new Offsets(0, 0, 0, 0);
                    // Sides not named keep their current padding. Named sides become the offset
                    // plus the saved padding.
                    childAt.setPadding(hasLeft ? this.offsetLeft + offsets2.left : childAt.getPaddingLeft(), hasTop ? this.offsetTop + offsets2.top : childAt.getPaddingTop(), hasRight ? this.offsetRight + offsets2.right : childAt.getPaddingRight(), hasBottom ? this.offsetBottom + offsets2.bottom : childAt.getPaddingBottom());
                } else if (ordinal == 2) {
                    // The translation is saved truncated to int, and only X and Y are stored, in
                    // the left and top slots.
                    if (childAt.getTag(R.id.tag_original_translation) == null) {
                        childAt.setTag(R.id.tag_original_translation, new Offsets((int) childAt.getTranslationX(), (int) childAt.getTranslationY(), 0, 0));
                    }
                    Object tag4 = childAt.getTag(R.id.tag_original_translation);
                    Offsets offsets3 = tag4 instanceof Offsets ? (Offsets) tag4 : new Offsets(0, 0, 0, 0);
                    // Only "left" and "top" affect translation, moving X and Y. "right" and
                    // "bottom" have no effect here.
                    childAt.setTranslationX(hasLeft ? this.offsetLeft + offsets3.left : childAt.getTranslationX());
                    childAt.setTranslationY(hasTop ? this.offsetTop + offsets3.top : childAt.getTranslationY());
                } else {
                    throw new IllegalArgumentException("UpdateType not supported: " + updateType);
                }
            }
            // Recursion raises depth by one, so a call starting at depth 0 reaches four levels of
            // the tree.
            if (childAt instanceof ViewGroup) {
                applyTagOffsets((ViewGroup) childAt, depth + 1);
            }
        }
    }

    /**
     * The single-letter codes used in view tags. Each type's toString returns its code.
     */
    public enum UpdateType {
        Margin("M"),
        Padding("P"),
        Translation("T");

        /**
         * Built once, when the enum class is loaded, from every constant's code, so "M", "P" and
         * "T" map to their types.
         */
        public static final HashMap<String, UpdateType> codeMap;
        public final String code;

        static {
            HashMap<String, ViewInsetsApplier.UpdateType> map = new HashMap<>();
            codeMap = map;
            for (UpdateType type : values()) {
                map.put(type.code, type);
            }
        }

        @Override
        public final String toString() {
            return this.code;
        }

        UpdateType(String code) {
            this.code = code;
        }
    }

    /**
     * An immutable set of four int values, used to save a view's original margins, padding or
     * translation.
     */
    public static final class Offsets {
        public final int bottom;
        public final int left;
        public final int right;
        public final int top;

        public Offsets(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
