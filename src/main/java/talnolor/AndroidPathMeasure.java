/*
 * Adapts an android.graphics.PathMeasure to the PathMeasurer interface, unwrapping each
 * PathWrapper to its internalPath before delegating to the platform measure. Call setPath before
 * getSegment or getLength. The measured path is never forced closed, and each extracted segment
 * starts with a moveTo.
 */
package talnolor;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class AndroidPathMeasure implements PathMeasurer {

    public final PathMeasure pathMeasure;

    public AndroidPathMeasure(final PathMeasure pathMeasure) {
        super();
        this.pathMeasure = pathMeasure;
    }

    @Override
    public final boolean getSegment(final float startDistance, final float stopDistance, final PathWrapper destination) {
        // A null destination has no Path to write into, so it throws here rather than passing null
        // on to the platform.
        if (destination == null) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        return this.pathMeasure.getSegment(startDistance, stopDistance, destination.internalPath, true);
    }

    @Override
    public final void setPath(final PathWrapper pathWrapper) {
        Path path = null;
        // Unlike getSegment, a null wrapper does not fail here and is passed on as a null path.
        if (pathWrapper != null) {
            path = pathWrapper.internalPath;
        }
        this.pathMeasure.setPath(path, false);
    }

    @Override
    public final float getLength() {
        return pathMeasure.getLength();
    }
}
