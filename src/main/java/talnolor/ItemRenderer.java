package talnolor;

/**
 * View contract for notification channel list items.
 */
public interface ItemRenderer {
  void showItem(NotificationChannelConfiguration listItem);

  /**
   * position may be null.
   */
  void showItemDetails(NotificationChannelConfiguration listItem, NotificationChannelItem.Button button, Integer position);

  void updateItem(NotificationChannelConfiguration listItem, int position, NotificationChannelItem.State state);

  void reset();
}
