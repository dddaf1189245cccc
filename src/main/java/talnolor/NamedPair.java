package talnolor;

/**
 * A TypedPair subclass that passes a name and two TypeInfo3 values to super unchanged.
 */
public final class NamedPair extends TypedPair {
    public NamedPair(String name, TypeInfo3 first, TypeInfo3 second) {
        super(name, first, second);
    }
}
