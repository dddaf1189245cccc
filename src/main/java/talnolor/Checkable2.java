/*
 * One-method interface that reports whether the implementer is ready.
 */
package talnolor;

public interface Checkable2 {
    boolean isReady();
}
