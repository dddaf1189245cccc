/*
 * Queues keyed tooltips and shows at most one at a time, as an application panel laid over the
 * given window. addTooltip finds a key in a configured string array and takes the text and
 * dismissal limit at the same index from parallel arrays. showNextTooltip walks the entries in
 * sorted order and shows the first one still under its limit whose target, if it is targeted,
 * resolves to a large enough rectangle. markDismissed raises a per-key count in the default shared
 * preferences, drops the entry and shows the next one. Nothing shows unless TOOLTIPS_ENABLED is
 * true.
 */
package de.talnolor.tooltip;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.talnolor.android.tooltips.R;

import de.talnolor.app.MainConfig;

import talnolor.PaintHolder;
import talnolor.PointerStyle;
import talnolor.StringConcat;
import talnolor.TooltipDetachListener;
import talnolor.TooltipHolder;
import talnolor.TooltipOptions;
import talnolor.TooltipResources;

import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * TooltipManager manages the queue of tooltip entries and shows the next one
 * in an overlay window on top of the given window.
 * <p>
 * How often a tooltip was dismissed is stored in the shared preferences; a tooltip is only shown
 * while that count is below its configured limit.
 * <p>
 * Pointer fill color, width and height are taken from the theme attributes tooltipPointerFillColor,
 * tooltipPointerWidth and tooltipPointerHeight.
 */
public final class TooltipManager {

    /**
     * Holds resource ids for three parallel arrays (keys, texts, limits) that are read by the same
     * index.
     */
    public final TooltipResources config;

    /**
     * Ordered by TooltipEntry's natural ordering; the head is not polled, entries are visited in
     * sorted order to decide which entry shows next.
     */
    public final PriorityQueue<TooltipEntry> entries = new PriorityQueue<>();

    /**
     * Set once an entry qualifies for display; while it is true, showNextTooltip returns at once,
     * so a new tooltip waits until markDismissed or removeTooltipView clears it.
     */
    public boolean tooltipShowing;

    public final Window window;

    public final Context context;

    public TooltipView tooltipView;

    public TooltipManager(Window window, TooltipResources config) {
        this.window = window;
        this.context = window.getContext();
        this.config = config;
    }

    /**
     * Dismisses only when the key is queued and is also the key on the current overlay; a queued
     * key that is not on screen, or an unknown key, changes nothing.
     */
    public final void dismissIfShowing(String tooltipKey) {
        TooltipEntry tooltipEntry = null;
        for (TooltipEntry entry : entries) {
            if (tooltipKey.equals(entry.key)) {
                tooltipEntry = entry;
                break;
            }
        }
        if (tooltipEntry != null && tooltipView != null && tooltipKey.equals(tooltipView.tooltipKey)) {
            markDismissed(tooltipEntry);
        }
    }

    /**
     * The key's position in the key array selects the text and limit, so all three arrays must
     * stay aligned: a key at index 2 takes texts[2] and limits[2]. An unknown key, or a text or
     * limit array too short for the index, throws IllegalArgumentException.
     */
    public final void addTooltip(String tooltipKey, TooltipEntry.Type anchorType, View targetView, int targetId, int offset, TooltipOptions options) {
        String[] tooltipKeys = context.getResources().getStringArray(config.keysRes);

        int index = -1;

        for (int i = 0; i < tooltipKeys.length; ++i) {
            String entry = tooltipKeys[i];

            if (tooltipKey.equals(entry)) {
                index = i;
                break;
            }
        }

        if (index < 0) {
            throw new IllegalArgumentException(StringConcat.concat("Key not found: ", tooltipKey));
        }

        // Both branches pick the plain tooltip style for SCREEN anchors and the targeted style
        // otherwise; that style later serves as both the theme and the window animations.
        TooltipEntry tooltipEntry = null;
        if (targetView != null) {
            // A target view wins over a target id, which then is not used.
            tooltipEntry = new TooltipEntry(
                    tooltipKey,
                    getTooltipText(index),
                    getTooltipLimit(index),
                    anchorType,
                    targetView,
                    0,
                    anchorType == TooltipEntry.Type.SCREEN
                            ? R.style.HaConTheme_Tooltip
                            : R.style.HaConTheme_Tooltip_Targeted,
                    offset
            );
        } else {
            tooltipEntry = new TooltipEntry(
                    tooltipKey,
                    getTooltipText(index),
                    getTooltipLimit(index),
                    anchorType,
                    null,
                    targetId,
                    anchorType == TooltipEntry.Type.SCREEN
                            ? R.style.HaConTheme_Tooltip
                            : R.style.HaConTheme_Tooltip_Targeted,
                    offset
            );

        }

        // Entries are not deduplicated, so adding the same key twice queues two entries.
        tooltipEntry.options = options;
        entries.add(tooltipEntry);
    }

