/*
 * Reports a location as offset, line, column, index and position values.
 */
package talnolor;

public interface TrackSection {
    long getOffset();

    int getLine();

    int getColumn();

    int getIndex();

    long getPosition();
}
