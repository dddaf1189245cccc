/*
 * Builds widget list rows. onDataSetChanged reloads the widget's stored state, its description
 * color span and a size category taken from its width. getViewAt uses that category to choose
 * among three row layouts and applies the theme's button background.
 */
package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import de.tickeos.mobile.android.R;

/**
 * Abstract base class for widget RemoteViewsFactory implementations.
 */
public abstract class SizeClass implements RemoteViewsService.RemoteViewsFactory {

    public WidgetState data;
    public int rowLayoutSize;
    public static final RelativeSizeSpan smallSizeSpan = new RelativeSizeSpan(0.78f);
    public final int itemCount;
    public final AppWidgetDao dataSource;
    public final Context context;
    public ForegroundColorSpan colorSpan;

    public SizeClass(Context context, AppWidgetDao dataSource, WidgetState stateData) {
        this.context = context;
        // itemCount holds the widget id, which onDataSetChanged uses to reload the state.
        this.itemCount = stateData.getWidgetId();
        this.dataSource = dataSource;
        this.data = stateData;
    }

    /**
     * Widths of 350 or more give 3, 250 to 349 give 2, and 0 to 249 give 1; a negative width also
     * falls back to 3. So 300 gives 2.
     */
    public static int getSizeCategory(int width) {
        if (width >= 0) {
            if (width >= 350) {
                return 3;
            }
            if (width >= 250) {
                return 2;
            }
            return 1;
        }
        return 3;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RemoteViews getLoadingView() {
        // A null loading view lets the host show its default one.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        int layout = R.layout.eos_ms_tickeos_row_widget;
        int size = this.rowLayoutSize;
        // Category 3 keeps the large layout, 2 picks medium, and 1 or less picks small. Before
        // onDataSetChanged runs, rowLayoutSize is 0, so rows use the small layout.
        if (size <= 2) {
            layout = R.layout.eos_ms_tickeos_row_widget_medium;
        }
        if (size <= 1) {
            layout = R.layout.eos_ms_tickeos_row_widget_small;
        }
        Context context = this.context;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        int buttonBackgroundAttr = R.attr.eos_ms_tickeos_widget_button_background;
        int[] attrs = new int[]{buttonBackgroundAttr};
        TypedArray array = context.getTheme().obtainStyledAttributes(EosViewUtils.getThemeResId(context), attrs);
        int backgroundResId = 0;
        // If reading the attribute fails, the error is logged, the id stays 0 and the button keeps
        // its layout background; the array is recycled in every case.
        try {
            backgroundResId = array.getResourceId(0, 0);
        } catch (Exception e) {
            Log.e("EosViewUtils",
                    "getThemeDrawable() error at attr_name: "
                    + context.getResources().getResourceName(buttonBackgroundAttr) + " (id: "
                    + buttonBackgroundAttr + ")");
        } finally {
            array.recycle();
        }
        if (backgroundResId != 0) {
            remoteViews.setInt(R.id.btn_buy, "setBackgroundResource", backgroundResId);
        }
        return remoteViews;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Data is reloaded first because the size category is read from its width.
        this.data = this.dataSource.findWidget(this.itemCount);
        Context context = this.context;
        int colorAttr = R.attr.eos_ms_tickeos_text_color_description;
        this.colorSpan = new ForegroundColorSpan(EosViewUtils.getThemeColor(colorAttr, context));
        this.rowLayoutSize = getSizeCategory(this.data.getWidth());
    }

    @Override
    public final void onDestroy() {
    }
}
