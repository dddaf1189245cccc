/*
 * Each call returns a new ArrayListSerializer nested in another, around the default element
 * serializer.
 */
package talnolor;

public final class DefaultStateFactory3 implements NoArgFunction {

    public Object invoke() {
        return new ArrayListSerializer(new ArrayListSerializer(ElementSerializers.Default.INSTANCE));
    }
}
