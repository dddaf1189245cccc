/*
 * Derives a banner's display settings from a Banner: colors, image-only and title-only flags, and
 * a localized title and text. The constructor parses at once. A non-empty JSON string from
 * getBannerParameters is read with defaults, where title and text are objects keyed by language.
 * Otherwise each value is looked up in getBannerParams through Utils.getParameterFromConfig2, also
 * with a default. getTitle and getText pick the entry for Utils.getLanguage() and fall back to the
 * single title or text string.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import com.siemens.sdk.flow.utils.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BannerParameters {

    String background;

    String textColor;

    /**
     * Map from language code to string, filled only on the JSON path.
     */
    Map<String, String> titleMap = new HashMap<>();
    Map<String, String> textMap = new HashMap<>();

    boolean onlyImage;

    boolean onlyTitle;

    /**
     * Fallbacks used when no map entry matches; only the config path fills them, so after JSON
     * parsing they stay "".
     */
    String title = "";

    String text = "";

    Utils utils;

    Banner banner;

    public BannerParameters(Banner banner, Utils utils) {
        this.onlyImage = false;
        this.onlyTitle = false;
        this.banner = banner;
        // utils must be assigned before createBannerParameters, since the config path and both
        // getters call it.
        this.utils = utils;
        createBannerParameters(banner, this);
    }

    private BannerParameters createBannerParameters(Banner banner, BannerParameters bannerParameters) {
        // A null or empty JSON string selects the config path below.
        if (banner.getBannerParameters() != null && !banner.getBannerParameters().isEmpty()) {
            try {
                JSONObject bParams = new JSONObject(banner.getBannerParameters());
                // Missing keys give a white background and black text; for example
                // {"onlyImage":true} yields "#ffffff", "#000000", onlyImage true and onlyTitle
                // false.
                bannerParameters.setBackground(bParams.optString("background", "#ffffff"));
                bannerParameters.setTextColor(bParams.optString("textColor", "#000000"));
                bannerParameters.setOnlyImage(bParams.optBoolean("onlyImage", false));
                bannerParameters.setOnlyTitle(bParams.optBoolean("onlyTitle", false));

                // A title such as {"en":"Sale","de":"Angebot"} becomes two map entries, and a
                // missing key leaves the map empty; getJSONObject throws if "title" is a plain
                // string, which ends the parse.
                JSONObject titleJsonObject = bParams.has("title") ? bParams.getJSONObject("title") : new JSONObject();
                Iterator<String> keys = titleJsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    bannerParameters.titleMap.put(key,  titleJsonObject.getString(key));
                }

                JSONObject textJsonObject = bParams.has("text") ? bParams.getJSONObject("text") : new JSONObject();
                keys = textJsonObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    bannerParameters.textMap.put(key,  textJsonObject.getString(key));
                }

            } catch (Exception e) {

            }
        } else {

            bannerParameters.setBackground(this.utils.getParameterFromConfig2(banner.getBannerParams(), "background", "#ffffff"));
            bannerParameters.setTextColor(this.utils.getParameterFromConfig2(banner.getBannerParams(), "textColor", "#000000"));
            // Flags on this path are strings, and only "1" means true, so "true" or a missing
            // value gives false.
            bannerParameters.setOnlyImage(this.utils.getParameterFromConfig2(banner.getBannerParams(), "onlyImage", "0").equals("1"));
            bannerParameters.setOnlyTitle(this.utils.getParameterFromConfig2(banner.getBannerParams(), "onlyTitle", "0").equals("1"));
            // The current field value, "", is passed as the default.
            bannerParameters.title = this.utils.getParameterFromConfig2(banner.getBannerParams(), "title", bannerParameters.title);
            bannerParameters.text = this.utils.getParameterFromConfig2(banner.getBannerParams(), "text", bannerParameters.text);
        }

        return bannerParameters;
    }

    public String getBackground() {
        return background;
    }

    public String getText() {
        // With language "de" and textMap holding only "en", the lookup gives null and the plain
        // text string is returned.
        String title = textMap.get(this.utils.getLanguage());
        return title != null ? title : text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        String title = titleMap.get(this.utils.getLanguage());
        return title != null ? title : this.title;
    }

    public boolean isOnlyImage() {
        return onlyImage;
    }

    public boolean isOnlyTitle() {
        return onlyTitle;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setOnlyImage(boolean onlyImage) {
        this.onlyImage = onlyImage;
    }

    public void setOnlyTitle(boolean onlyTitle) {
        this.onlyTitle = onlyTitle;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

}
