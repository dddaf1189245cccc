/*
 * Supplies a list serializer chosen by the selector: 0 gives one for LogMessageDto elements, and
 * any other value gives one for RecordDto elements.
 */
package talnolor;

public final class ProviderSelector implements NoArgFunction {
    public final int selector;

    public ProviderSelector(int selector) {
      this.selector = selector;
    }

    @Override
    public final Object invoke() {
      Object serializer;
      switch (this.selector) {
            case 0:
                // Each call builds a new serializer instance; nothing is cached.
                serializer = new ArrayListSerializer(LogMessageDto.Serializer.INSTANCE);
                return serializer;
            default:
                serializer = new ArrayListSerializer(RecordDto.Serializer.INSTANCE);
                return serializer;
        }
   }
}
