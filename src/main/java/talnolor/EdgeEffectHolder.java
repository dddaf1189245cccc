/*
 * Lazily creates and caches one EdgeEffect per edge, all tinted with one color and sized from a
 * packed long. createEdgeEffect uses the platform's stretch-capable effect on API 31 and above and
 * a GlowEdgeEffect below that, then applies the size unless it is zero. Each getOrCreate method
 * fills its field on first use and returns the cached instance afterwards. The static helpers
 * report whether an effect is still running or still holds a stretch distance, and they treat null
 * as inactive.
 */
package talnolor;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectHolder {
    public final Context context;

    public final int glowColor;

    /**
     * Holds two ints. For vertical effects the high 32 bits go to setSize's first argument and the
     * low 32 bits to its second; horizontal effects get them swapped. A value of zero leaves new
     * effects unsized.
     */
    public long size;

    public EdgeEffect topEffect;

    public EdgeEffect bottomEffect;

    public EdgeEffect leftEffect;

    public EdgeEffect rightEffect;

    public EdgeEffect topEffectNegation;

    public EdgeEffect bottomEffectNegation;

    public EdgeEffect leftEffectNegation;

    public EdgeEffect rightEffectNegation;

    public EdgeEffectHolder(int i, Context context) {
        this.context = context;
        this.glowColor = i;
        this.size = 0L;
    }

    /**
     * True while an effect exists and has not finished; null counts as finished.
     */
    public static boolean isAnimating(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    // A stretch effect is present while its distance is non-zero (API 31+ only).
    public static boolean hasDistance(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        // Below API 31 the distance is read as 0, so this method always returns false there.
        return (Build.VERSION.SDK_INT >= 31 ? edgeEffect.getDistance() : 0.0f) != 0.0f;
    }

    public final EdgeEffect createEdgeEffect(Orientation orientation) {
        EdgeEffect edgeEffect;
        if (Build.VERSION.SDK_INT >= 31) {
            edgeEffect = EdgeEffectCompat.createEdgeEffect(this.context);
        } else {
            edgeEffect = new GlowEdgeEffect(this.context);
        }
        edgeEffect.setColor(this.glowColor);
        if (!LongSize.areEqual(this.size, 0L)) {
            if (orientation == Orientation.Vertical) {
                // Example: size = (800L << 32) | 1200 gives setSize(800, 1200) here, and
                // setSize(1200, 800) on the horizontal branch.
                edgeEffect.setSize((int) (this.size >> 32), (int) (this.size & 4294967295L));
            } else {
                edgeEffect.setSize((int) (this.size & 4294967295L), (int) (this.size >> 32));
            }
        }
        return edgeEffect;
    }

    /**
     * Top and bottom are created with Vertical orientation and left and right with Horizontal,
     * which decides the order of the size arguments.
     */
    public final EdgeEffect getOrCreateBottomEffect() {
        EdgeEffect edgeEffect = this.bottomEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Vertical);
            this.bottomEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getOrCreateLeftEffect() {
        EdgeEffect edgeEffect = this.leftEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Horizontal);
            this.leftEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getOrCreateRightEffect() {
        EdgeEffect edgeEffect = this.rightEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Horizontal);
            this.rightEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getOrCreateTopEffect() {
        EdgeEffect edgeEffect = this.topEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(Orientation.Vertical);
            this.topEffect = edgeEffect;
        }
        return edgeEffect;
    }
}
