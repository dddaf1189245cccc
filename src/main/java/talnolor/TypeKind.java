package talnolor;

/**
 * The kind of a described type, as a type description's classifier gives it: the primitive kinds
 * ({@link ResultState}) and the polymorphic ones ({@link RouteDestination}) are its subclasses.
 */
public abstract class TypeKind {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
