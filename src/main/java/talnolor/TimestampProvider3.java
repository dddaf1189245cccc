package talnolor;

/**
 * Single-method contract that supplies a timestamp as a long.
 */
public interface TimestampProvider3 {
    long getTimestamp();
}
