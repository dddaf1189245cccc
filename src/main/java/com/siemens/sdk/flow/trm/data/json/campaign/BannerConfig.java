/*
 * Holds one banner configuration whose fields can only be read: each field has a getter, and no
 * method here writes any of them.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class BannerConfig {
    private String appName;
    /**
     * Defaults to the JSON text "{}" rather than null, so a reader can parse it even when no value
     * was ever filled in.
     */
    private String bannerPositionParams="{}";
    private String configName;
    private String configText;
    private String configTitle;
    /**
     * configType and tenant are ints and read 0 when unset, while the Integer fields id, status
     * and subdomain can be null.
     */
    private int configType;
    private Integer id;
    private String mediaRef;
    private String parameterLabels;
    private String parameters;
    private Integer status;
    private Integer subdomain;
    private int tenant;
    private String useCase;

    public String getAppName() {
        return appName;
    }

    public String getBannerPositionParams() {
        return bannerPositionParams;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigText() {
        return configText;
    }

    public String getConfigTitle() {
        return configTitle;
    }

    public int getConfigType() {
        return configType;
    }

    public Integer getId() {
        return id;
    }

    public String getMediaRef() {
        return mediaRef;
    }

    public String getParameterLabels() {
        return parameterLabels;
    }

    public String getParameters() {
        return parameters;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSubdomain() {
        return subdomain;
    }

    public int getTenant() {
        return tenant;
    }

    public String getUseCase() {
        return useCase;
    }
}
