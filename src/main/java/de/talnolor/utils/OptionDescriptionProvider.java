package de.talnolor.utils;

/**
 * Describes the options of a request in one text for display, or gives null or an empty text
 * where there is nothing to describe.
 */
public interface OptionDescriptionProvider {
    String getOptionsDescription();
}
