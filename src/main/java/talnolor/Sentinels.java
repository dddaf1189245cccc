/*
 * Holds one shared empty instance plus a nested interface that carries a default constant.
 */
package talnolor;

public abstract class Sentinels {
    public static final Sentinels EMPTY = new Sentinels() {};

    public interface SentinelHolder {
        ChaCha20Poly1305Constructor DEFAULT_VALUE = new ChaCha20Poly1305Constructor();
    }
}
