/*
 * Produces one of two lazily needed objects, chosen by kind. Kind 0 finds the floor chooser view
 * inside the map fragment's content view. Any other kind builds an image memory cache sized with
 * maxSizePercent 0.25 for the given context.
 */
package talnolor;

import android.content.Context;

import de.talnolor.maps.floorchooser.FloorChooserView;

public final class LazyViewProvider implements NoArgFunction {
    public final int kind;
    /**
     * A MapFragment when kind is 0 and a Context otherwise; a mismatch fails with
     * ClassCastException on invoke.
     */
    public final Object source;

    public LazyViewProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (FloorChooserView) ((MapFragment) this.source)
                        .getMapContentView()
                        .findViewById(de.talnolor.android.R.id.view_map_floor_chooser);
            default:
                ImageMemoryCache.Builder builder = new ImageMemoryCache.Builder();
                builder.maxSizePercent(0.25d, (Context)
                        this.source);
                return builder.build();
        }
    }
}
