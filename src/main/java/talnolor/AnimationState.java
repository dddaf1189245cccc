/*
 * Holds a frame's progress state (current frame state, start time and frame index) together with a
 * result observer and a task scheduler that are fixed at construction.
 */
package talnolor;

public class AnimationState {
    public final ResultObserver<NetworkClient> listeners;

    public final TaskScheduler scheduler;

    public FrameState current;
    public long startTime;
    public int frame;

    public AnimationState(ResultObserver<NetworkClient> resultObserver, TaskScheduler scheduler) {
        this.listeners = resultObserver;
        this.scheduler = scheduler;
        // The start time begins at zero, while current and frame keep their Java defaults of null
        // and 0.
        this.startTime = 0L;
    }
}
