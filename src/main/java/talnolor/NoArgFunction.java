/*
 * A function that takes no arguments and returns a value of type R.
 */
package talnolor;

public interface NoArgFunction<R> extends TypedMarker<R> {
    R invoke();
}
