/*
 * Steps through a fixed list of label and value pairs and publishes the current pair in a
 * MutableValueHolder, which Compose code reads through collectState. advance moves index forward
 * with wraparound, while setValue posts any value without touching index.
 */
package talnolor;

import java.util.List;

public final class SelectableOptions<T> {
    public final String name;

    /** An 'enumeration' of a predefined of items each with
     * a printable string label and a mappable value. */
    public final List<Pair2<String, T>> items;

    public final boolean circular;
    public final String label;
    public final MutableValueHolder<Pair2<String, T>> selectionLiveData;
    /**
     * Starts at 0, which matches the first item posted as the initial selection.
     */
    public int index;

    /**
     * Convenience form with circular set to true and no label.
     */
    public SelectableOptions(String name, List items) {
        this(name, items, true, null);
    }

    public SelectableOptions(String name, List<? extends Pair2<String, ? extends T>> items, boolean circular, String label) {
        this.name = name;
        this.items = (List<Pair2<String, T>>) (List) items;
        this.circular = circular;
        this.label = label;
        this.selectionLiveData = new MutableValueHolder<>(CollectionHelpers.first(items));
    }

    public final void advance() {
        // Wraps past the end: with 3 items, index 2 goes to 0; with an empty list, the modulo by
        // zero throws ArithmeticException; circular is not consulted here.
        this.index = (this.index + 1) % this.items.size();
        this.selectionLiveData.postValue(this.items.get(this.index));
    }

    public final void setValue(T value) {
        // The label is String.valueOf(value), so null gives "null"; index keeps its old position,
        // so the next advance continues from there.
        this.selectionLiveData.postValue(new Pair2<>(String.valueOf(value), value));
    }

    public final Object collectState(ComposeContext composer) {
        composer.startGroup(944357245);
        composer.startGroup(688323521);
        MutableValueHolder<Pair2<String, T>> selection = this.selectionLiveData;
        composer.startGroup(1849434622);
        Object mapper = composer.rememberedValue();
        // The mapper is created once and then reused from the composer's remembered slot on later
        // recompositions.
        if (mapper == ComposeContext.Companion.EMPTY) {
            mapper = new ValueSelector();
            composer.updateRememberedValue(mapper);
        }
        UnaryFunction function = (UnaryFunction) mapper;
        composer.endGroup();
        // Until the holder emits, the state starts from the first item's value; the three
        // startGroup calls above are each closed by one endGroup.
        StateValue state = StateUtils.observeAsState(LiveDataExtensionsKt.mapLiveData(selection, function), CollectionHelpers.first(this.items).second, composer, 0);
        composer.endGroup();
        Object value = state.getValue();
        composer.endGroup();
        return value;
    }
}
