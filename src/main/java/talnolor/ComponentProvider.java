/*
 * Hands out a task dispatcher, a background dispatcher and an execution context.
 */
package talnolor;

public interface ComponentProvider {
    TaskDispatcher getFirstSpec();

    BackgroundDispatcher getSecondSpec();

    ExecutionContext getThirdSpec();
}
