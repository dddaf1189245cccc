package de.talnolor.maps;

/**
 * Told when a map animation (a camera move or zoom) has ended.
 */
public interface MapAnimationCallback {
    void animationFinished();
}
