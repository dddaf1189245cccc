/*
 * DelayedExecutor extension that also exposes a String title.
 */
package talnolor;

public interface TitledNode extends DelayedExecutor {
    String getTitle();
}
