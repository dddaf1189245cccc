/*
 * Two-argument function that casts its first argument to the composer and ignores the second. It
 * calls ProductFilterKt.ProductFilterItem with the stored scope, product, label, selected flag and
 * content.
 */
package talnolor;

public final class ProductFilterItemRenderer implements h46 {
    public final SectionScope scope;
    public final de.talnolor.model.Product product;
    public final String label;
    public final boolean selected;
    public final hq1 content;
    public final int changed;

    public ProductFilterItemRenderer(SectionScope sectionScope, de.talnolor.model.Product product, String str, boolean z, hq1 content, int i) {
        scope = sectionScope;
        this.product = product;
        label = str;
        selected = z;
        this.content = content;
        changed = i;
    }

    @Override // haf.h46
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // The stored changed value gets its lowest bit set before wce.a; for example 4 becomes 5
        // and 5 stays 5.
        int mixBits = wce.a(changed | 1);
        hq1 content = this.content;
        ProductFilterKt.ProductFilterItem(scope, product, label, selected, content, composer, mixBits);
        return ghi.a;
    }
}
