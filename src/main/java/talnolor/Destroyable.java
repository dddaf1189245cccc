package talnolor;

/**
 * A view part that holds sensors, timers or threads and releases them when its owner goes away.
 */
public interface Destroyable {
    void destroy();
}
