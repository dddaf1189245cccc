/*
 * Index-based source that returns either an int value or a SourceItem for a position.
 */
package talnolor;

public interface IndexedSource {
    int getIntValue(int index);
    SourceItem getItem(int index);
}
