package de.talnolor.utils;

/**
 * Told how many bytes of a transfer have been copied so far.
 */
public interface ProgressCallback {
    void onLoadingProgress(long bytes);
}
