/*
 * Callbacks for task start, progress, pause, seek, cancel and stop.
 */
package talnolor;

public interface TaskListener {
    void onStart();

    void onProgress(long progress);

    void onPause();

    void onSeek(long seek);

    void onCancel();

    void onStop();
}
