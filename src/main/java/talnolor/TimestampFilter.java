package talnolor;

public interface TimestampFilter {

    /**
     * Returns whether the given timestamp is accepted; accepts every timestamp by default.
     */
    default boolean accept(long timestamp) {
        return true;
    }

}
