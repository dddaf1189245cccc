/*
 * Single-method contract: execute runs an action with no arguments and no result.
 */
package talnolor;

public interface Action {
    void execute();
}
