/*
 * Interface for integer start, end, offset and span measurements, plus creation of a state object.
 */
package talnolor;

public interface IntrinsicMeasurable {
    int measureEnd(int i);

    int measureOffset(int i);

    int measureSpan(int i);

    int measureStart(int i);

    Object createState();
}
