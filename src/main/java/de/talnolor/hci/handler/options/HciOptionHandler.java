/*
 * Plain data holder, typed by the option's value type, that carries a trigger value, a replacement
 * value, an omitDefault flag and lists of journey and GIS filters. It has no logic of its own, so
 * the code that reads it gives these values their meaning.
 */
package de.talnolor.hci.handler.options;

import haf.HciGisFilter;
import haf.HciJourneyFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T>
 *            the value type
 */
public class HciOptionHandler<T> {

    private T triggerValue;

    private T replaceByValue;

    private boolean omitDefault;

    /**
     * Both filter lists start empty, so the getters return a usable list unless a setter stores
     * null.
     */
    private List<HciJourneyFilter> jnyFltrL = new ArrayList<>();

    private List<HciGisFilter> gisFltrL = new ArrayList<>();

    public List<HciGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public List<HciJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public T getReplaceByValue() {
        return replaceByValue;
    }

    public T getTriggerValue() {
        return triggerValue;
    }

    public boolean isOmitDefault() {
        return omitDefault;
    }

    public void setGisFltrL(List<HciGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public void setJnyFltrL(List<HciJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setOmitDefault(boolean omitDefault) {
        this.omitDefault = omitDefault;
    }

    public void setReplaceByValue(T replaceByValue) {
        this.replaceByValue = replaceByValue;
    }

    public void setTriggerValue(T triggerValue) {
        this.triggerValue = triggerValue;
    }
}
