/*
 * Interface for a selection that can be styled, cleared, queried and moved by a long offset.
 */
package talnolor;

public interface SelectionHandle {
    void applyStyle(SelectionStyle selectionStyle);

    void clear();

    long getOffset();

    boolean isActive();

    void setPosition(long j);
}
