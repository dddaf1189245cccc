/*
 * Mutable scratch state for a layout pass: indices, sizes, counts and spacing, plus an item list
 * owned by the instance. sizes starts null, and endIndex and spacing start at zero.
 */
package talnolor;

import java.util.ArrayList;

public final class LayoutState {
    public LayoutHandler handler;
    public int index;
    public int startIndex;
    public boolean wrapped;
    public int lastIndex;
    public int maxSize;
    public int lineCount;
    public int[] sizes = null;
    public int endIndex = 0;
    public int spacing = 0;
    public final ArrayList items = new ArrayList<>();
}
