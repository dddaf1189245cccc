/*
 * Contract for building a trip view model from a single long argument.
 */
package talnolor;

public interface TimestampMapper {
    TripViewModel create(long j);
}
