/*
 * Formats one collection element as text. It returns "(this Collection)" only when the element is
 * this very collection instance, and String.valueOf of the element otherwise.
 */
package talnolor;

public final class SelfReferenceStringifier implements UnaryFunction {
    public final AbstractElementCollection collection;

    public SelfReferenceStringifier(AbstractElementCollection collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object o) {
        if (o == this.collection) {
            return "(this Collection)";
        }
        return String.valueOf(o);
    }
}
