/*
 * Loads the native graphics path library once, when the class is first initialized.
 */
package talnolor;

public abstract class GraphicsPathLoader {
    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
