/*
 * Tests one location; an implementation returns true to accept it.
 */
package talnolor;

public interface JourneyFilter {
    boolean accept(de.talnolor.model.Location location2);
}
