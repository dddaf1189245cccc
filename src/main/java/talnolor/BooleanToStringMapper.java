/*
 * Maps a Boolean to "1" for true and "0" for false.
 */
package talnolor;

public final class BooleanToStringMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return ((Boolean) obj).booleanValue() ? "1" : "0";
    }
}
