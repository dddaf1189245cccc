package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;

/**
 * A campaign banner as the TRM backend sends it: what it shows (name, description, image, the
 * infotainment it opens), its layout (banner and format type, banner parameters), what a click
 * does (click type and parameters), and when it is presented or comes back (type and parameters).
 * What its reference (infotainmentRef) names: an infotainment (reference type 0) or a loyalty
 * campaign (1); a click may also hand out a voucher type or open a point of interest directly.
 */
public class Banner implements Serializable {
    private int id;
    private String name;
    private String description;
    private String imageRef;
    private int bannerType;
    private Integer formatType;
    private String bannerParams;
    private String bannerParameters;
    private int clickType;
    private String clickParams;
    private Integer presentationType;
    private String presentationParams;
    private int comebackType;
    private String comebackParams;
    private Integer infotainmentRef;
    private int referenceType;
    private Integer directVoucherRef;
    private Integer directPoiRef;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageRef() {
        return imageRef;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public Integer getFormatType() {
        return formatType;
    }

    public void setFormatType(Integer formatType) {
        this.formatType = formatType;
    }

    public String getBannerParams() {
        return bannerParams;
    }

    public void setBannerParams(String bannerParams) {
        this.bannerParams = bannerParams;
    }

    public String getBannerParameters() {
        return bannerParameters;
    }

    public void setBannerParameters(String bannerParameters) {
        this.bannerParameters = bannerParameters;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getClickParams() {
        return clickParams;
    }

    public void setClickParams(String clickParams) {
        this.clickParams = clickParams;
    }

    public Integer getPresentationType() {
        return presentationType;
    }

    public void setPresentationType(Integer presentationType) {
        this.presentationType = presentationType;
    }

    public String getPresentationParams() {
        return presentationParams;
    }

    public void setPresentationParams(String presentationParams) {
        this.presentationParams = presentationParams;
    }

    public int getComebackType() {
        return comebackType;
    }

    public void setComebackType(int comebackType) {
        this.comebackType = comebackType;
    }

    public String getComebackParams() {
        return comebackParams;
    }

    public void setComebackParams(String comebackParams) {
        this.comebackParams = comebackParams;
    }

    public Integer getInfotainmentRef() {
        return infotainmentRef;
    }

    public void setInfotainmentRef(Integer infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public Integer getDirectVoucherRef() {
        return directVoucherRef;
    }

    public Integer getDirectPoiRef() {
        return directPoiRef;
    }
}
