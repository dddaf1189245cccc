package com.siemens.sdk.flow.trm.data.json;

/**
 * Stand-in for the Siemens TRM SDK's FeatureInstance: one configured SDK screen as the backend
 * lists it (getAppFeatureInstances) or the app builds it: which feature (its code, e.g. 1 the
 * campaign inbox), where it sits, its label, its config ("key==value|key==value") and an extra.
 */
public class FeatureInstance {
    private int featureCode;
    private String featurePosition;
    private String label;
    private String featureConfig;
    private String featureExtra;

    public int getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(int featureCode) {
        this.featureCode = featureCode;
    }

    public String getFeaturePosition() {
        return featurePosition;
    }

    public void setFeaturePosition(String featurePosition) {
        this.featurePosition = featurePosition;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFeatureConfig() {
        return featureConfig;
    }

    public void setFeatureConfig(String featureConfig) {
        this.featureConfig = featureConfig;
    }

    public String getFeatureExtra() {
        return featureExtra;
    }

    public void setFeatureExtra(String featureExtra) {
        this.featureExtra = featureExtra;
    }
}
