/*
 * Scope contract with one method, routes, returning a CoroutineContext2.
 */
package talnolor;

public interface CoroutineScope2 {
    CoroutineContext2 routes();
}
