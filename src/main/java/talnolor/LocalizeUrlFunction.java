package talnolor;

import de.talnolor.net.UrlFactory;

import java.util.function.BiFunction;

/**
 * Localizes a URL with the app context; the key argument is ignored.
 */
public final class LocalizeUrlFunction implements BiFunction {
    public final TalnolorAppConfig config;

    public LocalizeUrlFunction(TalnolorAppConfig config) {
        this.config = config;
    }

    @Override
    public final Object apply(Object key, Object url) {
        return UrlFactory.localizeUrl(this.config.context, ((String)url));
    }
}
