/*
 * Pairs a text label from getLabel with an action that execute runs and that returns nothing.
 */
package talnolor;

public interface LabeledAction {
    String getLabel();

    void execute();
}
