/*
 * Declares what a card view implementation must supply: a setup call that takes the card, context,
 * background colours, corner radius, elevation and maximum elevation, then getters and setters
 * that read or change those values on a host. It also declares hooks that run when compat padding
 * or corner-overlap prevention changes, plus a padding update.
 */
package talnolor;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.CardView$a;

public interface CardViewDelegate {
    void initialize(CardView$a cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    ColorStateList getBackgroundColor(CardViewHost card);

    float getElevation(CardViewHost card);

    float getMaxElevation(CardViewHost card);

    float getMinHeight(CardViewHost card);

    float getMinWidth(CardViewHost card);

    float getRadius(CardViewHost card);

    void onCompatPaddingChanged(CardViewHost card);

    void onPreventCornerOverlapChanged(CardViewHost card);

    void setBackgroundColor(CardViewHost card, ColorStateList colorStateList);

    void setElevation(CardViewHost card, float elevation);

    void setMaxElevation(CardViewHost card, float maxElevation);

    void setRadius(CardViewHost card, float radius);

    void updatePadding(CardViewHost card);
}
