package talnolor;

/**
 * One entry of a message container's list: a single message or a group of messages, with the
 * display type it is shown in.
 */
public abstract class AbstractDelegate {
  public final MessageDisplayType adapter;

  public AbstractDelegate(MessageDisplayType adapter) {
    this.adapter = adapter;
  }
}
