package talnolor;

public interface ValueSource<T> extends ReadableSource<T> {

    /**
     * Maps this value source to a duration provider of value type V.
     *
     * @param bridge a converter
     * @return a duration provider of type V
     */
    <V extends SmoothValueBuffer> DurationProvider<V> transform(BidirectionalConverter<T, V> bridge);
}
