/*
 * Carries one Content reference that is fixed when the holder is built.
 */
package talnolor;

public final class ContentHolder {
    public final Content content;

    public ContentHolder(Content content) {
        this.content = content;
    }
}
