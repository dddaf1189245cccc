/*
 * Singleton JSON null primitive. Its content is the text "null", but isString is false, so it
 * stays distinct from a string holding those four letters.
 */
package talnolor;

@SerializedWith(with = JsonNullLiteralSerializer.class)
public final class JsonNullLiteral extends JsonPrimitiveValue {
  public static final String literal     = "null";
  public static final JsonNullLiteral INSTANCE = new JsonNullLiteral();

  @Override
  public final String getContent() {
    return literal;
  }

  @Override
  public final boolean isString() {
    return false;
  }

  public final ValueSerializer<JsonNullLiteral> serializer() {
    return JsonNullLiteralSerializer.INSTANCE;
  }
}
