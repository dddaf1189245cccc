/*
 * Compose restart lambda that calls ProductFilterKt.ProductGroupRow again with the captured
 * section scope, product group, results map, display flag and callback.
 */
package talnolor;

import java.util.Map;

public final class MapContentLambda3 implements Function22 {
    public final int $$changed;
    public final Function22 $onDone;
    public final Map $results;
    public final SectionScope $this_collapsableSection;
    public final boolean $showProductResults;
    public final de.talnolor.model.ProductGroup $source;

    public MapContentLambda3(final SectionScope sectionScope, final de.talnolor.model.ProductGroup source, final Map map, final boolean z, final Function22 function22, final int i) {
        this.$this_collapsableSection = sectionScope;
        this.$source = source;
        this.$results = map;
        this.$showProductResults = z;
        this.$onDone = function22;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The composer comes from the first argument. The captured change flags are passed with
        // their lowest bit set, through ChangedFlagsKt.mixBits.
        ProductFilterKt.ProductGroupRow(this.$this_collapsableSection, this.$source, this.$results, this.$showProductResults, this.$onDone, (Composer) obj, ChangedFlagsKt.mixBits(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
