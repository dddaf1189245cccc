/*
 * Describes one feedback item of an infotainment, such as its text, type, layout, rating units and
 * voting options. It is Serializable, so it can be serialized together with its parent. It is
 * Comparable on orderNumber, so a list of elements can be sorted into order, which
 * Infotainment.getFeedbackElements does. Every other member is a plain accessor.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;

public class FeedbackElement implements Comparable<FeedbackElement>, Serializable {
    /**
     * The parent infotainment's id as an int, so it reads 0 when unset.
     */
    private int infotainmentRef;
    private String correctAnswers;
    private String feedbackText;
    private String feedbackTextLanguage;
    /**
     * feedbackType is an int that defaults to 0, whereas layoutType and ratingUnits are Integers
     * and can be null.
     */
    private int feedbackType;
    private Integer id;
    private Integer layoutType;
    /**
     * The sort key used by compareTo.
     */
    private Integer orderNumber;
    private Integer ratingUnits;
    private String text;
    private String userAttributeType;
    private String userAttributeValue;
    private String votingOptions;

    /**
     * Creates an empty element whose values are filled through the setters.
     */
    public FeedbackElement() {
    }

    public String getCorrectAnswers() {
        return correctAnswers;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public String getFeedbackTextLanguage() {
        return feedbackTextLanguage;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public Integer getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public Integer getLayoutType() {
        return layoutType;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public Integer getRatingUnits() {
        return ratingUnits;
    }

    public String getText() {
        return text;
    }

    public String getUserAttributeType() {
        return userAttributeType;
    }

    public String getUserAttributeValue() {
        return userAttributeValue;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public void setCorrectAnswers(String correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public void setFeedbackTextLanguage(String feedbackTextLanguage) {
        this.feedbackTextLanguage = feedbackTextLanguage;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setLayoutType(Integer layoutType) {
        this.layoutType = layoutType;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRatingUnits(Integer ratingUnits) {
        this.ratingUnits = ratingUnits;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserAttributeType(String userAttributeType) {
        this.userAttributeType = userAttributeType;
    }

    public void setUserAttributeValue(String userAttributeValue) {
        this.userAttributeValue = userAttributeValue;
    }

    public void setVotingOptions(String votingOptions) {
        this.votingOptions = votingOptions;
    }

    @Override
    public int compareTo(FeedbackElement element) {
        // Orders ascending, so orderNumber 1 sorts before 2; both values must be non-null, because
        // Integer.compareTo dereferences them.
        return this.orderNumber.compareTo(element.orderNumber);
    }

}
