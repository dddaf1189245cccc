/*
 * Draws one row of product signets for a location. LineIndex reduces the location's products to
 * deduplicated, grouped entries. setLocation folds those entries into ProductColumn objects, each
 * an icon followed by its colored labels. onDraw paints the columns from the leading edge in
 * either reading direction until the width runs out, drawing an ellipsis in place of the first
 * label that no longer fits. A single SignetTextMeasurer is reused for every label, so its label
 * and colors are overwritten before each measure and draw, and the height is the taller of the
 * first column icon and the renderer's total height, applied in onMeasure.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.model.Location;
import de.talnolor.model.Product;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ProductResourceProvider;

import talnolor.SignetTextMeasurer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class LocationProductsView extends View {
    public int lineNameSize;

    public final RectF textRect = new RectF();
    public final Rect clipBounds = new Rect();
    /**
     * Measured once per draw and drawn in place of a label that would cross the edge.
     */
    public final String ellipsis = new String(Character.toChars(0x2026));

    public final int iconMargin;
    public final boolean rtl;
    public final SignetTextMeasurer lineRenderer;
    /**
     * Upper bound for icon bitmaps; ProductColumn scales taller icons down to it.
     */
    public final int maxIconHeight;
    /**
     * Size of the first column icon found in setLocation. onDraw reserves iconWidth plus
     * iconMargin for each column still to come when testing whether a label fits.
     */
    public int iconWidth;
    public int iconHeight;
    /**
     * Zero until setLocation or setTextSize computes it, so until then the view measures to its
     * vertical padding only.
     */
    public int lineHeight = 0;

    public LineIndex lineIndex;

    public final ArrayList<ProductColumn> columns = new ArrayList<>();

    /**
     * One icon plus the labels drawn after it. The five lists are parallel: setLocation appends to
     * all of them for each entry, so index i in each list refers to the same label, and onDraw
     * reads them by that index.
     */
    public final class ProductColumn {
        public final Bitmap icon;
        public final String key;
        public final ArrayList<String> names = new ArrayList<>();
        public final ArrayList<Integer> backgroundColors = new ArrayList<>();
        public final ArrayList<Integer> foregroundColors = new ArrayList<>();
        public final ArrayList<Integer> borderColors = new ArrayList<>();
        public final ArrayList<String> resourceKeys = new ArrayList<>();

        public ProductColumn(Drawable icon, String key) {
            Bitmap bitmap = GraphicUtils.toBitmapOrNull(icon);
            // Only taller icons are scaled, keeping the aspect ratio. For example, a 60x48 icon
            // with maxIconHeight 24 gives factor 0.5 and a 30x24 bitmap. Shorter icons are kept as
            // converted, and a null conversion leaves icon null.
            if (bitmap != null && bitmap.getHeight() > maxIconHeight) {
                float scaleFactor = (float) maxIconHeight / bitmap.getHeight();
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scaleFactor), Math.round(bitmap.getHeight() * scaleFactor), true);
            }
            this.icon = bitmap;
            this.key = key;
        }
    }

    public LocationProductsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // The lineNameSize attribute falls back to the haf_t4 dimension.
        final TypedArray ta = getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.LocationProductsView, 0, 0);
        try {
            this.lineNameSize = ta.getDimensionPixelSize(R.styleable.LocationProductsView_lineNameSize,
                    getResources().getDimensionPixelSize(R.dimen.haf_t4));
        } finally {
            ta.recycle();
        }
        Resources res = context.getResources();
        final int margin = res.getDimensionPixelSize(R.dimen.haf_product_margin_line_names);
        this.maxIconHeight = res.getDimensionPixelSize(R.dimen.haf_product_icon_maxheight);
        this.iconMargin = res.getDimensionPixelSize(R.dimen.haf_product_margin_icons);
        this.rtl = AppUtils.isRtl(context);
        this.lineRenderer = new SignetTextMeasurer(context, new SignetTextMeasurer.SignetStyle(context));
        this.lineRenderer.setTextSize(lineNameSize);
        // Labels sit flush vertically, and the margin goes only on the trailing side: right for
        // left-to-right, left for right-to-left.
        lineRenderer.style.paddingBottom = 0;
        lineRenderer.style.paddingTop = 0;
        lineRenderer.style.paddingLeft = this.rtl ? margin : 0;
        lineRenderer.style.paddingRight = this.rtl ? 0 : margin;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // maxX is the right content edge. In RTL drawing starts there and moves left; otherwise it
        // starts at the left padding and moves right.
        final int maxX = canvas.getWidth() - getPaddingRight();
        int startX = rtl ? maxX : getPaddingLeft();
        final int topY = getPaddingTop();

        canvas.getClipBounds(clipBounds);

        // Once a label is cut or replaced by the ellipsis this stays false, so later columns still
        // get their icons but none of their labels.
        boolean completelyShown = true;
        final float ellipsisWidth = lineRenderer.getTextWidthRange(ellipsis, 0, ellipsis.length());
        for (int i = 0; i < columns.size(); i++) {
            ProductColumn column = columns.get(i);
            int imageOffset = 0;
            if (column.icon != null) {
                imageOffset = column.icon.getWidth();
                // In RTL the bitmap is placed left of startX so that it ends at the current
                // position.
                canvas.drawBitmap(column.icon, rtl ? startX - imageOffset : startX, topY, null);
            }
            // The cursor advances by the icon width plus iconMargin, and a column without an icon
            // still advances by the margin. Leaving the drawable range stops all further columns.
            startX = rtl ? startX - imageOffset - iconMargin : startX + imageOffset + iconMargin;
            if (startX >= maxX || startX <= 0) {
                break;
            }
            int drawnCount = 0;
            for (int iName = 0; iName < column.names.size() && completelyShown; iName++) {
                String line1 = column.names.get(iName);
                // Empty labels take no space and are not counted, so drawnCount is the 1-based
                // number of visible labels in this column.
                if (TextUtils.isEmpty(line1)) {
                    continue;
                }

                drawnCount++;

                // Each label's own background key sets the shared renderer's label and background.
                // The layout is refreshed before the width is measured.
                lineRenderer.style.label = column.resourceKeys.get(iName);
                lineRenderer.icon = SignetTextMeasurer.getBackground(getContext(), lineRenderer.style.label);
                lineRenderer.updateLayout();
                float lineWidth = lineRenderer.getTextWidthRange(line1, 0, line1.length());
                // Projected end of this label plus room for the icons of the columns after it.
                // Example: LTR, startX 100, label 40 wide, two columns left, iconWidth 20 and
                // iconMargin 4 give endX 100 + 40 + 2 * 24 = 188.
                float endX = rtl ? startX - lineWidth - (iconWidth + iconMargin) * (columns.size() - 1 - i) : startX + lineWidth + (iconWidth + iconMargin) * (columns.size() - 1 - i);
                // Every label except the column's last also reserves space for a following
                // ellipsis.
                if (iName != column.names.size() - 1) {
                    endX = rtl ? endX - ellipsisWidth : endX + ellipsisWidth;
                }
                if (endX >= maxX || endX <= 0) {
                    // If the first visible label of a column does not fit, nothing is drawn for
                    // it. Otherwise the overflowing label is replaced by the ellipsis and drawn,
                    // and the loop then stops.
                    if (drawnCount == 1) {
                        completelyShown = false;
                        break;
                    }
                    completelyShown = false;
                    line1 = ellipsis;
                    lineWidth = ellipsisWidth;
                }

                // The target rectangle spans the full canvas height and the label width, extending
                // left of startX in RTL and right of it otherwise.
                textRect.set(rtl ? startX - lineWidth : startX, 0, rtl ? startX : startX + lineWidth, canvas.getHeight());

                int thisBgColor = column.backgroundColors.get(iName);
                int thisFgColor = column.foregroundColors.get(iName);
                int thisBorderColor = column.borderColors.get(iName);

                lineRenderer.style.fillColor = thisBgColor;
                lineRenderer.style.textColor = thisFgColor;
                lineRenderer.style.strokeColor = thisBorderColor;
                lineRenderer.drawText(canvas, line1, textRect);

                // The cast drops the fractional part of each label width from the cursor.
                startX = (int) (rtl ? startX - lineWidth : startX + lineWidth);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width from the standard measure and replaces the height with padding plus
        // lineHeight.
        setMeasuredDimension(getMeasuredWidth(), getPaddingTop() + lineHeight + getPaddingBottom());
    }

    public void setLocation(Location location) {
        this.lineIndex = new LineIndex(location);

        columns.clear();

        // Entries are folded into columns in order. A new column starts on the first entry, or
        // when an entry shows its group key and that key differs from the current column's key.
        // All other entries, including those without an icon resource, are appended to the current
        // column.
        ProductColumn currentColumn = null;
        if (lineIndex != null) {
            for (LineIndex.LineEntry entry : lineIndex.entries) {
                // One ProductResourceProvider per entry supplies the column icon, when a column
                // starts here, as well as the label's colors and background key.
                ProductResourceProvider resources = new ProductResourceProvider(getContext(), entry.line);
                if (currentColumn == null || (entry.showGroupKey && !entry.getKey().equals(currentColumn.key))) {
                    currentColumn = new ProductColumn(resources.getDrawable(), entry.getKey());
                    columns.add(currentColumn);
                }
                final String label = entry.getLabel();
                currentColumn.names.add(label);
                currentColumn.backgroundColors.add(resources.getBackgroundColor());
                currentColumn.foregroundColors.add(resources.getForegroundColor());
                currentColumn.borderColors.add(resources.getBorderColor());
                currentColumn.resourceKeys.add(resources.getBackgroundResourceKey());
            }
        }
        // The first column that has an icon sets the size used for space reservation in onDraw and
        // for lineHeight.
        for (ProductColumn c : columns) {
            if (c.icon != null) {
                this.iconWidth = c.icon.getWidth();
                this.iconHeight = c.icon.getHeight();
                break;
            }
        }

        this.lineHeight = Math.max(this.iconHeight, (int) lineRenderer.getTotalHeight());

        // Redraws and remeasures, since both content and height may have changed.
        invalidate();
        forceLayout();
        requestLayout();
    }

    /**
     * Reduces a location's products to ordered LineEntry objects and collects the distinct
     * non-empty product names, which LocationView reads for its accessibility text.
     */
    public static final class LineIndex {

        public static final class LineEntry {

            public final Product line;
            /**
             * Starts true only when the product has an icon resource. LineIndex clears it for an
             * entry that continues the group just before it, so setLocation appends that entry to
             * the current column instead of starting a new one.
             */
            public boolean showGroupKey;

            public LineEntry(Product line) {
                this.line = line;
                this.showGroupKey = line.getIcon().getIconResource() != null;
            }

            public final String getKey() {
                return line.getIcon().getIconResource();
            }

            @NonNull
            public final String getLabel() {
                // Never null: a missing short text becomes the empty string, which LineIndex uses
                // to drop unlabeled entries.
                return line.getIcon().getShortText() != null ? line.getIcon().getShortText() : "";
            }
        }

        public final ArrayList<LineEntry> entries = new ArrayList<>();
        /**
         * Insertion-ordered and without duplicates, so names keep their first-seen order.
         */
        public final LinkedHashSet<String> lineNames = new LinkedHashSet<>();
        public LineIndex(Location location) {
            // A null location leaves both collections empty.
            if (location == null) {
                return;
            }
            String previousGroupName = null;
            HashSet<String> seenEntries = new HashSet<>();
            for (Product e : location.getProducts()) {
                LineEntry currentEntry = new LineEntry(e);
                // Products with identical short text, icon resource, all three colors and
                // background resource give the same key. Every such product after the first is
                // skipped, which also keeps its name out of lineNames.
                String key = (e.getIcon().getShortText() != null ? e.getIcon().getShortText() : "")
                        + "|" + e.getIcon().getIconResource() + "|" + e.getIcon().getBackgroundColor() + "|" + e.getIcon().getForegroundColor() + "|" + e.getIcon().getBorderColor() + "|" + e.getIcon().getBackgroundResource();

                if (seenEntries.contains(key)) {
                    continue;
                }
                seenEntries.add(key);
                if (!e.getName().isEmpty()) {
                    lineNames.add(e.getName());
                }
                // Without an icon resource, a product is kept only when it has a label.
                if (currentEntry.getKey() == null) {
                    if (!currentEntry.getLabel().isEmpty()) {
                        this.entries.add(currentEntry);
                    }
                } else {
                    // previousGroupName holds the group key of the last kept entry that has an
                    // icon resource. Example: bus 1, bus 2, tram T, bus 3 gives bus 1 as a new
                    // group, bus 2 with its key hidden, tram T as a new group, and bus 3 with its
                    // key shown because the previous group is tram, so a new bus column follows.
                    final String groupName = currentEntry.getKey();
                    boolean found = false;
                    for (LineEntry g : this.entries) {
                        if (!g.showGroupKey) {
                            continue;
                        }
                        // A group already seen accepts only labeled members; an unlabeled one is
                        // dropped but still counts as found.
                        if (g.getKey().equals(groupName)) {
                            if (!currentEntry.getLabel().isEmpty()) {
                                if (currentEntry.getKey().equals(previousGroupName)) {
                                    currentEntry.showGroupKey = false;
                                } else {
                                    previousGroupName = currentEntry.getKey();
                                }
                                this.entries.add(currentEntry);
                            }
                            found = true;
                            break;
                        }
                    }
                    // The first product of a group is kept even with an empty label, so its icon
                    // can start a column.
                    if (!found) {
                        previousGroupName = currentEntry.getKey();
                        this.entries.add(currentEntry);
                    }
                }
            }
        }
    }

    /**
     * Stores the size, passes it to the renderer and lays the view out again.
     */
    public void setTextSize(int size) {
        this.lineNameSize = size;
        this.lineRenderer.setTextSize(size);
        // Before setLocation there is nothing to size, so lineHeight keeps its current value.
        if (lineIndex != null) {
            this.lineHeight = Math.max(this.iconHeight, (int) lineRenderer.getTotalHeight());
        }
        invalidate();
        requestLayout();
    }
}
