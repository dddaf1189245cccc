/*
 * Declares a single conversion from a ConverterInput to a result object.
 */
package talnolor;

public interface Converter2<T> extends ConverterBase {
    Object convert(ConverterInput input);
}
