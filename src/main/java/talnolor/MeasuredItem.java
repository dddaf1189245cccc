package talnolor;

/**
 * One measured lazy-layout item, with its size, position and placement.
 */
public interface MeasuredItem {
    long getChildOffset(int i);

    int getCrossAxisSize();

    int getIndex();

    int getItemCount();

    Object getKey();

    Object getKeyAt(int i);

    int getLane();

    int getMainAxisSize();

    long getSpan();

    void place(int i, int i2, int i3, int i4);

    void reset();

    boolean isPinned();

    boolean isVisible();
}
