/*
 * Describes one item as a flat set of mutable properties with paired getters and setters and no
 * other logic. The menu and order assignment classes hold instances of it by reference, so when
 * one object is shared by several assignments, a change made through a setter shows through all of
 * them. Nothing here validates, converts or derives a value: prices, tax and image fields are
 * stored and returned exactly as set.
 */
package com.siemens.sdk.flow.amenity.data;

public class TrmCateringItem {

    private String additionalInformation;
    /**
     * Campuses and locations are single Strings, not lists; any splitting into separate entries
     * happens outside this class.
     */
    private String availableCampuses;
    private String availableLocations;
    private String currencyCode;
    private String description;
    private Integer id;
    /**
     * imageB64 and imageRef are independent fields; setting one neither clears nor fills the
     * other, so either, both or neither may be present.
     */
    private String imageB64;
    private String imageRef;
    private String ingredients;
    /**
     * A String, whereas category records expose an Integer id; no conversion or lookup between the
     * two happens here.
     */
    private String itemCategory;
    private String itemQuotaUnit;
    private Integer itemType;
    private String name;
    private String params;
    /**
     * Whole-number Integer with no fractional part; the class does no arithmetic with taxRate or
     * currencyCode and does no rounding.
     */
    private Integer price;
    private Integer status;
    /**
     * Stored as given; order assignments carry their own totalPrice and totalTax, and nothing in
     * this class computes those from price and taxRate.
     */
    private Integer taxRate;
    private Integer tenant;

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public String getAvailableCampuses() {
        return availableCampuses;
    }

    public String getAvailableLocations() {
        return availableLocations;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImageB64() {
        return imageB64;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public String getItemQuotaUnit() {
        return itemQuotaUnit;
    }

    public Integer getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getParams() {
        return params;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTaxRate() {
        return taxRate;
    }

    public Integer getTenant() {
        return tenant;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setAvailableCampuses(String availableCampuses) {
        this.availableCampuses = availableCampuses;
    }

    public void setAvailableLocations(String availableLocations) {
        this.availableLocations = availableLocations;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageB64(String imageB64) {
        this.imageB64 = imageB64;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public void setItemCategory(String itemCategory) {
        this.itemCategory = itemCategory;
    }

    public void setItemQuotaUnit(String itemQuotaUnit) {
        this.itemQuotaUnit = itemQuotaUnit;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTaxRate(Integer taxRate) {
        this.taxRate = taxRate;
    }

    public void setTenant(Integer tenant) {
        this.tenant = tenant;
    }

}
