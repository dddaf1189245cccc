/*
 * A single-method interface that maps one float value to another.
 */
package talnolor;

public interface FloatConverter {
    float convert(float f);
}
