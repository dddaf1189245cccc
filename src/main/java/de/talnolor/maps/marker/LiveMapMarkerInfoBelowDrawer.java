/*
 * Draws a small rounded box below a live-map marker holding the line label of the marker's
 * journey, the delay at its next stop, or both. The delay appears either as text or as a shared
 * realtime icon. hasInfoChanged reads the marker's journey and caches the label, the delay text,
 * their measured bounds and the colours. getBoxWidth, getBoxHeight, draw and generateBitmap then
 * work only from those cached values, so hasInfoChanged must run before any sizes are read.
 * getInstance creates or reuses one drawer per marker for a flag mask. getOffsetBelowMarker and
 * getAnchorYBelowMarker position the bitmap for the current map bearing.
 */
package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.mapcore.R;
import de.talnolor.model.Icon;
import de.talnolor.model.MatchingJourney;
import de.talnolor.model.Stop;
import de.talnolor.utils.ClimuliResourceProviderKt;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.RealtimeFormatter;

import talnolor.Coordinate;
import talnolor.LocalizedResourceResolver;
import kotlinx.datetime.LocalDate;

import java.util.Objects;

/**
 * Display infos like trainnumber and realtime below the live map marker.
 */
public class LiveMapMarkerInfoBelowDrawer {

    /**
     * Bit mask of MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER (0x1) and
     * SHOW_ADDITIONAL_INFO_REALTIME (0x2); 0x3 shows both.
     */
    public int infoFlags;

    public final float markerRadius;
    /**
     * Half the diagonal of the square around the marker's circle. For a radius of 20 px this is
     * about 28.28 px, the farthest a corner reaches from the centre.
     */
    public final double markerDiagonal;
    public final int markerDistance;

    public int signetColor;
    public int signetTextColor;
    public int delayColor;

    public String lineLabel;
    public String delayText;
    public final Rect lineLabelBounds;
    public final Rect delayBounds;
    public final int lineLabelMinWidth;
    public final int delayMinWidth;

    public int textOffsetTop;
    public int textOffsetBottom;

    public final int boxPadding;
    public final int boxPaddingInner;
    public final int minHeight;

    public final float borderRadius;
    public final int borderWidth;
    public final Paint borderPaint;
    public final Paint fillPaint;
    public final Paint textPaint;

    /**
     * Realtime time, planned time and delay colour last formatted. delayText is rebuilt only when
     * one of them differs, and clearDelay resets all three.
     */
    public Coordinate lastStop;
    public Coordinate lastDestination;
    public de.talnolor.model.Color lastRealtimeInfo;

    public final Context context;
    public final MapMarker marker;

    /**
     * Static, so a single loaded bitmap is shared by every drawer; it is loaded lazily in
     * hasInfoChanged.
     */
    public static Bitmap realtimeIcon;

    /**
     * Read once from MainConfig at construction, so a later config change affects only new
     * drawers.
     */
    public final MainConfig.DelayedTimeFormat displayMode;

