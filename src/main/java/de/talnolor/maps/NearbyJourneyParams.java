/*
 * Holds, for one MatchingJourney, two icons each given as a resource id plus a Bitmap, an icon
 * hash, a LiveMapProduct and a z-index. The icons and product are fixed at construction, while
 * journey, icon hash and z-index can be replaced later through setters.
 */
package de.talnolor.maps;

import android.graphics.Bitmap;

import de.talnolor.model.MatchingJourney;

import talnolor.LiveMapProduct;

public class NearbyJourneyParams {
    public final Bitmap bitmap;
    public final Bitmap bitmapArrow;
    public int iconHash;
    public MatchingJourney journey;
    public final LiveMapProduct livemapProduct;
    public final int resource;
    public final int resourceArrow;
    /**
     * Starts at 2503 for every instance; the constructor leaves it alone, so only setZIndex
     * changes it.
     */
    public float zIndex = 2503.0f;

    /**
     * Arguments pair up: i with bitmap as the main icon, i2 with bitmap2 as the arrow icon, and i3
     * is the icon hash.
     */
    public NearbyJourneyParams(MatchingJourney matchingJourney, int i, Bitmap bitmap, int i2, Bitmap bitmap2, int i3, LiveMapProduct liveMapProduct) {
        setJourney(matchingJourney);
        this.resource = i;
        this.bitmap = bitmap;
        this.resourceArrow = i2;
        this.bitmapArrow = bitmap2;
        this.iconHash = i3;
        this.livemapProduct = liveMapProduct;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Bitmap getBitmapArrow() {
        return this.bitmapArrow;
    }

    public int getIconHash() {
        return this.iconHash;
    }

    public MatchingJourney getJourney() {
        return this.journey;
    }

    public LiveMapProduct getLivemapProduct() {
        return this.livemapProduct;
    }

    public int getResource() {
        return this.resource;
    }

    public int getResourceArrow() {
        return this.resourceArrow;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    public void setIconHash(int i) {
        this.iconHash = i;
    }

    public void setJourney(MatchingJourney matchingJourney) {
        this.journey = matchingJourney;
    }

    public void setZIndex(float f) {
        this.zIndex = f;
    }
}
