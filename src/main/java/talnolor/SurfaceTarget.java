package talnolor;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * Holds a {@link SurfaceHolder} and a {@link SurfaceTexture}.
 */
public final class SurfaceTarget {
    public SurfaceHolder holder;
    public SurfaceTexture texture;
}