    /**
     * Queues the tooltip as {@link #addTooltip} does and shows the next tooltip that is due.
     */
    public final void showTooltip(String tooltipKey, TooltipEntry.Type anchorType, View targetView, int targetId, int offset, TooltipOptions options) {
        addTooltip(tooltipKey, anchorType, targetView, targetId, offset, options);
        showNextTooltip();
    }

    /**
     * Removes an attached overlay at once and otherwise registers a TooltipDetachListener on it.
     * The showing flag is cleared in every case, even when there is no view.
     */
    public final void removeTooltipView() {
        if (tooltipView != null) {
            if (tooltipView.isAttachedToWindow()) {
                WindowManager windowManager = (WindowManager) tooltipView.getContext().getSystemService(Context.WINDOW_SERVICE);

                if (windowManager == null) {
                    throw new IllegalStateException("WindowManager is not available");
                }

                windowManager.removeView(tooltipView);
            } else {
                tooltipView.addOnAttachStateChangeListener(new TooltipDetachListener(tooltipView));
            }
        }

        tooltipShowing = false;
    }

    /**
     * Reads the array again on each call. The limit is compared with the stored dismissal count,
     * so a limit of 3 shows the tooltip until it has been dismissed three times, and a limit of 0
     * never shows it.
     */
    public final int getTooltipLimit(int index) {
        int[] tooltipLimits = context.getResources().getIntArray(config.limitsRes);
        if (tooltipLimits.length > index) {
            return tooltipLimits[index];
        }
        throw new IllegalArgumentException("No tooltip limit is set at index " + index);
    }

    public final String getTooltipText(int index) {
        String[] tooltipTexts = context.getResources().getStringArray(config.textsRes);
        if (tooltipTexts.length > index) {
            return tooltipTexts[index];
        }
        throw new IllegalArgumentException("No tooltip text is set at index " + index);
    }

    /**
     * Example: a key dismissed twice before has 2 stored under "tooltip_" plus the key; this
     * stores 3, and with a limit of 3 the entry is skipped from then on. The entry also leaves the
     * queue, so it stays away until it is added again.
     */
    public final void markDismissed(TooltipEntry tooltipEntry) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        String key = tooltipEntry.key;

        int dismissedCount = pref.getInt("tooltip_" + key, 0) + 1;
        pref.edit().putInt(StringConcat.concat("tooltip_", key), dismissedCount).apply();

        entries.remove(tooltipEntry);
        tooltipShowing = false;

