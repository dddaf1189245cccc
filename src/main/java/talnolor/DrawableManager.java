/*
 * Loads drawables by resource id and applies the theme tint, keeping caches keyed by Context.
 * getDrawableInternal checks once that vector drawables load. It then tries getCachedDrawable,
 * which reuses a weakly held constant state or builds a few layered drawables through the
 * delegate. If that finds nothing, it loads from the Context and passes the result through
 * tintDrawable. Tint lists come from getTintList, which asks the delegate and caches per Context.
 * Without a delegate, nothing is built or tinted here, and only tint lists that are already cached
 * get applied.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.appcompat.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class DrawableManager {

    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Created lazily by getInstance under the class lock, so callers share one manager and its
     * caches.
     */
    public static DrawableManager instance = null;
    /**
     * A scratch value reused on each lookup instead of allocating a new TypedValue per call.
     */
    public TypedValue typedValue;
    /**
     * Created on the first tint list that is stored. Because the map is weak, a Context's table
     * goes away once that Context is collected.
     */
    public WeakHashMap<Context, cwf<ColorStateList>> tintLists;
    /**
     * Holds at most six filters, keyed by the combined color and mode hash computed in
     * getColorFilter.
     */
    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache(6);
    /**
     * Holds one table per Context, keyed by the packed cookie and data value from
     * getCachedDrawable, holding constant states weakly so that cached drawables can still be
     * collected.
     */
    public final WeakHashMap<Context, fba<WeakReference<Drawable.ConstantState>>> constantStateCache = new WeakHashMap<>(0);
    /**
     * When null, getCachedDrawable builds nothing, getTintList only returns cached lists, and
     * tintDrawable applies none of its id-specific filters.
     */
    public TintHelper.TintDelegate delegate;
    /**
     * Makes sure the vector support check in getDrawableInternal runs only until it first passes.
     */
    public boolean hasCheckedVector;

    public static final class ColorFilterCache extends LruCache4<Integer, PorterDuffColorFilter> {
        public ColorFilterCache(int maxSize) {
            super(maxSize);
        }
    }

    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        ColorFilterCache colorFilterCache = COLOR_FILTER_CACHE;
        // Builds the key from both inputs. For example, color 1 gives (1 + 31) * 31 = 992, plus
        // the mode's hashCode, and the arithmetic wraps on int overflow.
        PorterDuffColorFilter porterDuffColorFilter2 = (PorterDuffColorFilter) colorFilterCache.get(mode.hashCode() + ((color + 31) * 31));
        if (porterDuffColorFilter2 == null) {
            porterDuffColorFilter2 = new PorterDuffColorFilter(color, mode);
            colorFilterCache.put(mode.hashCode() + ((color + 31) * 31), porterDuffColorFilter2);
        }
        return porterDuffColorFilter2;
    }

    public final Drawable getCachedDrawable(int i, Context context) {
        Drawable newDrawable;
        if (this.typedValue == null) {
            this.typedValue = new TypedValue();
        }
        TypedValue typedValue = this.typedValue;
        // Resolving references fills the shared TypedValue with the final resource's cookie, data
        // and changing configurations, all of which are read below.
        context.getResources().getValue(i, typedValue, true);
        // Packs the asset cookie into the high 32 bits and the data into the low bits. For
        // example, cookie 2 with data 5 gives 0x0000000200000005.
        long j = ((long) typedValue.assetCookie << 32) | typedValue.data;
        // The cache lookup holds this object's lock, but resource resolution above runs outside
        // it.
        synchronized (this) {
            fba<WeakReference<Drawable.ConstantState>> longSparseArray = this.constantStateCache.get(context);
            WeakReference<Drawable.ConstantState> weakReference = null;
            if (longSparseArray != null) {
                weakReference = longSparseArray.b(j);
            }
            newDrawable = null;
            if (weakReference != null) {
                Drawable.ConstantState constantState = weakReference.get();
                if (constantState != null) {
                    newDrawable = constantState.newDrawable(context.getResources());
                } else {
                    longSparseArray.h(j);
                }
            }
        }
        if (newDrawable != null) {
            return newDrawable;
        }
        // Only four ids can be built here, and only when there is a delegate. Every other id
        // returns null, which leads getDrawableInternal to load it from the Context.
        Drawable drawable = null;
        TintHelper.TintDelegate tintDelegate = this.delegate;
        if (tintDelegate != null) {
            if (i == R.drawable.abc_cab_background_top_material) {
                drawable = new LayerDrawable(new Drawable[]{getDrawable(R.drawable.abc_cab_background_internal_bg, context), getDrawable(R.drawable.abc_cab_background_top_mtrl_alpha, context)});
            } else if (i == R.drawable.abc_ratingbar_material) {
                drawable = TintHelper.TintDelegate.createRatingBarDrawable(this, context, R.dimen.abc_star_big);
            } else if (i == R.drawable.abc_ratingbar_indicator_material) {
                drawable = TintHelper.TintDelegate.createRatingBarDrawable(this, context, R.dimen.abc_star_medium);
            } else if (i == R.drawable.abc_ratingbar_small_material) {
                drawable = TintHelper.TintDelegate.createRatingBarDrawable(this, context, R.dimen.abc_star_small);
            }
        }
        if (drawable != null) {
            // Copies the resource's changing configurations so the built drawable reports the same
            // dependencies as a loaded one.
            drawable.setChangingConfigurations(typedValue.changingConfigurations);
            // Caches only the constant state, weakly, so later calls make a new drawable from it
            // rather than sharing this instance.
            synchronized (this) {
                Drawable.ConstantState constantState2 = drawable.getConstantState();
                if (constantState2 != null) {
                    fba<WeakReference<Drawable.ConstantState>> longSparseArray2 = this.constantStateCache.get(context);
                    if (longSparseArray2 == null) {
                        longSparseArray2 = new fba<>();
                        this.constantStateCache.put(context, longSparseArray2);
                    }
                    longSparseArray2.g(new WeakReference<>(constantState2), j);
                }
            }
        }
        return drawable;
    }

    /**
     * Passes false, so tintDrawable returns the drawable even when no tint applies, rather than
     * null.
     */
    public final synchronized Drawable getDrawable(int i, Context context) {
        return getDrawableInternal(context, i, false);
    }

    public final synchronized Drawable getDrawableInternal(Context context, int i, boolean z) {
        if (!this.hasCheckedVector) {
            // Setting the flag before loading the test drawable stops the nested getDrawable call
            // from running this check again and recursing without end.
            this.hasCheckedVector = true;
            Drawable drawable = getDrawable(androidx.appcompat.resources.R.drawable.abc_vector_test, context);
            if (drawable == null || (!(drawable instanceof CompatVectorDrawable) && !"android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName()))) {
                // Resetting the flag on failure means every later call checks again and throws
                // again.
                this.hasCheckedVector = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
            }
        }
        // The cache and delegate-built drawables take priority, and loading from the Context
        // happens only when both yield null.
        Drawable cachedDrawable = getCachedDrawable(i, context);
        if (cachedDrawable == null) {
            cachedDrawable = context.getDrawable(i);
        }
        if (cachedDrawable != null) {
            // If the caller passed true and no tint applies, this returns null. Fixing is then
            // skipped and null is returned.
            cachedDrawable = tintDrawable(context, i, z, cachedDrawable);
        }
        if (cachedDrawable != null) {
            DrawableFixer.fix(cachedDrawable);
        }
        return cachedDrawable;
    }

    /**
     * Checks this Context's cached table first. On a miss it asks the delegate and caches only a
     * non-null answer, so a null answer means the delegate is asked again on each call.
     */
    public final synchronized ColorStateList getTintList(int i, Context context) {
        ColorStateList colorStateList;
        cwf<ColorStateList> sparseArrayCompat;
        ColorStateList colorStateList2 = null;
        WeakHashMap<Context, cwf<ColorStateList>> weakHashMap = this.tintLists;
        if (weakHashMap != null) {
            sparseArrayCompat = weakHashMap.get(context);
        } else {
            sparseArrayCompat = null;
        }
        if (sparseArrayCompat != null) {
            colorStateList = sparseArrayCompat.c(i);
        } else {
            colorStateList = null;
        }
        if (colorStateList == null) {
            TintHelper.TintDelegate tintDelegate = this.delegate;
            if (tintDelegate != null) {
                colorStateList2 = tintDelegate.getTintList(i, context);
            }
            if (colorStateList2 != null) {
                if (this.tintLists == null) {
                    this.tintLists = new WeakHashMap<>();
                }
                cwf<ColorStateList> sparseArrayCompat2 = this.tintLists.get(context);
                if (sparseArrayCompat2 == null) {
                    sparseArrayCompat2 = new cwf<>();
                    this.tintLists.put(context, sparseArrayCompat2);
                }
                sparseArrayCompat2.a(i, colorStateList2);
            }
            colorStateList = colorStateList2;
        }
        return colorStateList;
    }

    public final Drawable tintDrawable(Context context, int i, boolean z, Drawable drawable) {
        ColorStateList tintList = getTintList(i, context);
        if (tintList != null) {
            // Mutating first keeps the tint from altering the constant state shared by other
            // drawables loaded from the same resource.
            Drawable mutate = drawable.mutate();
            mutate.setTintList(tintList);
            PorterDuff.Mode mode = null;
            // Only the switch thumb, and only with a delegate, uses MULTIPLY in place of the
            // drawable's own tint mode.
            if (this.delegate != null && i == R.drawable.abc_switch_thumb_material) {
                mode = PorterDuff.Mode.MULTIPLY;
            }
            if (mode != null) {
                mutate.setTintMode(mode);
            }
            return mutate;
        }
        // The tint list path returns early, so these layer filters are reached only for ids that
        // have no tint list.
        if (this.delegate != null) {
            if (i == R.drawable.abc_seekbar_track_material) {
                // Casts to LayerDrawable without checking, so a drawable of any other type for
                // this id throws ClassCastException.
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                Drawable findDrawableByLayerId = layerDrawable.findDrawableByLayerId(android.R.id.background);
                int c2 = ThemeColors.getThemeColor(context, R.attr.colorControlNormal);
                PorterDuff.Mode mode3 = TintHelper.DEFAULT_MODE;
                TintHelper.TintDelegate.applyColorFilter(findDrawableByLayerId, c2, mode3);
                TintHelper.TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, R.attr.colorControlNormal), mode3);
                TintHelper.TintDelegate.applyColorFilter(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode3);
                return drawable;
            } else if (i == R.drawable.abc_ratingbar_material || i == R.drawable.abc_ratingbar_indicator_material || i == R.drawable.abc_ratingbar_small_material) {
                // Rating bars differ from the seek bar track: their background takes the disabled
                // normal color, and their secondary progress takes the activated color.
                LayerDrawable layerDrawable2 = (LayerDrawable) drawable;
                Drawable findDrawableByLayerId2 = layerDrawable2.findDrawableByLayerId(android.R.id.background);
                int b2 = ThemeColors.getDisabledThemeColor(R.attr.colorControlNormal, context);
                PorterDuff.Mode mode4 = TintHelper.DEFAULT_MODE;
                TintHelper.TintDelegate.applyColorFilter(findDrawableByLayerId2, b2, mode4);
                TintHelper.TintDelegate.applyColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode4);
                TintHelper.TintDelegate.applyColorFilter(layerDrawable2.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, R.attr.colorControlActivated), mode4);
                return drawable;
            }
        }
        TintHelper.TintDelegate tintDelegate2 = this.delegate;
        boolean z2 = false;
        if (tintDelegate2 != null) {
            PorterDuff.Mode mode5 = TintHelper.DEFAULT_MODE;
            int colorAttr;
            boolean shouldTint;
            int alpha;
            // Checks the delegate's id groups in order, so an id found in more than one group
            // takes the color of the first match.
            if (TintHelper.TintDelegate.containsId(i, tintDelegate2.colorControlNormalIds)) {
                colorAttr = R.attr.colorControlNormal;
                shouldTint = true;
                alpha = -1;
            } else if (TintHelper.TintDelegate.containsId(i, tintDelegate2.colorControlActivatedIds)) {
                colorAttr = R.attr.colorControlActivated;
                shouldTint = true;
                alpha = -1;
            } else if (TintHelper.TintDelegate.containsId(i, tintDelegate2.colorBackgroundMultiplyIds)) {
                mode5 = PorterDuff.Mode.MULTIPLY;
                colorAttr = android.R.attr.colorBackground;
                shouldTint = true;
                alpha = -1;
            } else if (i == R.drawable.abc_list_divider_mtrl_alpha) {
                // Rounds 40.8 to 41 of 255, about 16 percent opacity, applied to the foreground
                // color.
                alpha = Math.round(40.8F);
                colorAttr = android.R.attr.colorForeground;
                shouldTint = true;
            } else {
                // An id found in no group gets no filter here, with colorAttr left at 0 and never
                // read.
                if (i != R.drawable.abc_dialog_material_background) {
                    colorAttr = 0;
                    shouldTint = false;
                } else {
                    colorAttr = android.R.attr.colorBackground;
                    shouldTint = true;
                }
                alpha = -1;
            }
            if (shouldTint) {
                Drawable mutate2 = drawable.mutate();
                // The color filter goes on the mutated copy, and the theme color is resolved for
                // each call.
                mutate2.setColorFilter(TintHelper.getPorterDuffColorFilter(ThemeColors.getThemeColor(context, colorAttr), mode5));
                if (alpha != -1) {
                    mutate2.setAlpha(alpha);
                }
                z2 = true;
            }
        }
        // Returns the drawable when a filter was applied. If nothing applied, it returns the
        // drawable when the caller passed false and null when the caller passed true.
        if (z2) {
            return drawable;
        } else if (!z) {
            return drawable;
        } else {
            return null;
        }
    }
}
