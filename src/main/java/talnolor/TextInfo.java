/*
 * Holds a priority number with title, subtitle and description text, in final fields set once by
 * the constructor.
 */
package talnolor;

public final class TextInfo {
    public final int priority;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;

    public TextInfo(int priority, CharSequence title, CharSequence subtitle, CharSequence description) {
        this.priority = priority;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

}
