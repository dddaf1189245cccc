/*
 * Declares an empty abstract base type with no members or behavior.
 */
package talnolor;

public abstract class BaseHolder {
}
