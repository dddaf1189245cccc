/*
 * Represents a menu: a list of assignments, each wrapping one item, plus validity constraints held
 * as a Date range and several Strings. The class only stores values; it never evaluates any of the
 * valid* fields against a date, time or other input, so deciding whether a menu applies is left to
 * the code that reads them.
 */
package com.siemens.sdk.flow.amenity.data;

import java.util.Date;
import java.util.List;

public class TrmCateringMenu {

    /**
     * A list of assignments rather than items; reach an item through each assignment's
     * getCateringItem. Unlike the order class, the getter does not create an empty list, so it
     * returns null until a list is set, and it returns the stored list itself, so callers that
     * modify it change the menu.
     */
    private List<TrmCateringMenuAssignment> cateringItems;

    private Integer id;
    private String name;
    private String params;
    private Integer status;
    private Integer tenant;
    private String validConnections;
    /**
     * validDates, validTimes, validWeekdays and the other String constraints are never parsed
     * here; only validFrom and validTill are typed.
     */
    private String validDates;
    private String validDirections;
    /**
     * Date is mutable and is stored and returned by reference, so changing the Date passed in or
     * handed back changes this menu's value too; no check keeps validFrom before validTill.
     */
    private Date validFrom;
    private Date validTill;
    private String validTimes;
    private String validTrains;
    private String validWeekdays;

    public List<TrmCateringMenuAssignment> getCateringItems() {
        return cateringItems;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTenant() {
        return tenant;
    }

    public String getValidConnections() {
        return validConnections;
    }

    public String getValidDates() {
        return validDates;
    }

    public String getValidDirections() {
        return validDirections;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public String getValidTimes() {
        return validTimes;
    }

    public String getValidTrains() {
        return validTrains;
    }

    public String getValidWeekdays() {
        return validWeekdays;
    }

    public void setCateringItems(List<TrmCateringMenuAssignment> cateringItems) {
        this.cateringItems = cateringItems;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

    public void setValidConnections(String validConnections) {
        this.validConnections = validConnections;
    }

    public void setValidDates(String validDates) {
        this.validDates = validDates;
    }

    public void setValidDirections(String validDirections) {
        this.validDirections = validDirections;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }

    public void setValidTimes(String validTimes) {
        this.validTimes = validTimes;
    }

    public void setValidTrains(String validTrains) {
        this.validTrains = validTrains;
    }

    public void setValidWeekdays(String validWeekdays) {
        this.validWeekdays = validWeekdays;
    }

}
