/*
 * Two-step contract: connect opens the connection, and closeQuietly closes it.
 */
package talnolor;

public interface Connection {
    void closeQuietly();

    void connect();
}
