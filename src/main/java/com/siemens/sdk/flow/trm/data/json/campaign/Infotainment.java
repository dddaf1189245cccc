/*
 * Describes one infotainment item: its title, text and language, media references for audio,
 * image, web and video, location, quiz and rating settings, reward data, and its feedback
 * elements. Being Serializable, a whole item can be serialized together with its feedback
 * elements, since FeedbackElement is Serializable as well. Two runtime flags mark whether audio or
 * text-to-speech is playing for the item, and no other member here reads them. Accessors pass
 * values through unchanged, except getFeedbackElements, which sorts the stored list in place
 * before returning it.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Infotainment implements Serializable {
    /**
     * Passed by MediaPlayerController to the player as its data source.
     */
    String audioRef;
    String copyrightLabel;
    /**
     * Wrapper types such as Integer, Boolean and Float can be null when absent, whereas int fields
     * like groupRef and ratingUnits read 0.
     */
    Integer correctAnswer;
    int elementType;
    String feedbackContent;
    private List<FeedbackElement> feedbackElements;
    Boolean feedbackHideIntroPage;
    Boolean feedbackOnOnePage;
    int groupRef;
    int id;
    String imageRef;
    Integer infotainmentType;
    /**
     * Language code that TtsController turns into a Locale, for example "en".
     */
    String language;
    /**
     * Held as one string and not split into coordinates here.
     */
    String latlng;
    Integer quizTimer;
    int ratingUnits;
    Float rewardAmount;
    String rewardLabel;
    int rewardRef;
    Boolean showIfAnswered;
    int storeRef;
    /**
     * TtsController speaks title and text joined as "title. text" after stripping HTML.
     */
    String text;
    String title;
    String votingOptions;
    String webRef;
    String youtubeRef;
    /**
     * Runtime flags rather than campaign content; they are not transient, so they are serialized
     * with the rest.
     */
    private boolean isAudioPlaying;
    private boolean isTtsPlaying;

    boolean showInList;
    boolean showOnMap;

    public String getAudioRef() {
        return audioRef;
    }

    public String getCopyrightLabel() {
        return copyrightLabel;
    }

    public Integer getCorrectAnswer() {
        return correctAnswer;
    }

    public int getElementType() {
        return elementType;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public List<FeedbackElement> getFeedbackElements() {
        // Sorts the stored list itself by orderNumber, so the caller gets the same list object,
        // now reordered; the list must be non-null, every orderNumber non-null, and the list
        // modifiable, otherwise sorting throws.
        Collections.sort(feedbackElements);
        return feedbackElements;
    }

    /**
     * Returns a Boolean that can be null, so unboxing it in a condition needs a null check first.
     */
    public Boolean getFeedbackHideIntroPage() {
        return feedbackHideIntroPage;
    }

    public Boolean getFeedbackOnOnePage() {
        return feedbackOnOnePage;
    }

    public int getGroupRef() {
        return groupRef;
    }

    public int getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Integer getInfotainmentType() {
        return infotainmentType;
    }

    public String getLanguage() {
        return language;
    }

    public String getLatlng() {
        return latlng;
    }

    public Integer getQuizTimer() {
        return quizTimer;
    }

    public int getRatingUnits() {
        return ratingUnits;
    }

    public Float getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public int getRewardRef() {
        return rewardRef;
    }

    /**
     * May be null as well, like the other Boolean getters.
     */
    public Boolean getShowIfAnswered() {
        return showIfAnswered;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public boolean isShowOnMap() {
        return showOnMap;
    }

    public int getStoreRef() {
        return storeRef;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public String getWebRef() {
        return webRef;
    }

    public String getYoutubeRef() {
        return youtubeRef;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    public boolean isTtsPlaying() {
        return isTtsPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        isAudioPlaying = audioPlaying;
    }

    public void setAudioRef(String audioRef) {
        this.audioRef = audioRef;
    }

    public void setCopyrightLabel(String copyrightLabel) {
        this.copyrightLabel = copyrightLabel;
    }

    public void setCorrectAnswer(Integer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    /**
     * Keeps the given list itself rather than a copy, so later getFeedbackElements calls reorder
     * the caller's list.
     */
    public void setFeedbackElements(List<FeedbackElement> feedbackElements) {
        this.feedbackElements = feedbackElements;
    }

    public void setFeedbackHideIntroPage(Boolean feedbackHideIntroPage) {
        this.feedbackHideIntroPage = feedbackHideIntroPage;
    }

    public void setFeedbackOnOnePage(Boolean feedbackOnOnePage) {
        this.feedbackOnOnePage = feedbackOnOnePage;
    }

    public void setGroupRef(int groupRef) {
        this.groupRef = groupRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setInfotainmentType(Integer infotainmentType) {
        this.infotainmentType = infotainmentType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public void setQuizTimer(Integer quizTimer) {
        this.quizTimer = quizTimer;
    }

    public void setRatingUnits(int ratingUnits) {
        this.ratingUnits = ratingUnits;
    }

    public void setRewardAmount(Float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardLabel(String rewardLabel) {
        this.rewardLabel = rewardLabel;
    }

    public void setRewardRef(int rewardRef) {
        this.rewardRef = rewardRef;
    }

    public void setShowIfAnswered(Boolean showIfAnswered) {
        this.showIfAnswered = showIfAnswered;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }

    public void setShowOnMap(boolean showOnMap) {
        this.showOnMap = showOnMap;
    }

    public void setStoreRef(int storeRef) {
        this.storeRef = storeRef;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets only the text-to-speech flag; the audio flag is changed separately through
     * setAudioPlaying.
     */
    public void setTtsPlaying(boolean ttsPlaying) {
        isTtsPlaying = ttsPlaying;
    }

    public void setVotingOptions(String votingOptions) {
        this.votingOptions = votingOptions;
    }

    public void setWebRef(String webRef) {
        this.webRef = webRef;
    }

    public void setYoutubeRef(String youtubeRef) {
        this.youtubeRef = youtubeRef;
    }

}
