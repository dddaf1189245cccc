/*
 * Runs the stored action on the captured model only when the model is non-null, and returns Unit
 * either way.
 */
package talnolor;

public final class NullableInvoker implements NoArgFunction {
    public final ContentModel value;
    public final UnaryFunction action;

    public NullableInvoker(ContentModel value, UnaryFunction action) {
      this.value = value;
      this.action = action;
    }

  @Override
  public final Object invoke() {
      ContentModel value = this.value;
      // A null model is skipped without calling the action.
      if (value != null) {
         this.action.invoke(value);
      }
    return Unit.INSTANCE;
   }
}
