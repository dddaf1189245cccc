/*
 * Declares a conversion from a resource reference of one type into another, given options.
 */
package talnolor;

public interface BitmapTranscoder<Z, R> {
    ResourceRef<R> transform(ResourceRef<Z> resource, msc options);
}
