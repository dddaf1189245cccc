/*
 * Composable content that draws one ListItemDeparture per configuration and places a theme-sized
 * spacer between consecutive items, so three items get two spacers.
 */
package talnolor;

import java.util.List;

public final class SeparatedItemsContent implements Function22 {
    public final List<ListItemDepartureConfig> $items;

    public SeparatedItemsContent(final List<ListItemDepartureConfig> items) {
        this.$items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two flag bits equal 2 and the composer can skip, the whole body is skipped;
        // otherwise every item is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            List<ListItemDepartureConfig> list = this.$items;
            int i = 0;
            for (ListItemDepartureConfig listItemDepartureConfig : list) {
                int i2 = i + 1;
                // The running index only goes negative after int overflow, which
                // throwIndexOverflow reports.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ListItemDepartureKt.ListItemDeparture(null, listItemDepartureConfig, composer, 0);
                // Each item's optional spacer sits in its own replace group, whose start and end
                // calls stay paired whether or not a spacer is drawn.
                composer.startReplaceGroup(259867623);
                // A spacer separates consecutive items.
                if (i != list.size() - 1) {
                    androidx.compose.ui.d.a modifier = androidx.compose.ui.d.a.b;
                    composer.startReplaceGroup(606330180);
                    // The theme's spacing.listItem value sizes the spacer's modifier.
                    Dimensions dimensions = ((ThemeValues) composer.consume(LocalTheme.colorsLocal)).dimensions;
                    composer.endReplaceGroup();
                    FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.f(modifier, dimensions.spacing.listItem), composer);
                }
                composer.endReplaceGroup();
                i = i2;
            }
        }
        return Unit.INSTANCE;
    }
}
