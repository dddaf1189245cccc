/*
 * Links one item into a menu's cateringItems list and adds its own id, status, tenant and params,
 * kept separate from the fields of the item it wraps.
 */
package com.siemens.sdk.flow.amenity.data;

public class TrmCateringMenuAssignment {

    /**
     * Stored by reference and may be null; nothing here requires an item to be set.
     */
    private TrmCateringItem cateringItem;
    private Integer id;
    private String params;
    private Integer status;
    private Integer tenant;

    public TrmCateringItem getCateringItem() {
        return cateringItem;
    }

    public Integer getId() {
        return id;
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

    public void setCateringItem(TrmCateringItem cateringItem) {
        this.cateringItem = cateringItem;
    }

    public void setId(Integer id) {
        this.id = id;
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

}
