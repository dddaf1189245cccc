/*
 * Receives lifecycle events from create to destroy, an enabled toggle and a float-array transform
 * matrix.
 */
package talnolor;

public interface ScrollStateListener {
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void setEnabled(boolean enabled);

    void setTransform(float[] matrix);
}
