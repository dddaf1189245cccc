/*
 * Keeps the application, its package name and a settings store, along with a mutable API
 * connection field that this constructor does not set.
 */
package talnolor;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class NetworkClientHolder {
    public final SettingsStore settings;
    public final Application application;
    public final String packageName;
    public ApiConnection connection;

    public NetworkClientHolder(ClientConfig config, Application application, SettingsStore settings) {
        new OkHttpClient.Builder().connectTimeout(5000L, TimeUnit.MILLISECONDS).readTimeout(0L, TimeUnit.MILLISECONDS).writeTimeout(0L, TimeUnit.MILLISECONDS).build();
        this.settings = settings;
        this.application = application;
        // The package name is read once here and cached for later use.
        this.packageName = application.getPackageName();
    }
}
