package talnolor;

/**
 * Declares an empty final class holding no state and no methods.
 */
public final class EmptyPlaceholder6 {
}
