/*
 * Contract with a start and stop pair of methods.
 */
package talnolor;

public interface Pausable {
    void start();

    void stop();
}
