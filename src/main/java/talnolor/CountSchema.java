package talnolor;

import java.util.Map;

/**
 * What a count-up or countdown shows: the text pattern by default, and the patterns that take
 * over below a number of seconds (keys are the thresholds in seconds, as strings).
 */
public interface CountSchema {
    String getDefaultText();

    Map<String, String> getSchemata();
}
