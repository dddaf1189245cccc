package talnolor;

/**
 * Adapts the target's setValue to a one-argument callback and always returns Unit.
 */
public final class ValueSetterFunction implements UnaryFunction {
  public final GroupFlow target;

  public ValueSetterFunction(GroupFlow target) {
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    this.target.setValue(value);

    return Unit.INSTANCE;
  }
}
