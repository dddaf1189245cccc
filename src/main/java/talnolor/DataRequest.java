/*
 * Immutable carrier that bundles a data value with the coder for its type and the options that go
 * with it.
 */
package talnolor;

public final class DataRequest<DataType> {
   public final DataCoder<DataType> decoder;
   public final DataType data;
   public final Options options;

   public DataRequest(DataCoder<DataType> decoder, DataType data, Options options) {
      this.decoder = decoder;
      this.data = data;
      this.options = options;
   }
}
