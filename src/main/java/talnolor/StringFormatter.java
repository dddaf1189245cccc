/*
 * Contract for formatting a value as a string, given image options.
 */
package talnolor;

public interface StringFormatter<T> {
  String format(T value, ImageOptions options);
}
