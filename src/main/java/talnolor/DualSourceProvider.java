/*
 * Generic source of two collaborators for the same element type T: a TextAppender and a Spec.
 */
package talnolor;

public interface DualSourceProvider<T> {
    TextAppender<T> getPrimary();

    Spec<T> getSecondary();
}
