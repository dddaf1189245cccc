/*
 * Records one feedback answer: the element and infotainment it refers to, the element type, the
 * user, the time, and the free or multi-choice text. It has only accessors, and each one reads or
 * writes its field unchanged.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

public class FeedbackEvent {
    /**
     * The package-private fields can also be set directly by classes in this package, unlike the
     * two private text fields.
     */
    Date eventTimestamp;
    /**
     * The int references read 0 until set, while id is an Integer and stays null until assigned.
     */
    int feedbackElementRef;
    int feedbackElementType;
    private String feedbackText;
    private String feedbackTextLanguage;
    Integer id;
    int infotainmentRef;
    /**
     * Held as a single string; its format is not parsed here.
     */
    String multiFeedback;
    String userRef;

    public Date getEventTimestamp() {
        return eventTimestamp;
    }

    public int getFeedbackElementRef() {
        return feedbackElementRef;
    }

    public int getFeedbackElementType() {
        return feedbackElementType;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public String getFeedbackTextLanguage() {
        return feedbackTextLanguage;
    }

    public Integer getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public String getMultiFeedback() {
        return multiFeedback;
    }

    public String getUserRef() {
        return userRef;
    }

    public void setEventTimestamp(Date eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setFeedbackElementRef(int feedbackElementRef) {
        this.feedbackElementRef = feedbackElementRef;
    }

    public void setFeedbackElementType(int feedbackElementType) {
        this.feedbackElementType = feedbackElementType;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public void setFeedbackTextLanguage(String feedbackTextLanguage) {
        this.feedbackTextLanguage = feedbackTextLanguage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setMultiFeedback(String multiFeedback) {
        this.multiFeedback = multiFeedback;
    }

    public void setUserRef(String userRef) {
        this.userRef = userRef;
    }
}
