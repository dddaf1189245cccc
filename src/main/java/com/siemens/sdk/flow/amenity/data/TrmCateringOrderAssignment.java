/*
 * Represents one line of an order: the item ordered, its quota and unit, the line's price and tax
 * totals, comments, status codes and timestamps. Besides getters and setters it defines a natural
 * ordering by item name, so a list of lines can be sorted with Collections.sort or List.sort(null)
 * without a separate comparator.
 */
package com.siemens.sdk.flow.amenity.data;

import java.util.Date;

public class TrmCateringOrderAssignment implements Comparable<TrmCateringOrderAssignment> {
    /**
     * Package-private, and compareTo reads this field directly on both sides rather than through
     * getCateringItem.
     */
    TrmCateringItem cateringItem;
    private Date confirmedAt;
    private Date createdAt;
    private Integer deliveryStatus;
    private Integer id;
    /**
     * totalPrice and totalTax are set independently and are never computed here from itemQuota and
     * the item's price or taxRate.
     */
    private Integer itemQuota;
    /**
     * Kept separate from the item's own itemQuotaUnit; neither value is copied to the other.
     */
    private String itemQuotaUnit;
    private String orderOptions;
    private String ordererComment;
    private Date preparedAt;
    private String staffComment;
    private Integer status;
    private Integer tenant;
    private Integer totalPrice;
    private Integer totalTax;

    public TrmCateringItem getCateringItem() {
        return cateringItem;
    }

    public Date getConfirmedAt() {
        return confirmedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItemQuota() {
        return itemQuota;
    }

    public String getItemQuotaUnit() {
        return itemQuotaUnit;
    }

    public String getOrderOptions() {
        return orderOptions;
    }

    public String getOrdererComment() {
        return ordererComment;
    }

    public Date getPreparedAt() {
        return preparedAt;
    }

    public String getStaffComment() {
        return staffComment;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTenant() {
        return tenant;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public Integer getTotalTax() {
        return totalTax;
    }

    public void setCateringItem(TrmCateringItem cateringItem) {
        this.cateringItem = cateringItem;
    }

    public void setConfirmedAt(Date confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryStatus(Integer deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemQuota(Integer itemQuota) {
        this.itemQuota = itemQuota;
    }

    public void setItemQuotaUnit(String itemQuotaUnit) {
        this.itemQuotaUnit = itemQuotaUnit;
    }

    public void setOrderOptions(String orderOptions) {
        this.orderOptions = orderOptions;
    }

    public void setOrdererComment(String ordererComment) {
        this.ordererComment = ordererComment;
    }

    public void setPreparedAt(Date preparedAt) {
        this.preparedAt = preparedAt;
    }

    public void setStaffComment(String staffComment) {
        this.staffComment = staffComment;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(Integer totalTax) {
        this.totalTax = totalTax;
    }

    // Orders assignments alphabetically by the catering item's name
    @Override
    public int compareTo(TrmCateringOrderAssignment other) {
        // Both assignments need a non-null item with a non-null name, otherwise a
        // NullPointerException is thrown. String.compareTo compares UTF-16 code units, so the
        // order is case-sensitive: "Coffee" against "Tea" compares 67 with 84 and gives a negative
        // result, putting Coffee first, but "tea" against "Water" compares 116 with 87, putting
        // Water first. Lines whose items share a name compare as 0, and since equals is not
        // overridden, a TreeSet built on this order keeps only one of them.
        return this.cateringItem.getName().compareTo(other.cateringItem.getName());
    }

}
