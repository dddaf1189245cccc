/*
 * Abstract float buffer that is read and written by index. setValue takes the value first, then
 * the index.
 */
package talnolor;

public abstract class SmoothValueBuffer {

    public abstract SmoothValueBuffer copy();

    public abstract float getValue(int index);

    public abstract void setValue(float value, int index);

    public abstract int size();

    public abstract void clear();

}
