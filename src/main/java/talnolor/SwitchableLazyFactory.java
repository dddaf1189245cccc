/*
 * Factory chosen by kind: kind 0 returns BaseType.create(), and any other kind returns a list
 * serializer for bounding boxes.
 */
package talnolor;

public final class SwitchableLazyFactory implements NoArgFunction {
    public final int kind;

    public SwitchableLazyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseType.create();
            default:
                return new ArrayListSerializer<>(BoundingBoxSerializer.INSTANCE);
        }
    }
}
