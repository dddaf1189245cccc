/*
 * Observer that stores each new text as the adapter's label and tells the adapter that all of its
 * data changed.
 */
package talnolor;

public final class TextObserver implements ValueObserver {
    public final LabelAdapter adapter;

    public TextObserver(LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        CharSequence result = (CharSequence) obj;
        LabelAdapter adapter = this.adapter;
        adapter.label = result;
        adapter.notifyDataSetChanged();
    }
}
