package talnolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/**
 * PathMotion that follows a pattern path, scaled and rotated so that it spans from the start
 * point to the end point.
 */
public final class PatternPathMotion extends PathMotion {
    public final Path patternPath = new Path();
    public final Matrix patternMatrix = new Matrix();
    /**
     * Reads the pattern from the "patternPathData" attribute.
     *
     * @param context The Context used to read the attributes.
     * @param attrs The attributes of the XML tag that is inflating the PathMotion.
     */
    public PatternPathMotion(Context context, AttributeSet attrs) {
        super();

        // The TypedArray must be recycled on every path, including the thrown exception.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.PATTERN_PATH_MOTION);
        try {
            String pathData = TypedArrayHelper.getNamedString(a, (XmlPullParser) attrs, "patternPathData", 0);
            if (pathData == null) {
                // Without a pattern there is nothing to scale, so a missing attribute is fatal.
                throw new RuntimeException("pathData must be supplied for patternPathMotion");
            }
            Path patternPath = PathDataParser.createPath(pathData);
            setPatternPath(patternPath);
        } finally {
            a.recycle();
        }
    }

    /**
     * The pattern is stored normalised from (0,0) to (1,0), so one scale, one rotation and one
     * translation map it onto the segment. For example, start (10,10) and end (10,20) give length
     * 10 and angle 90 degrees.
     */
    @Override
    public final Path getPath(float startX, float startY, float endX, float endY) {
        // Move the pattern from the starting point to the ending point and rotate it to match the
        // change.
        float dx = endX - startX;
        float dy = endY - startY;
        float length = (float) Math.sqrt((dx * dx) + (dy * dy));
        double angle = Math.atan2(dy, dx);
        // The shared matrix is overwritten here, so it holds no state between calls and this
        // method is not thread-safe.
        Matrix matrix = patternMatrix;
        // Scaling by the length first, then rotating, then translating, keeps the scale uniform;
        // any other order would distort or shift the path.
        matrix.setScale(length, length);
        matrix.postRotate((float) Math.toDegrees(angle));
        matrix.postTranslate(startX, startY);
        Path path = new Path();
        patternPath.transform(matrix, path);
        return path;
    }

    /**
     * Sets the pattern path, normalized so that it spans from (0,0) to (1,0).
     *
     * @param pattern The pattern path to use for filling between the two points.
     */
    public final void setPatternPath(Path pattern) {
        PathMeasure pathMeasure = new PathMeasure(pattern, false);
        float pathLength = pathMeasure.getLength();
        float[] pos = new float[2];
        pathMeasure.getPosTan(pathLength, pos, null);
        float endX = pos[0];
        float endY = pos[1];
        pathMeasure.getPosTan(0, pos, null);
        float startX = pos[0];
        float startY = pos[1];
        // A closed pattern has zero distance between its ends, and the 1/d scale below would
        // divide by zero.
        if ((startX == endX) && (startY == endY)) {
            throw new IllegalArgumentException("pattern must not end at the starting point");
        }
        Matrix m = patternMatrix;
        // Translate the pattern to (0,0), scale it to unit length and rotate it to horizontal.
        m.setTranslate(-startX, -startY);
        float dx = endX - startX;
        float dy = endY - startY;
        float d = (float) Math.sqrt((dx * dx) + (dy * dy));
        float scale = 1 / d;
        m.postScale(scale, scale);
        double angle = Math.atan2(dy, dx);
        m.postRotate((float) Math.toDegrees(-angle));
        // Only the normalised copy is kept; the caller's path is left unchanged.
        pattern.transform(m, patternPath);
    }

    /**
     * Creates the motion from the given pattern path.
     *
     * @param pattern The pattern path to use for filling between the two points.
     */
    public PatternPathMotion(Path pattern) {
        super();
        setPatternPath(pattern);
    }
}
