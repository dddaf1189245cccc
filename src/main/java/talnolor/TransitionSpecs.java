/*
 * Holds resources along with default transition settings. All four enter, exit and pop specs start
 * as TransitionSpec.DEFAULT, and transitionSpec stays null until it is set.
 */
package talnolor;

import android.content.res.Resources;

public final class TransitionSpecs {
    public static final TransitionSpec defaultEnterSpec = TransitionSpec.DEFAULT;
    public static final CenterCropScaleType defaultSizeSpec = CenterCropScaleType.DEFAULT;
    public TransitionSpecState transitionSpec = null;
    public final Resources resources;
    public final TransitionSpec enterSpec = TransitionSpecs.defaultEnterSpec;
    /**
     * Initializers run in declaration order, so each spec copies the one declared above it.
     */
    public final TransitionSpec exitSpec = enterSpec;
    public final TransitionSpec popEnterSpec = exitSpec;
    public final TransitionSpec popExitSpec = popEnterSpec;
    public final CenterCropScaleType sizeSpec = TransitionSpecs.defaultSizeSpec;

    public TransitionSpecs(Resources resources) {
        this.resources = resources;
    }
}
