/*
 * Marker interface that extends StoreBase without adding any methods.
 */
package talnolor;

public interface ReadOnlyStore extends StoreBase {
}
