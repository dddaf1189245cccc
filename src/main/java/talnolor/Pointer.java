package talnolor;

/**
 * The pointer that a tooltip view draws between its target and the tooltip; {@link PointerStyle}
 * holds its paint and size.
 */
public interface Pointer {
}
