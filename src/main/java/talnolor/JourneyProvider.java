/*
 * Measurable source that returns the journey entry at a given long position.
 */
package talnolor;

public interface JourneyProvider extends IntrinsicMeasurable {
    JourneyEntry getJourneyAt(long position);
}
