package talnolor;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Holds the tint and tint mode of a view that can be tinted.
 */
public final class TintState {

    /**
     * The has flags record whether a tint and a tint mode were set.
     */
    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintMode;
    public boolean hasTint;
}
