/*
 * Something that binds to a thread context entry and records its index.
 */
package talnolor;

public interface ItemBindable {
    void bind(ThreadBaseContext.Entry entry);

    void setIndex(int i);
}
