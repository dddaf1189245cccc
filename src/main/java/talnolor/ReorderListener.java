/*
 * Empty interface with no methods.
 */
package talnolor;

public interface ReorderListener {
}
