package talnolor;

/**
 * Keeps the adapter shared by delegates.
 */
public abstract class AbstractDelegate {
  public final DelegateAdapter adapter;

  public AbstractDelegate(DelegateAdapter adapter) {
    this.adapter = adapter;
  }
}
