/*
 * Derives byte budgets for an array pool, a bitmap pool and a memory cache from the device's
 * memory class, low-RAM status and screen size. The Builder gathers the context, ActivityManager
 * and display metrics. It lowers the cache multiplier to zero on low-RAM devices. The constructor
 * then computes all three sizes once and stores them in final fields.
 */
package talnolor;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolSize;
    public final int bitmapPoolSize;
    public final int memoryCacheSize;

    public static final class Builder {
        public final ActivityManager activityManager;
        public final Context context;
        /**
         * Sets how many screens of pixel data the memory cache may take; 1 by default, 0 on
         * low-RAM devices.
         */
        public float memoryCategoryMultiplier;
        public final DisplayMetricsHolder screenDimensions;

        public Builder(Context context) {
            this.memoryCategoryMultiplier = 1.0f;
            this.context = context;
            // "activity" is the system-service name for ActivityManager.
            this.activityManager = (ActivityManager) context.getSystemService("activity");
            this.screenDimensions = new DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            if (this.activityManager.isLowRamDevice()) {
                this.memoryCategoryMultiplier = 0.0f;
            }
        }
    }

    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            this.displayMetrics = displayMetrics;
        }
    }

    public MemorySizeCalculator(Builder builder) {
        Context context = builder.context;
        ActivityManager activityManager = builder.activityManager;
        // 2 MiB on low-RAM devices, otherwise 4 MiB.
        this.arrayPoolSize = activityManager.isLowRamDevice() ? 2097152 : 4194304;
        // Total budget is the memory class in MiB, converted to bytes, times 0.33 on low-RAM
        // devices or 0.4 otherwise; e.g. a 256 MiB class gives round(268435456 × 0.4) = 107374182
        // bytes.
        int round = Math.round(((float) (activityManager.getMemoryClass() * 1048576)) * (activityManager.isLowRamDevice() ? 0.33f : 0.4f));
        DisplayMetrics displayMetrics = builder.screenDimensions.displayMetrics;
        // Bytes for one full screen at 4 bytes per pixel; a 1080 × 1920 display gives 8294400.
        float f = (float) (displayMetrics.widthPixels * displayMetrics.heightPixels * 4);
        float f2 = builder.memoryCategoryMultiplier;
        int round2 = Math.round(f * f2);
        int round3 = Math.round(f * 2.0f);
        int i = round - this.arrayPoolSize;
        // If the cache's multiplier screens plus the pool's two screens fit in what the array pool
        // leaves, both are used as is. Otherwise that remainder is split in the ratio multiplier :
        // 2.
        if (round3 + round2 <= i) {
            this.memoryCacheSize = round2;
            this.bitmapPoolSize = round3;
        } else {
            float f3 = (float) i;
            // E.g. 1000 bytes left with multiplier 1 gives 333.33 per share, so the cache gets 333
            // and the bitmap pool 667; with multiplier 0 the pool takes everything.
            float f4 = f3 / (f2 + 2.0f);
            this.memoryCacheSize = Math.round(f2 * f4);
            this.bitmapPoolSize = Math.round(f4 * 2.0f);
        }
        // These calls run only when debug logging (level 3) is enabled for this tag, and their
        // results are discarded.
        if (Log.isLoggable("MemorySizeCalculator", 3)) {
            Formatter.formatFileSize(context, (long) this.bitmapPoolSize);
            Formatter.formatFileSize(context, (long) this.memoryCacheSize);
            Formatter.formatFileSize(context, (long) this.arrayPoolSize);
            Formatter.formatFileSize(context, (long) round);
            activityManager.getMemoryClass();
            activityManager.isLowRamDevice();
        }
    }
}
