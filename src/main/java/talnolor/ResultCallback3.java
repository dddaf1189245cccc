/*
 * Callback contract: push a result through onResult, or obtain one through await, which takes a
 * zp2.
 */
package talnolor;

public interface ResultCallback3 {

    void onResult(Object o);

    Object await(zp2 continuation);
}
