/*
 * Interface of four callbacks that take no arguments: start, resume, pause and stop.
 */
package talnolor;

public interface StateCallbacks {
    void pause();

    void resume();

    void start();

    void stop();
}
