/*
 * List-style descriptor built from element type info that reports its serial name as
 * kotlin.collections.HashSet.
 */
package talnolor;

public final class HashSetSerializer extends ListDescriptorBase {
    @Override
    public final String getSerialName() {
        return "kotlin.collections.HashSet";
    }

    public HashSetSerializer(TypeInfo3 typeInfo3) {
        super(typeInfo3);
    }
}
