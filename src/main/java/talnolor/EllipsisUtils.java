/*
 * Computes horizontal shifts for lines that Android's Layout has ellipsized while the line
 * overhangs the layout width. One method handles left-to-right lines starting left of zero, the
 * other right-to-left lines ending past the width, and both return 0 otherwise.
 */
package talnolor;

import android.graphics.Paint;
import android.text.Layout;

public final class EllipsisUtils {

    public static final float ellipsisOffsetStart(Layout layout, int lineIndex, Paint paint) {
        float lineStart = layout.getLineLeft(lineIndex);
        if (layout.getEllipsisCount(lineIndex) > 0 && layout.getParagraphDirection(lineIndex) == 1
                && lineStart < 0.0F) {
            int effectiveLineStart = layout.getLineStart(lineIndex);
            int effectiveLineEnd = effectiveLineStart + layout.getEllipsisStart(lineIndex);
            // Ellipsis start relative to the line's left edge; e.g. lineLeft -20 and horizontal
            // 180 give 200, plus an ellipsis 10 wide gives 210, so with width 200 the result is 20
            // + (200 - 210) = 10, or 15 when centered.
            float horizontalStart = layout.getPrimaryHorizontal(effectiveLineEnd) - lineStart;
            float horizontalEnd = horizontalStart + paint.measureText("\u2026");
            if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                return Math.abs(lineStart) + (layout.getWidth() - horizontalEnd) / 2.0F;
            }
            return Math.abs(lineStart) + (layout.getWidth() - horizontalEnd);
        }
        return 0.0F;
    }

    public static final float ellipsisOffsetEnd(Layout layout, int lineIndex, Paint paint) {
        if (layout.getEllipsisCount(lineIndex) > 0 && layout.getParagraphDirection(lineIndex) == -1
                && layout.getWidth() < layout.getLineRight(lineIndex)) {
            int effectiveLineStart = layout.getLineStart(lineIndex);
            int effectiveLineEnd = effectiveLineStart + layout.getEllipsisStart(lineIndex);
            float horizontalStart = layout.getPrimaryHorizontal(effectiveLineEnd);
            // Distance from the line's right edge to the ellipsis; e.g. width 200, lineRight 220
            // and horizontal 40 give 180, plus 10 gives 190, so the result is 200 - 220 - 10 =
            // -30, or -25 when centered.
            float horizontalEnd = layout.getLineRight(lineIndex) - horizontalStart;
            float horizontalX2 = horizontalEnd + paint.measureText("\u2026");
            if (layout.getParagraphAlignment(lineIndex) == Layout.Alignment.ALIGN_CENTER) {
                return layout.getWidth() - layout.getLineRight(lineIndex) - (layout.getWidth() - horizontalX2) / 2.0F;
            }
            return layout.getWidth() - layout.getLineRight(lineIndex) - (layout.getWidth() - horizontalX2);
        }
        return 0.0F;
    }
}
