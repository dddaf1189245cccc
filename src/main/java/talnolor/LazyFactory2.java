/*
 * No-argument factory whose index picks the result: 0 builds a StateFlowHolder over string and
 * TicketDto serializers, and any other index returns SerializerDefaults.create().
 */
package talnolor;

public final class LazyFactory2 implements NoArgFunction {

    public final int index;
    public LazyFactory2(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return new StateFlowHolder<>(StringSerializer.INSTANCE, TicketDto.Serializer.INSTANCE);
            default: return SerializerDefaults.create();
        }
    }

}
