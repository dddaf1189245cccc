/*
 * Creates a StateFlowHolder typed with a String serializer and a nullable serializer for lists of
 * strings.
 */
package talnolor;

public final class StateFlowFactory implements Function0 {
    @Override
    public final Object invoke() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new StateFlowHolder(stringSerializer, SerializerExtensionsKt.nullableSerializer(new ArrayListSerializer(stringSerializer)));
    }
}
