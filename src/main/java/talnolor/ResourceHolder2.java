/*
 * Groups mutable references to resources, feature flags, settings, preferences, clock and
 * configuration.
 */
package talnolor;

import android.content.res.Resources;

public final class ResourceHolder2 {

    public Resources resources;

    public FeatureFlags featureFlags;

    public MarkerIconProvider settingsStore;

    public AppSettings settings;

    public PreferenceStore preferences;

    public Clock clock;

    public AppConfig config;
}
