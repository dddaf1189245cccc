/*
 * Static view helpers that convert dp to pixels, resolve the backend's theme with a default
 * fallback, read a theme color, decode Base64 images, scroll to a field and focus an input. Theme
 * lookup and color reading share a resource package name cached in a static field.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ScrollView;

import de.rendavia.mticket.view.LayoutBlockView;
import de.tickeos.mobile.android.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class should contain several Utils for EOS views
 *
 */
public final class EosViewUtils {

    /**
     * Uses the system display density and truncates; e.g. 3 dp at density 2.75 gives (int) 8.25 =
     * 8.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getThemeResId(Context context) {
        String themeName = AppConfig.getCurrentBackend().getThemeName();
        Resources resources = context.getResources();
        // the resource package name is looked up once and cached
        String packagename = ResourcePackageCache.packageName;
        if (packagename == null) {
            packagename = resources.getResourcePackageName(R.raw.eos_ms_info_options);
            ResourcePackageCache.packageName = packagename;
        }
        // getIdentifier returns 0 when the package has no style with this name, and the lookup
        // then falls back to the default theme below.
        int themeResId = context.getResources().getIdentifier(themeName, "style", packagename);
        if (themeResId != 0) {
            return themeResId;
        }
        String themeNameFallback = "eos_ms_ThemeDefault";
        String packagenameFallback = ResourcePackageCache.packageName;
        if (packagenameFallback == null) {
            packagenameFallback = context.getResources().getResourcePackageName(R.raw.eos_ms_info_options);
            ResourcePackageCache.packageName = packagenameFallback;
        }
        int themeResIdFallback = context.getResources().getIdentifier(themeNameFallback, "style", packagenameFallback);
        if (themeResIdFallback == 0) {
            throw new RuntimeException("No machting Theme found. Even a default Theme is not available.");
        }
        return themeResIdFallback;
    }

    public static int getThemeColor2(int attr_id, Context context) {
        int theme = getThemeResId(context);
        // Reads the one requested attribute from the resolved theme style, not from the context's
        // current theme.
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(theme, new int[]{attr_id});
        int retvalue = 0;
        try {
            // Defaults to 0 when the attribute holds no color; a thrown exception is logged and
            // also leaves the result at 0.
            retvalue = typedarray.getColor(0, 0);
        } catch (Exception e) {
            Log.e("EosViewUtils", "getThemeColor() error at attr_name: " + context.getResources().getResourceName(attr_id) + " (id: " + attr_id + ")");
        } finally {
            typedarray.recycle();
        }

        return retvalue;
    }

    public static BitmapDrawable decodeBitmapDrawable(Context context, String imageData) {
        ByteArrayInputStream inStream = null;
        BitmapDrawable drawable;
        try {
            // Decoding errors, such as malformed Base64 input, go to the catch below.
            ByteArrayInputStream pictStream = new ByteArrayInputStream(Base64.decode(imageData, Base64.DEFAULT));
            inStream = pictStream;
            drawable = new BitmapDrawable(context.getResources(), pictStream);
        } catch (Exception exception) {
            // use fallback and log error
            ChunkedLogger.logWithThrowable("EosViewUtils", exception.getMessage(), exception);
            drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.eos_ms_fallback_pixel);
        } finally {
            // inStream is set only after the stream is built, so a decoding failure leaves nothing
            // to close.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException exception) {
                    ChunkedLogger.log("EosViewUtils", exception.getMessage());
                }
            }
        }
        return drawable;
    }

    /**
     * Scrolls to the first non-empty field: y starts at that field view's bottom and adds the
     * height of every block listed before the field's own block.
     */
    public static void scrollToBlock(CartItemList fieldList, ScrollView scrollView) {
        LayoutFieldPresenter firstNonEmpty = null;
        ArrayList<LayoutFieldPresenter> fieldPresenters = fieldList.fieldPresenters;
        // get first field
        for (LayoutFieldPresenter f : fieldPresenters) {
            // Empty fields are skipped; when none is non-empty, no scroll happens.
            if (!f.viewType.isNonEmpty()) {
                continue;
            }
            firstNonEmpty = f;
            break;
        }

        if (firstNonEmpty != null) {
            firstNonEmpty.toString();

            int y = firstNonEmpty.viewType.getView().getBottom();

            // get y-position of block
            int iBlock;
            int nBlocks = 0;
            ArrayList<LayoutBlockView> blockViews = fieldList.blockViews;
            // Counts blocks up to the field's own block; if that block is not in the list, every
            // block is counted.
            for (LayoutBlockView blockView : blockViews) {
                if (firstNonEmpty.block.equals(blockView)) {
                    break;
                }
                nBlocks++;
            }
            for (iBlock = 0; iBlock < nBlocks; iBlock++) {
                LayoutBlockView block = blockViews.get(iBlock);

                // For example, a field bottom of 40 with two earlier blocks of heights 100 and 60
                // gives y = 200.
                y += block.getHeight();
            }

            scrollView.scrollTo(0, y);
        }
    }

    /**
     * Both runnables are posted with zero delay on handlers tied to the calling thread's looper,
     * so they run after the current message; the calling thread must have a looper.
     */
    public static void postDelayedFocus(final EditText input) {
        Handler handler = new Handler();
        handler.postDelayed(new RequestFocusRunnable(input), 0);
        Handler handler2 = new Handler();
        handler2.postDelayed(new SelectEndRunnable(input), 0);
    }
}
