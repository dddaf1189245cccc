package talnolor;

/**
 * What a tooltip view dims the screen around its target with; {@link PaintHolder} holds the paint
 * and sizes.
 */
public interface Dimmer {
}
