/*
 * Node lifecycle hooks where both onReset and onResumeHidden fall back to resetState. Implementers
 * must supply resetState and onLayoutChanged, and getDuration returns the shared DurationDefaults
 * value.
 */
package talnolor;

public interface PageLifecycle extends ResettableNode
{
  @Override
  default void onReset()
  {
    this.resetState();
  }

  default long getDuration()
  {
    int count = DurationDefaults.count;
    return DurationDefaults.defaultValue;
  }

  default void onDetach()
  {
  }

  default boolean isActive()
  {
    return false;
  }

  default void onResumeHidden()
  {
    this.resetState();
  }

  void onLayoutChanged(LayoutChange change, LayoutPass pass, long size);

  void resetState();
}
