package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A push campaign as the TRM backend sends it in a push message: its id, its content (JSON text:
 * title, text, icon and image addresses, translations), the segments it is meant for
 * ("key==value|…"), the content it opens (an infotainment id) and the beacon it belongs to.
 */
public class PushCampaign {
    private int id;
    private String campaignContent;
    private String segmentFilters;
    private String contentRefs;
    private String beaconIdRef;

    public int getId() {
        return id;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public String getSegmentFilters() {
        return segmentFilters;
    }

    public String getContentRefs() {
        return contentRefs;
    }

    public String getBeaconIdRef() {
        return beaconIdRef;
    }
}
