/*
 * BiFunction that localizes its second argument, a URL, through UrlFactory.localizeUrl with the
 * config's context; the first argument does not affect the result.
 */
package talnolor;

import de.talnolor.net.UrlFactory;

import java.util.function.BiFunction;

public final class LocalizeUrlFunction implements BiFunction<String, String, String> {
    public final TalnolorAppConfig config;

    public LocalizeUrlFunction(TalnolorAppConfig config) {
        this.config = config;
    }

    @Override
    public final String apply(String key, String url) {
        return UrlFactory.localizeUrl(this.config.getContext(), url);
    }
}
