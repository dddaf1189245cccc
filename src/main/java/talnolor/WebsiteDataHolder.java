/*
 * Opens the encrypted preference store named website_data once for each instance, when the
 * instance is constructed.
 */
package talnolor;

public final class WebsiteDataHolder {
    public final EncryptedPrefs websiteData = Preferences.open("website_data");
}
