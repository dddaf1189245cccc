package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import talnolor.GeoMessage;
import x7.Field;

public class HCIWeatherInformation {

    @Field
    private String date;
    /**
     * Starts as an empty list so getMsgL() is non-null unless setMsgL(null) is called.
     */
    @Field
    private List<GeoMessage> msgL = new ArrayList<GeoMessage>();
    @Field
    private String text;
    @Field
    private String time;
    @Field
    private HCIWeatherType type;

    /**
     * Date value associated with this weather information
     */

    public String getDate() {
        return this.date;
    }

    /**
     * List of messages
     */

    public List<GeoMessage> getMsgL() {
        return this.msgL;
    }

    /**
     * Weather report in text format
     */

    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Time value associated with this weather information
     */

    @Nullable
    public String getTime() {
        return this.time;
    }

    /**
     * Weather type
     */

    public HCIWeatherType getType() {
        return this.type;
    }

    /**
     * Date value associated with this weather information
     *
     * @param date Date value associated with this weather information
     */

    public void setDate(@NonNull String date) {
        this.date = date;
    }

    /**
     * List of messages
     *
     * @param msgL List of messages
     */

    public void setMsgL(List<GeoMessage> msgL) {
        this.msgL = msgL;
    }

    /**
     * Weather report in text format
     *
     * @param text Weather report in text format
     */

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Time value associated with this weather information
     *
     * @param time Time value associated with this weather information
     */

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Weather type
     *
     * @param type Weather type
     */

    public void setType(@NonNull HCIWeatherType type) {
        this.type = type;
    }
}
