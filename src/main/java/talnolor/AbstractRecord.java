/*
 * Abstract base whose only state is a public, mutable lastValue field.
 */
package talnolor;

public abstract class AbstractRecord {

    public CoordinateSpace lastValue;
}
