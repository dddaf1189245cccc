/*
 * Builds a new NamedProfile on each call, pairing the key "appInfo" with the AppInfo destination
 * singleton and a discriminator annotation.
 */
package talnolor;

import java.lang.annotation.Annotation;

public final class AppInfoProvider implements Function0 {
    @Override
    public Object invoke() {
        ScreenDestination.AppInfo appInfo = ScreenDestination.AppInfo.INSTANCE;
        Annotation[] annotations = {new ScreenDestination$Discriminator$Impl()};
        return new NamedProfile<>("appInfo", appInfo, annotations);
    }
}
