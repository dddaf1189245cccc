/*
 * Mutable message model holding a time window, type, interval, title, content, id, history and
 * button actions, filled through setters and read through getters. The action accessors give an
 * empty list instead of null when no list is set, and they split the buttons by the type string
 * "cancel".
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class Message2 {

  /**
   * The window bounds are written by setters and read only by toString.
   */
  private Date from;
  private Date to;

  private String type;
  private String interval;
  private String title;
  private String content;
  private String id;
  private List<MessageButton> actions;
  private MessageHistory history;

  /**
   * Returns a new list of the buttons whose type is not "cancel", in their original order; a
   * button with a null type counts as non-cancel because Objects.equals accepts null.
   */
  public List<MessageButton> getActionsExcludingCancel() {
    if (actions != null) {
      List<MessageButton> actionsWithoutCancel = new ArrayList<>();
      for (MessageButton action : actions) {
        if (!Objects.equals(action.getType(), "cancel")) {
          actionsWithoutCancel.add(action);
        }
      }
      return actionsWithoutCancel;
    }
    return Collections.emptyList();
  }

  /**
   * Returns the first button of type "cancel", or null when there is no such button or no list.
   */
  public MessageButton getCancelAction() {
    if (actions != null) {
      for (MessageButton action : actions) {
        if (Objects.equals(action.getType(), "cancel")) {
          return action;
        }
      }
    }
    return null;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it reach this message; a
   * null list becomes an immutable empty list.
   */
  public List<MessageButton> getActions() {
    if (actions == null) {
      return Collections.emptyList();
    }
    return actions;
  }

  public String getContent() {
    return content;
  }

  public MessageHistory getHistory() {
    return history;
  }

  public String getId() {
    return id;
  }

  public String getInterval() {
    return interval;
  }

  public String getTitle() {
    return title;
  }

  public String getType() {
    return type;
  }

  public void setActions(List<MessageButton> actions) {
    this.actions = actions;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setFrom(Date from) {
    this.from = from;
  }

  public void setHistory(MessageHistory history) {
    this.history = history;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setInterval(String interval) {
    this.interval = interval;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTo(Date to) {
    this.to = to;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // Prints every field, including from and to, which have no getters.
    return "Message{" +
        "id='" + id + '\'' +
        ", from=" + from +
        ", to=" + to +
        ", type='" + type + '\'' +
        ", interval='" + interval + '\'' +
        ", title='" + title + '\'' +
        ", content='" + content + '\'' +
        ", actions=" + actions +
        ", history=" + history +
        '}';
  }
}
