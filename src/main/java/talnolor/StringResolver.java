/*
 * Resolves plain and plural strings from either a resource object or a ResourceId together with
 * format arguments; plural lookups also take a quantity.
 */
package talnolor;

import java.util.List;

public interface StringResolver {
    String getPluralString(PluralStringResource quantityString, int quantity, List<? extends Object> args);

    String getPluralString(ResourceId quantityId, int quantity, List<? extends Object> args);

    String getString(StringResource stringResource, List<? extends Object> args);

    String getString(ResourceId stringId, List<? extends Object> args);
}