    /**
     * Constructor.
     *
     * @param c Context instance.
     */
    public LiveMapMarkerInfoBelowDrawer(MapMarker m, Context c) {
        // A signet colour of 0 means none was resolved yet; draw replaces a zero text colour with
        // a resource colour.
        signetColor = 0;
        signetTextColor = 0;
        delayColor = Color.BLACK;

        context = c;
        marker = m;

        displayMode = MainConfig.instance.getDelayedTimeFormat();

        lineLabelBounds = new Rect();
        delayBounds = new Rect();

        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_width);
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(context.getColor(R.color.haf_livemap_signet_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(c.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_textsize));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        boxPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding);
        boxPaddingInner = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding_inner);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        borderRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_radius);

        lineLabelMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_linename_minwidth);
        delayMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_realtime_minwidth);

        minHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_minheight);

        markerDistance = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_marker_info_distance);
        // Half the marker diameter resource. For example, a 40 px diameter gives a radius of 20
        // px.
        markerRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter) / 2f;
        markerDiagonal = Math.sqrt(2) * markerRadius;
    }

    /**
     * Return existing or new instance.
     *
     * @param marker      The marker.
     * @param infoFlags   The flags for visible info.
     * @param context     The Context.
     * @param existingNfo The existing instance. Can be null.
     * @return An instance to work with, or null if no flags are given.
     */
    public static LiveMapMarkerInfoBelowDrawer getInstance(MapMarker marker, int infoFlags, Context context, LiveMapMarkerInfoBelowDrawer existingNfo) {
        // only return one if flags given.
        if (infoFlags == 0) {
            // With no flags the caller gets null even if an existing drawer was passed, so
            // dropping it is up to the caller.
            return null;
        }

        // create new
        LiveMapMarkerInfoBelowDrawer nfo = existingNfo;
        // An existing drawer keeps its cached label, delay and bounds; only the flags are
        // replaced, and the next hasInfoChanged recomputes from them.
        if (nfo == null) {
            nfo = new LiveMapMarkerInfoBelowDrawer(marker, context);
        }

        // assign flags
        nfo.infoFlags = infoFlags;

        return nfo;
    }

    /**
     * Returns the height needed to draw the delay.
     */
    public final int getDelayHeight() {
        if (TextUtils.isEmpty(delayText)) {
            return 0;
        }
        int h = delayBounds.height();
        // In REAL_ICON mode delayBounds is the icon size and gets no inner padding; text gets
        // inner padding above and below.
        h += displayMode == MainConfig.DelayedTimeFormat.REAL_ICON ? 0 : boxPaddingInner * 2;
        return h;
    }

    /**
     * Return height of box.
     */
    public final int getBoxHeight() {
        // Label height plus inner padding. For a 20 px label with 4 px inner padding this gives
        // 28.
        int h = TextUtils.isEmpty(lineLabel) ? 0 : lineLabelBounds.height() + 2 * boxPaddingInner;
        h = Math.max(h, getDelayHeight());
        if (h != 0) {
            h += boxPadding * 2;
            h += borderWidth * 2;
        }
        // Continuing the example, 28 plus 2×3 box padding plus 2×1 border gives 36. With minHeight
        // 30 that stays 36 and the method returns 37. With neither label nor delay, h stays 0 and
        // the result is minHeight+1.
        h = Math.max(h, minHeight);
        return h + 1;
    }

    /*
     *  Calculate the offset used to position the info with a certain rotation of the map (bearing) so that it
     *  is below the marker
     *
     *  @param bearing The current bearing of the map
     *  @return The offset below the marker
     */
    public int getOffsetBelowMarker(float bearing) {
        // normalize angle
        while (bearing < 0.0f) {
            // Folds the bearing into 0..360 so values like -90 and 450 map to 270 and 90.
            bearing += 360.0f;
        }
        while (bearing > 360.0f) {
            bearing -= 360.0f;
        }

        // the offset depends on the map's bearing
        double offset = Math.sin(Math.toRadians(bearing - 90f)) * markerDiagonal;

        // The sine makes the offset follow the bearing. At bearing 0, sin(-90°)·28.28 = -28.28, so
        // max gives the radius 20. At 180 it gives 28.28. Adding a markerDistance of 6 then
        // truncates to 26 and 34.
        return (int) (Math.max(markerRadius, offset) + markerDistance);
    }

    /**
     * Return the anchor y value below the marker.
     */
    public float getAnchorYBelowMarker(float bearing) {
        // The offset as a negative fraction of the box height. For example, an offset of 26 with a
        // box height of 37 gives about -0.70, for use as the marker's y anchor.
        return -(float) getOffsetBelowMarker(bearing) / getBoxHeight();
    }

    /**
     * Return width of box.
     */
    public final int getBoxWidth() {
        // Returns 0 only when both cached bounds are empty, that is, before any measurement or
        // after both label and delay were cleared.
        if (isEmpty()) {
            return 0;
        }

        // Inner padding, box padding and border are counted even when there is no label, because
        // lineLabelBounds is then zero-sized but still added.
        int w = lineLabelBounds.width() + 2 * boxPaddingInner;
        w += 2 * boxPadding;
        w += borderWidth * 2;

        // With a 24 px label, 4 inner, 3 padding and 1 border the width so far is 40. A 30 px text
        // delay adds 30 + 3 gap + 8 inner for 81, and the method returns 82.
        if (!TextUtils.isEmpty(delayText)) {
            w += delayBounds.width();
            if (!TextUtils.isEmpty(lineLabel)) {
                w += boxPadding;
            }
            if (displayMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                w += 2 * boxPaddingInner;
            }
        }

        // The extra pixel matches the -1 on the right and bottom edges of the background rectangle
        // in draw.
        return w + 1;
    }

    /**
     * Draw the infos.
     */
    public void draw(Canvas c, Point pos) {
        // Refreshes the cached label, delay and bounds before measuring; the returned flag is not
        // needed here.
        hasInfoChanged();

        // Nothing is drawn when both texts are null or empty, even if stale bounds remain.
        if (TextUtils.isEmpty(lineLabel) && TextUtils.isEmpty(delayText)) return;

        // get size for box
        int w = getBoxWidth();
        int h = getBoxHeight();

        int h1 = TextUtils.isEmpty(lineLabel) ? 0 : lineLabelBounds.height() + 2 * boxPaddingInner;
        int h2 = getDelayHeight();

        textOffsetTop = 0;
        textOffsetBottom = 0;

        // Centres the shorter element vertically against the taller one. With h1 = 28 and h2 = 20,
        // hDiff is 4, so the delay moves down 4 px; a negative value moves the label down instead.
        // Integer halving can lose one pixel.
        int hDiff = h1 / 2 - h2 / 2;
        if (hDiff > 0) {
            textOffsetTop = hDiff;
        } else {
            textOffsetBottom = Math.abs(hDiff);
        }

        // draw the backgrounds
        RectF backgroundRect = new RectF(pos.x - (w / 2f), pos.y, pos.x + (w / 2f) - 1, pos.y + h - 1f);
        // backgroundRect above is w wide and centred on pos.x, and it runs h tall from pos.y, one
        // pixel short on the right and bottom so it fits a w by h bitmap.
        fillPaint.setColor(Color.WHITE);
        c.drawRoundRect(backgroundRect, borderRadius, borderRadius, fillPaint);

        // draw border
        RectF borderRect = new RectF(backgroundRect.left + (borderWidth / 2f), backgroundRect.top + (borderWidth / 2f), backgroundRect.right - (borderWidth / 2f), backgroundRect.bottom - (borderWidth / 2f));
        // borderRect above is inset by half the stroke width because Android strokes are centred
        // on the path, which keeps the whole border inside the background.
        c.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);

        // draw labels
        RectF contentRect = new RectF();
        // The signet rectangle is reused below to place the delay; if no label is drawn it stays
        // empty with zero width.
        float contentX = 0;

        // line
        if (lineLabel != null) {
            // background signet
            contentRect.set(borderRect.left + (borderWidth / 2f) + boxPadding, borderRect.top + (borderWidth / 2f) + boxPadding, borderRect.left + (borderWidth / 2f) + boxPadding + lineLabelBounds.width() + 2 * boxPaddingInner, borderRect.bottom - (borderWidth / 2f) - boxPadding);
            // The signet spans the label width plus inner padding and fills the height inside the
            // border and box padding.
            fillPaint.setColor(signetColor);
            c.drawRoundRect(contentRect, borderRadius, borderRadius, fillPaint);

            // line text
            int textColor = this.signetTextColor;
            // A transparent (zero) product foreground colour falls back to the signet text colour
            // resource.
            if (textColor == 0) {
                textColor = context.getColor(R.color.haf_product_signet_text);
            }
            textPaint.setColor(textColor);
            contentX = contentRect.left + boxPaddingInner;

            // textPaint is centre-aligned, so x is the label's midpoint. The baseline sits the
            // label height below the inner top padding, shifted by textOffsetBottom.
            c.drawText(lineLabel, contentX + (lineLabelBounds.width() / 2f), contentRect.top + boxPaddingInner + lineLabelBounds.height() + textOffsetBottom, textPaint);
        }

        // delay
        if (!TextUtils.isEmpty(delayText)) {

            // draw the rt-pictogram
            if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                // When the icon could not be loaded, the delay slot keeps its width but is left
                // blank.
                if (realtimeIcon != null) {
                    c.drawBitmap(realtimeIcon, borderRect.left + (borderWidth / 2f) + 2 * boxPadding + contentRect.width(), borderRect.top + (borderWidth / 2f) + boxPadding + textOffsetTop, null);
                }
            } else { // draw delay text
                textPaint.setColor(delayColor);
                // The delay starts after the signet plus two box paddings, the second acting as
                // the gap between label and delay.
                final float delayX = borderRect.left + (borderWidth / 2f) + 2 * boxPadding + contentRect.width() + boxPaddingInner;

                c.drawText(delayText, delayX + (delayBounds.width() / 2f), borderRect.top + (borderWidth / 2f) + boxPadding + boxPaddingInner + delayBounds.height() + textOffsetTop, textPaint);
            }
        }
    }

    /**
     * Checks if the data for displaying infos has changed and updates the data cached in this drawing tool.
     *
     * @return Whether the info was changed.
     */
    public boolean hasInfoChanged() {
        // Without a journey nothing is recomputed and the cached values stay as they were.
        if (marker == null || marker.getJourneyParams() == null || marker.getJourneyParams().getJourney() == null) {
            return false;
        }

        boolean changed = false;

        MatchingJourney nfo = marker.getJourneyParams().getJourney();

        // Each flag is tested on its own; realtime additionally needs a next stop, because its
        // arrival times are read from that stop.
        boolean showTrainnumber = (infoFlags & MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER) == MapMarker.SHOW_ADDITIONAL_INFO_TRAINNUMBER;
        boolean showRealtime = (infoFlags & MapMarker.SHOW_ADDITIONAL_INFO_REALTIME) == MapMarker.SHOW_ADDITIONAL_INFO_REALTIME && nfo.getNextStop() != null;

        String label = null;
        if (showTrainnumber) {
            label = nfo.getJourney().getProduct().getIcon().getShortText();
        }

        // Snapshot of the previous text, used to detect a change after delayText may be
        // overwritten below. If realtime is not shown, delayText is cleared.
        String delay = delayText;
        if (showRealtime) {
            Stop nextStop = nfo.getNextStop();

            Coordinate rtTime = nextStop.getRtArrivalTime();
            Coordinate targetTime = nextStop.getArrivalTime();

            if (rtTime != null && targetTime != null) {
                if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    // The "1" only marks that a delay exists. In REAL_ICON mode draw paints the
                    // icon and the sizes come from the icon, so this text is never rendered.
                    delayText = "1";
                } else {
                    LocalDate d = nfo.getJourneyDate();

                    Coordinate stop = nextStop.getRtArrivalTime();
                    Coordinate destination = nextStop.getArrivalTime();
                    de.talnolor.model.Color realInfo = nextStop.getArrivalDelayColor();
                    // realtime info compare functions
                    if (!Objects.equals(lastStop, stop) || !Objects.equals(lastDestination, destination) || !Objects.equals(lastRealtimeInfo, realInfo)) {
                        // Reached only when the realtime time, planned time or delay colour differ
                        // from the last ones formatted, so the formatter is not rebuilt for
                        // unchanged data.
                        lastStop = stop;
                        lastDestination = destination;
                        lastRealtimeInfo = realInfo;

                        RealtimeFormatter rtf = new RealtimeFormatter(context);
                        delayText = rtf.getDelayAsString(nextStop, d, false);

                        this.delayColor = rtf.getDelayColor(realInfo, rtf.getDelayMinutes(nextStop, d, false), "livemap").getArgb();
                    }
                }
            } else {
                clearDelay();
            }
        } else {
            clearDelay();
        }

        // The label is measured only when it changed. Its bounds are widened to at least
        // lineLabelMinWidth; for example, a 12 px measurement with a 24 px minimum gets right +=
        // 12.
        if (!TextUtils.equals(label, lineLabel)) {
            changed = true;
            if (label != null) {
                textPaint.getTextBounds(label, 0, label.length(), lineLabelBounds);
                if (lineLabelBounds.width() < lineLabelMinWidth) {
                    lineLabelBounds.right += lineLabelMinWidth - lineLabelBounds.width();
                }
            } else {
                lineLabelBounds.set(0, 0, 0, 0);
            }
        }
        lineLabel = label;

        // Compares against the snapshot taken before delayText was updated, so both a new delay
        // and a cleared one count as changed.
        if (!TextUtils.equals(delay, delayText)) {
            changed = true;
            if (delayText != null) {
                if (displayMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    // The icon is loaded once and reused by all drawers through the static field.
                    if (realtimeIcon == null) {
                        realtimeIcon = GraphicUtils.getBitmapOrNull(context, R.drawable.haf_rt_stboard);
                    }
                    if (realtimeIcon != null) {
                        delayBounds.set(0, 0, realtimeIcon.getWidth(), realtimeIcon.getHeight());
                    }
                } else {
                    textPaint.getTextBounds(delayText, 0, delayText.length(), delayBounds);
                }
                // Icon and text bounds are both widened to delayMinWidth the same way as the
                // label.
                if (delayBounds.width() < delayMinWidth) {
                    delayBounds.right += delayMinWidth - delayBounds.width();
                }
            } else {
                delayBounds.set(0, 0, 0, 0);
            }
        }

        // set signet colors for product
        Icon currentIcon = nfo.getJourney().getProduct().getIcon();

        // Colours resolve with the device's dark mode setting; a missing foreground colour is
        // transparent.
        LocalizedResourceResolver colorResolver = ClimuliResourceProviderKt.getClimuliResourceProvider(context);
        // The signet colours are refreshed on every call, but a colour change never affects the
        // returned flag.
        signetTextColor = currentIcon.getForegroundRC() != null ? currentIcon.getForegroundRC().resolveColor(colorResolver).getArgb() : 0;
        signetColor = currentIcon.getBackgroundRC() != null ? currentIcon.getBackgroundRC().resolveColor(colorResolver).getArgb() : context.getColor(R.color.haf_livemap_signet_product_fallback);

        return changed;
    }

    /**
     * Resetting the cache as well means the next realtime values always differ from it and are
     * reformatted.
     */
    private void clearDelay() {
        delayText = null;
        lastStop = null;
        lastDestination = null;
        lastRealtimeInfo = null;
    }

    /**
     * Check if info can be drawn
     */
    public boolean isEmpty() {
        // Rect.isEmpty is true when width or height is not positive, so zero-sized bounds count as
        // nothing to draw.
        return (delayBounds == null || delayBounds.isEmpty()) &&
                (lineLabelBounds == null || lineLabelBounds.isEmpty());
    }

    /**
     * Generate a bitmap that contains the additional info.
     * The bitmap is centered horizontally!
     *
     * @param forceUpdate Info remains unchanged, but ensure rebuild.
     * @return The generated bitmap or NULL if no info should be drawn
     */
    public Bitmap generateBitmap(boolean forceUpdate) {
        // only draw if data changed
        if (!hasInfoChanged() && !forceUpdate) {
            // Without a change and without forceUpdate, null tells the caller to keep the bitmap
            // it already has.
            return null;
        }

        if (isEmpty()) {
            return null;
        }

        final int w = getBoxWidth();
        final int h = getBoxHeight();
        // A fresh ARGB bitmap sized exactly to the box, with a transparent area outside the
        // rounded corners.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        // Drawing at (w/2, 0) centres the box horizontally and puts its top edge at the bitmap's
        // top.
        draw(c, new Point(w / 2, 0));

        return bitmap;
    }
}
