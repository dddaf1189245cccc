package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;
import java.util.List;

/**
 * A campaign of the content package: its id and title, whether it is a test campaign (kept only
 * in test apps), the beacons it is bound to, when it runs, and its content, the infotainments it
 * shows.
 */
public class Campaign {
    private int id;
    private Boolean testCampaign;
    private String title;
    private String beaconRef;
    private Date validFrom;
    private Date validTill;
    private List<Infotainment> campaignContent;

    public int getId() {
        return id;
    }

    public Boolean getTestCampaign() {
        return testCampaign;
    }

    public String getTitle() {
        return title;
    }

    /** The beacons the campaign is bound to, their keys separated by "|" ("" where none). */
    public String getBeaconRef() {
        return beaconRef != null ? beaconRef : "";
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public List<Infotainment> getCampaignContent() {
        return campaignContent;
    }
}
