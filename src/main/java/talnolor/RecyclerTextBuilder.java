/*
 * Appends view.A() to the given builder and returns all of the builder's text.
 */
package talnolor;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBuilder {
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.A());
        return builder.toString();
    }
}
