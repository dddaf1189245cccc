/*
 * Collection descriptor whose serial name is kotlin.collections.LinkedHashSet; it passes the given
 * descriptor to CollectionDescriptor.
 */
package talnolor;

public final class LinkedHashSetDescriptor extends CollectionDescriptor {
    public LinkedHashSetDescriptor(TypeInfo3 descriptor) {
        super(descriptor);
    }

    @Override
    public final String serialName() {
        return "kotlin.collections.LinkedHashSet";
    }
}
