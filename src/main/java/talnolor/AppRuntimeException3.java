/*
 * A RuntimeException that carries only a message and no other state.
 */
package talnolor;

public final class AppRuntimeException3 extends RuntimeException {
    public AppRuntimeException3(String str) {
        super(str);
    }
}
