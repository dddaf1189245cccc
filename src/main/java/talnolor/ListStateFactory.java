/*
 * Each invoke builds a new ArrayListSerializer over StringSerializer.INSTANCE.
 */
package talnolor;

public final class ListStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ArrayListSerializer(StringSerializer.INSTANCE);
    }
}
