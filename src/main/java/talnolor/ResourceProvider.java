/*
 * Supplies default and fallback settings holders plus a string-keyed map of named ones.
 */
package talnolor;

public interface ResourceProvider {
    SettingsHolder4 getDefault();

    SettingsHolder4 getFallback();

    KeyedMap<String, SettingsHolder4> getNamedResources();
}
