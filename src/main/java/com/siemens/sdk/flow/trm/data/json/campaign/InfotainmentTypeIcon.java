package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A content category's icon of the content package, found by its name (the category's icon
 * reference): its icon and image addresses.
 */
public class InfotainmentTypeIcon {
    private String name;
    private String iconUrl;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
