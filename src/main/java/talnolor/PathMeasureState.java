/*
 * Groups a start path, an end path and an AndroidPathMeasure that wraps a new platform
 * PathMeasure. Both constructors build all three, and the no-argument constructor delegates by
 * passing 0.
 */
package talnolor;

import android.graphics.PathMeasure;

public final class PathMeasureState {
    public final AndroidPath endState;
    public final AndroidPathMeasure pathMeasure;
    public final AndroidPath startState;

    public PathMeasureState() {
        this(0);
    }

    public PathMeasureState(int i) {
        AndroidPath startState = PathFactory.create();
        AndroidPathMeasure pathMeasure = new AndroidPathMeasure(new PathMeasure());
        AndroidPath endState = PathFactory.create();
        this.startState = startState;
        this.pathMeasure = pathMeasure;
        this.endState = endState;
    }
}
