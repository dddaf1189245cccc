/*
 * Adapter that forwards each received value to a MediatorLiveData via setValue and returns Unit.
 */
package talnolor;

import androidx.lifecycle.MediatorLiveData;

public final class ValueSetterFunction implements UnaryFunction {
  public final MediatorLiveData<Object> target;

  public ValueSetterFunction(MediatorLiveData<Object> target) {
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    // LiveData.setValue must run on the main thread and throws IllegalStateException on any other
    // thread.
    this.target.setValue(value);

    return Unit.INSTANCE;
  }
}
