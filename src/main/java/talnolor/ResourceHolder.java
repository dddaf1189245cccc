/*
 * Holds one shared observable state, created once with keyboard modifiers built from 0.
 */
package talnolor;

public final class ResourceHolder implements BooleanSource {
    public static final MutableState2 lazyValue = StateFactory2.createState(new PointerKeyboardModifiers(0));
}
