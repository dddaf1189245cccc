/*
 * Represents one order: who ordered it (name, contact, seat and trip fields), when (creation,
 * confirmation, preparation and catering times), its money totals and status codes, and its lines
 * as a list of order assignments. Apart from the lazily created list, every member is a plain
 * getter or setter, so itemsTotal, priceTotal and taxTotal are stored values and are never
 * recalculated from the lines; keeping them in step with cateringItems is up to the caller. The
 * statuses are bare Integers whose codes are not defined here.
 */
package com.siemens.sdk.flow.amenity.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TrmCateringOrder {
    /**
     * Null until set; nothing here assigns or generates it.
     */
    private Integer id;

    private String cateringLocation;
    /**
     * All Date fields are stored and returned by reference, and no check enforces any order
     * between createdAt, confirmedAt, preparedAt and cateringTime.
     */
    private Date cateringTime;
    private Date confirmedAt;
    private String costCenter;
    private Date createdAt;
    private String currencyCode;
    /**
     * deliveryStatus, paymentStatus and status are three independent Integers; setting one never
     * changes another.
     */
    private Integer deliveryStatus;
    /**
     * Not derived from the size of cateringItems or from the lines' quotas; it holds only what a
     * setter last wrote.
     */
    private Integer itemsTotal;
    private String ordererCallsign;
    private String ordererCar;
    private String ordererComment;
    private String ordererEmail;
    private String ordererExtId;
    private String ordererGuid;
    private String ordererName;
    private String ordererNote;
    private String ordererSeat;
    private String ordererTicketId;
    private String ordererTripLabel;
    private String ordererTripRef;
    private Integer paymentStatus;
    private Date preparedAt;
    /**
     * priceTotal and taxTotal are whole-number Integers, set independently of each line's
     * totalPrice and totalTax and of currencyCode.
     */
    private Integer priceTotal;
    /**
     * A String kept separate from the Integer id; this class neither generates it nor checks that
     * it is unique.
     */
    private String publicOrderIdentificator;
    private String serviceProviderNote;
    private String staffComment;
    private Integer status;
    private Integer taxTotal;
    private Integer tenant;

    /**
     * Package-private, so code in this package can read the field directly, where it is still null
     * until either the getter or the setter has run.
     */
    List<TrmCateringOrderAssignment> cateringItems;

    /**
     * Creates the list on first use, so this getter never returns null: on a new order it returns
     * an empty ArrayList, and after one add a second call returns that same list with one entry.
     * It returns the live list, so adding or removing through the result changes the order.
     */
    public List<TrmCateringOrderAssignment> getCateringItems() {
        // The check runs on every call, so even after setCateringItems(null) the next call
        // installs a fresh empty list instead of returning null.
        if (this.cateringItems == null) {
            this.cateringItems = new ArrayList<>();
        }
        return cateringItems;
    }

    public String getCateringLocation() {
        return cateringLocation;
    }

    public Date getCateringTime() {
        return cateringTime;
    }

    public Date getConfirmedAt() {
        return confirmedAt;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Integer getDeliveryStatus() {
        return deliveryStatus;
    }

    public Integer getId() {
        return id;
    }

    public Integer getItemsTotal() {
        return itemsTotal;
    }

    public String getOrdererCallsign() {
        return ordererCallsign;
    }

    public String getOrdererCar() {
        return ordererCar;
    }

    public String getOrdererComment() {
        return ordererComment;
    }

    public String getOrdererEmail() {
        return ordererEmail;
    }

    public String getOrdererExtId() {
        return ordererExtId;
    }

    public String getOrdererGuid() {
        return ordererGuid;
    }

    public String getOrdererName() {
        return ordererName;
    }

    public String getOrdererNote() {
        return ordererNote;
    }

    public String getOrdererSeat() {
        return ordererSeat;
    }

    public String getOrdererTicketId() {
        return ordererTicketId;
    }

    public String getOrdererTripLabel() {
        return ordererTripLabel;
    }

    public String getOrdererTripRef() {
        return ordererTripRef;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public Date getPreparedAt() {
        return preparedAt;
    }

    public Integer getPriceTotal() {
        return priceTotal;
    }

    public String getPublicOrderIdentificator() {
        return publicOrderIdentificator;
    }

    public String getServiceProviderNote() {
        return serviceProviderNote;
    }

    public String getStaffComment() {
        return staffComment;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTaxTotal() {
        return taxTotal;
    }

    public Integer getTenant() {
        return tenant;
    }

    /**
     * Stores the given list as is, with no copy; if it is unmodifiable, such as one from List.of,
     * the getter hands back that same list and adding to it throws UnsupportedOperationException.
     */
    public void setCateringItems(List<TrmCateringOrderAssignment> cateringItems) {
        this.cateringItems = cateringItems;
    }

    public void setCateringLocation(String cateringLocation) {
        this.cateringLocation = cateringLocation;
    }

    public void setCateringTime(Date cateringTime) {
        this.cateringTime = cateringTime;
    }

    public void setConfirmedAt(Date confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDeliveryStatus(Integer deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setItemsTotal(Integer itemsTotal) {
        this.itemsTotal = itemsTotal;
    }

    public void setOrdererCallsign(String ordererCallsign) {
        this.ordererCallsign = ordererCallsign;
    }

    public void setOrdererCar(String ordererCar) {
        this.ordererCar = ordererCar;
    }

    public void setOrdererComment(String ordererComment) {
        this.ordererComment = ordererComment;
    }

    public void setOrdererEmail(String ordererEmail) {
        this.ordererEmail = ordererEmail;
    }

    public void setOrdererExtId(String ordererExtId) {
        this.ordererExtId = ordererExtId;
    }

    public void setOrdererGuid(String ordererGuid) {
        this.ordererGuid = ordererGuid;
    }

    public void setOrdererName(String ordererName) {
        this.ordererName = ordererName;
    }

    public void setOrdererNote(String ordererNote) {
        this.ordererNote = ordererNote;
    }

    public void setOrdererSeat(String ordererSeat) {
        this.ordererSeat = ordererSeat;
    }

    public void setOrdererTicketId(String ordererTicketId) {
        this.ordererTicketId = ordererTicketId;
    }

    public void setOrdererTripLabel(String ordererTripLabel) {
        this.ordererTripLabel = ordererTripLabel;
    }

    public void setOrdererTripRef(String ordererTripRef) {
        this.ordererTripRef = ordererTripRef;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPreparedAt(Date preparedAt) {
        this.preparedAt = preparedAt;
    }

    public void setPriceTotal(Integer priceTotal) {
        this.priceTotal = priceTotal;
    }

    public void setPublicOrderIdentificator(String publicOrderIdentificator) {
        this.publicOrderIdentificator = publicOrderIdentificator;
    }

    public void setServiceProviderNote(String serviceProviderNote) {
        this.serviceProviderNote = serviceProviderNote;
    }

    public void setStaffComment(String staffComment) {
        this.staffComment = staffComment;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaxTotal(Integer taxTotal) {
        this.taxTotal = taxTotal;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

}
