/*
 * Reports the fixed name "kotlin.Array" for a collection descriptor built from a TypeInfo3.
 */
package talnolor;

/**
 * Type name for array.
 */
public final class ArrayTypeName extends CollectionDescriptor {
    @Override
    public final String getName() {
        return "kotlin.Array";
    }

    public ArrayTypeName(TypeInfo3 typeInfo) {
        super(typeInfo);
    }
}
