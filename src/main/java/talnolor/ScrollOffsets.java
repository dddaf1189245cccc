/*
 * Keeps the raw and effective scroll offsets. setValues always stores the raw pair and sets
 * updated, then copies the values into x and y, crossing the axes when swapped is set.
 */
package talnolor;

public final class ScrollOffsets
{

    public int rawX;
    public int rawY;

    public int lastX;
    public int lastY;

    public int x;
    public int y;

    public boolean swapped;
    public boolean updated;

    public void setValues(int rawX, int rawY)
    {
        this.rawX = rawX;
        this.rawY = rawY;
        this.updated = true;

        if (swapped)
        {
            // Integer.MIN_VALUE leaves that axis unchanged; for example, when swapped, (5,
            // MIN_VALUE) sets only y to 5.
            if (rawY != Integer.MIN_VALUE)
                x = rawY;
            if (rawX != Integer.MIN_VALUE)
                y = rawX;
        }
        else
        {
            if (rawX != Integer.MIN_VALUE)
                x = rawX;
            if (rawY != Integer.MIN_VALUE)
                y = rawY;
        }
    }

}
