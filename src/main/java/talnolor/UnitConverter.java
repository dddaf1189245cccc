/*
 * Declares two float-to-float mappings, convertForward and convertBackward.
 */
package talnolor;

public interface UnitConverter {
    float convertBackward(float f);

    float convertForward(float f);
}
