/*
 * Each call builds a new StateFlowHolder from the string serializer and its nullable counterpart.
 */
package talnolor;

public final class LazyStateFactory implements NoArgFunction {

    @Override
    public final Object invoke() {
        StringSerializer serializer = StringSerializer.INSTANCE;
        return new StateFlowHolder(serializer, BuiltinSerializers.nullableSerializer(serializer));
    }
}
