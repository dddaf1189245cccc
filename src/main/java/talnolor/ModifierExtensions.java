/*
 * Both helpers pass a Modifier to androidx.compose.ui.graphics.a.b along with five zero floats,
 * true and a fixed int. withLayer passes the given LayerShape. withDefaultLayer passes null there
 * and a different int constant.
 */
package talnolor;

public final class ModifierExtensions {
    public static final androidx.compose.ui.Modifier withLayer(androidx.compose.ui.Modifier modifier, LayerShape shape) {
        return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927);
    }

    public static final androidx.compose.ui.Modifier withDefaultLayer(androidx.compose.ui.Modifier modifier) {
        return androidx.compose.ui.graphics.a.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975);
    }
}
