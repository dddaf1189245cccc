/*
 * Callback that takes a single primitive float, so callers avoid boxing.
 */
package talnolor;

public interface FloatConsumer {

    public void accept(float arg1);
}
