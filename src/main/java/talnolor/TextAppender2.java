/*
 * Appends text for an intermediate value to a builder, with a flag that adjusts the append.
 */
package talnolor;

public interface TextAppender2<T> {
    void appendTo(Intermediate intermediate, StringBuilder sb, boolean flag);
}
