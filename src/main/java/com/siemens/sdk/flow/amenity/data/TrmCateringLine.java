/*
 * Carries one record made of an id, name, title, status, tenant and three String reference or
 * configuration fields, exposed only through getters and setters. No value is parsed, checked or
 * derived here, so any Integer field can be null until set.
 */
package com.siemens.sdk.flow.amenity.data;

public class TrmCateringLine {

    private Integer id;
    private String name;
    /**
     * routeConfig and tripRefConfig are opaque Strings; this class never reads their contents, so
     * their format is defined by whoever fills them.
     */
    private String routeConfig;
    private Integer status;
    private Integer tenant;
    private String title;
    private String tripRef;
    private String tripRefConfig;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRouteConfig() {
        return routeConfig;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTenant() {
        return tenant;
    }

    public String getTitle() {
        return title;
    }

    public String getTripRef() {
        return tripRef;
    }

    public String getTripRefConfig() {
        return tripRefConfig;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRouteConfig(String routeConfig) {
        this.routeConfig = routeConfig;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTripRef(String tripRef) {
        this.tripRef = tripRef;
    }

    public void setTripRefConfig(String tripRefConfig) {
        this.tripRefConfig = tripRefConfig;
    }

}
