/*
 * A Gson model for one stored ticket. It holds raw strings for meta, aztec content, template,
 * backend key, purchase id and ticket id. It also has parsers that turn the meta and template JSON
 * strings into Ticket2 and TicketTemplate objects when asked.
 */
package talnolor;

import com.google.gson.annotations.SerializedName;

public final class TicketData extends ga0 {

  @SerializedName("meta")
  private String meta;

  @SerializedName("aztec_content")
  private String aztecContent;

  /**
   * This field has no SerializedName, so Gson maps it under its own name, template.
   */
  private String template;

  @SerializedName("backend_key")
  private String backendKey;

  @SerializedName("purchase_id")
  private String purchaseId;

  @SerializedName("ticket_id")
  private String _ticketId;

  /**
   * Do NOT Serialize this field. To access this field use parseMeta()
   */
  public transient Ticket2 cachedMeta;

  public final String getAztecContent() {
    return aztecContent;
  }

  public final String getMeta() {
    return meta;
  }

  /**
   * A cachedMeta that has been set is returned first. Otherwise meta is parsed again on every call
   * and the result is not kept; a null meta gives null.
   */
  public final Ticket2 parseMeta() {
    if (cachedMeta != null) {
      return cachedMeta;
    }
    if (meta != null) {
      return (Ticket2) JsonUtils.INSTANCE.fromJson(Ticket2.class, meta);
    }
    return null;
  }

  public final String getPurchaseId() {
    return purchaseId;
  }

  public final String getTemplate() {
    return template;
  }

  public final TicketTemplate parseTemplate() {
    if (template != null) {
      return (TicketTemplate) JsonUtils.INSTANCE.fromJson(TicketTemplate.class, template);
    }
    return null;
  }

  /**
   * Without an explicit id, the id is built from the purchase id and backend key. For example,
   * purchaseId P1 and backendKey K2 give P1_K2.
   */
  public final String getTicketId() {
    return _ticketId != null ? _ticketId : StringConcat.concat(purchaseId, "_", backendKey);
  }

  public final void setAztecContent(String aztecContent) {
    this.aztecContent = aztecContent;
  }

  public final void setBackendKey(String backendKey) {
    this.backendKey = backendKey;
  }

  public final void setMeta(String meta) {
    this.meta = meta;
  }

  public final void setPurchaseId(String purchaseId) {
    this.purchaseId = purchaseId;
  }

  public final void setTemplate(String template) {
    this.template = template;
  }

  public final void setTicketId(String ticketId) {
    _ticketId = ticketId;
  }
}
