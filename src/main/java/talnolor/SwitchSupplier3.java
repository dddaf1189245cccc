package talnolor;

/**
 * Supplies DefaultValues.create() for index 0 and the shared EmptyValues.EMPTY for any other
 * index.
 */
public final class SwitchSupplier3 implements NoArgFunction {
  public final int index;

  @Override
  public final Object invoke() {
    return switch (this.index) {
        case 0: yield DefaultValues.create();
        default: yield EmptyValues.EMPTY;
    };
  }

  public SwitchSupplier3(int i) {
    this.index = i;
  }
}