        showNextTooltip();
    }

    public final void showNextTooltip() {
        // Off by default when the setting is absent.
        if (!MainConfig.instance.getBoolean("TOOLTIPS_ENABLED", false)) {
            return;
        }

        // While an overlay is active, calls only queue entries.
        if (this.tooltipShowing) {
            return;
        }

        removeTooltipView();

        // A PriorityQueue iterator has no order, so a sorted copy fixes the visiting order and
        // leaves the queue itself unchanged.
        TooltipEntry[] sortedEntries = entries.toArray(new TooltipEntry[0]);
        Arrays.sort(sortedEntries);

        for (TooltipEntry e : sortedEntries) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(window.getContext());

            // skip tooltips that were already dismissed often enough
            if (pref.getInt("tooltip_" + e.key, 0) >= e.maxShowCount) {
                continue;
            }

            if (e.anchorType == TooltipEntry.Type.TARGETED) {
                int minSize = window.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.tooltip_target_min_size);
                Rect targetBounds = new Rect();

                // skip targets that cannot be resolved or are too small
                if (!e.resolveTarget(window, targetBounds) || targetBounds.height() < minSize || targetBounds.width() < minSize) {
                    continue;
                }
            }

            this.tooltipShowing = true;

            // Lets the touch handler reach back to this manager so that a lifted touch can dismiss
            // through dismissIfShowing.
            TooltipHolder holder = new TooltipHolder(this);

            Context themedContext = new ContextThemeWrapper(window.getContext(), e.themeRes);
            TooltipView tooltipView = (TooltipView) LayoutInflater.from(themedContext)
                    .inflate(R.layout.tooltip_text, null);

            tooltipView.setTooltipKey(e.key);
            tooltipView.setOnResidualEventsListener(new TooltipTouchHandler(window, e, holder));

            TextView tooltipText = tooltipView.findViewById(R.id.tooltip_text);

            tooltipText.setText(e.text);

            if (e.anchorType == TooltipEntry.Type.TARGETED) {
                Rect target = new Rect();

                // The target is resolved again into a fresh rectangle; if that fails, the overlay
                // still shows, but without a target, dimmer or pointer.
                if (e.resolveTarget(window, target)) {
                    tooltipView.setTarget(target);

                    PaintHolder dimmer = new PaintHolder();

                    // The CLEAR-mode paint cuts the rounded hole into the dimmed background; mode
                    // carries the overlay color, and offsetX and offsetY become the cutout inset
                    // and corner radius in TooltipView.
                    dimmer.paint = new Paint();
                    dimmer.paint.setColor(themedContext.getResources().getColor(R.color.haf_transparent));
                    dimmer.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    dimmer.mode = themedContext.getResources().getColor(R.color.haf_tooltip_overlay);
                    dimmer.offsetX = themedContext.getResources().getDimension(R.dimen.haf_tiny);
                    dimmer.offsetY = themedContext.getResources().getDimension(R.dimen.haf_medium);

                    tooltipView.setDimmer(dimmer);

                    PointerStyle pointer = new PointerStyle();
                    pointer.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    // Attributes are read by their position in this array: index 0 is the fill
                    // color, 1 the width and 2 the height, and each falls back to 0 when missing.
                    TypedArray ta = themedContext.getTheme().obtainStyledAttributes(new int[]{
                            R.attr.tooltipPointerFillColor,
                            R.attr.tooltipPointerWidth,
                            R.attr.tooltipPointerHeight,
                    });
                    try {
                        pointer.paint.setColor(ta.getColor(0, 0));
                        pointer.width = ta.getDimension(1, 0);
                        pointer.height = ta.getDimension(2, 0);
                    } finally {
                        ta.recycle();
                    }

                    pointer.paint.setStyle(Paint.Style.FILL);

                    tooltipView.setPointer(pointer);
                }
            }

            // A full-screen translucent panel laid out in screen coordinates, reaching into
            // short-edge display cutouts from Android P on, so the overlay covers the whole
            // window.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.setTitle(TooltipView.class.getName());
            params.packageName = themedContext.getPackageName();

            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            params.format = PixelFormat.TRANSLUCENT;
            params.windowAnimations = e.themeRes;

            // The decor view's token ties the panel to the host window, so that view must already
            // be attached.
            params.token = window.getDecorView().getWindowToken();

            WindowManager windowManager = (WindowManager) themedContext.getSystemService(Context.WINDOW_SERVICE);

            if (windowManager == null) {
                throw new IllegalStateException("WindowManager is not available");
            }

            // Stored only after addView succeeds; removeTooltipView and dismissIfShowing use it
            // later.
            windowManager.addView(tooltipView, params);

            this.tooltipView = tooltipView;

            // registers the listener on the close button
            View closeButton = tooltipView.findViewById(R.id.tooltip_close_button);
            // Closing counts as a dismissal: it raises the stored count and shows the next due
            // tooltip.
            closeButton.setOnClickListener(v -> markDismissed(e));

            // Each call shows at most the first qualifying entry.
            break;
        }
    }
}
