/*
 * Provides a title text, and creates a toggle message for a given boolean.
 */
package talnolor;

public interface SwitchProvider2 {
    Message2 createToggle(boolean z);

    Message2.ResourceText getTitle();
}
