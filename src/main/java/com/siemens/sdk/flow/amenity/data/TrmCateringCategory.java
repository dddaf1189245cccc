/*
 * Holds one category record as plain mutable properties: each field has exactly one getter and one
 * setter and no other code, so nothing is validated, defaulted or derived. Every numeric field is
 * an Integer wrapper, so any of them can be null when a value was never set.
 */
package com.siemens.sdk.flow.amenity.data;

public class TrmCateringCategory {

    private String description;
    private String iconRef;
    private Integer id;
    private String imageRef;
    private String label;
    private String name;
    /**
     * Free-form String that this class never parses, so its format is whatever the code writing it
     * chooses.
     */
    private String params;
    /**
     * Holds another category's id as a bare Integer rather than an object reference; the class
     * neither resolves it nor checks it against id.
     */
    private Integer parentCategoryRef;
    private Integer status;
    private Integer tenant;

    public String getDescription() {
        return description;
    }

    public String getIconRef() {
        return iconRef;
    }

    public Integer getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public Integer getParentCategoryRef() {
        return parentCategoryRef;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTenant() {
        return tenant;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconRef(String iconRef) {
        this.iconRef = iconRef;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParentCategoryRef(Integer parentCategoryRef) {
        this.parentCategoryRef = parentCategoryRef;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

}
