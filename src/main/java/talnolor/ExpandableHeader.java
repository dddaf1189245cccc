package talnolor;

/**
 * A header that scrolling collapses and expands. Offsets run from the collapsed offset (only
 * the headline shows) to the expanded offset (all content shows).
 */
public interface ExpandableHeader {
    void onOffsetChanged(int offset);

    void collapse();

    void expand();

    int getCollapsedOffset();

    int getExpandedOffset();

    int getCurrentOffset();
}
