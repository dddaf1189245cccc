/*
 * Sets the default pool size from the "kotlinx.serialization.json.pool.size" system property. A
 * missing property, a value toIntOrNull cannot convert, or any thrown error falls back to 2097152.
 */
package talnolor;

public final class JsonPoolConfig {
  public static final int defaultPoolSize;
  
  static {
    Object result;
    try {
      final String property = System.getProperty("kotlinx.serialization.json.pool.size");
      if (property != null) {
        result = NumberParserKt.toIntOrNull(property);
      }
      else {
        result = null;
      }
    }
    catch (Throwable exception) {
      // Errors such as a SecurityException from getProperty are turned into a failure value, which
      // the next step maps to null.
      result = ResultFactory.createFailure(exception);
    }
    Object value;
    if (!(result instanceof Result2.Failure)) {
      value = result;
    }
    else {
      value = null;
    }
    final Integer num = (Integer)value;
    defaultPoolSize = num != null ? num.intValue() : 2097152;
  }
}
