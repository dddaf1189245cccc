/*
 * Publishes five animation specs from SpecValues under short constant names, copying the
 * references once when the class initializes.
 */
package talnolor;

public final class AnimationSpecs {
    public static final AnimSpec specA = SpecValues.primarySpec;
    public static final AnimSpec specB = SpecValues.accentSpec;
    public static final AnimSpec specC = SpecValues.tertiarySpec;
    public static final AnimSpec specD = SpecValues.secondarySpec;
    public static final AnimSpec specE = SpecValues.defaultSpec;
}
