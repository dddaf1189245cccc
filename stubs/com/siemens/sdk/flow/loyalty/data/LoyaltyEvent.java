package com.siemens.sdk.flow.loyalty.data;

import java.util.Date;

/**
 * Stand-in for the Siemens TRM SDK's loyalty model: one loyalty event that the app reports
 * to the backend (setLoyaltyEvents), e.g. a discount used: who, when, what and how much.
 */
public class LoyaltyEvent {
    private Integer id;
    private String appId;
    private String userId;
    private Date eventDate;
    private String eventLabel;
    private double eventValue;
    private int eventType;
    private String eventTypeParams;

    public Integer getId() {
        return id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    public void setEventValue(double eventValue) {
        this.eventValue = eventValue;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventTypeParams(String eventTypeParams) {
        this.eventTypeParams = eventTypeParams;
    }
}
