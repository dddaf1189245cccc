package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A content category (filter category) of the content package: the element type that
 * infotainments name in their infotainmentType, its title and description, its icon reference and
 * image. Categories sort by their sort order, then by their element type.
 */
public class InfotainmentType implements Comparable<InfotainmentType> {
    private int elementTypeId;
    private int sortOrder;
    private String title;
    private String description;
    private String iconRef;
    private String imageUrl;

    public int getElementTypeId() {
        return elementTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconRef() {
        return iconRef;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int compareTo(InfotainmentType other) {
        int bySort = Integer.compare(sortOrder, other.sortOrder);
        return bySort != 0 ? bySort : Integer.compare(elementTypeId, other.elementTypeId);
    }
}
