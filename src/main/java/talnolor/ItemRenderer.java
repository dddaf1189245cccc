/*
 * Contract for showing a notification channel item, its full details with optional progress,
 * simple updates by id, and resetting.
 */
package talnolor;

public interface ItemRenderer {
  void showItem(NotificationChannelConfiguration listItem);

  /**
   * progress may be null.
   */
  void showItemDetails(NotificationChannelConfiguration listItem, LiveContent.Full content, Integer progress);

  void updateItem(NotificationChannelConfiguration listItem, int id, LiveContent.Simple content);

  void reset();
}
