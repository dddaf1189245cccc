/*
 * Two-argument callback that takes a composer and an Integer and renders one of two list screens
 * using the captured list. The kind field picks the screen: ItemListComposables.ItemList or
 * MoreMenuScreen.renderItemList. Each constructor fixes kind and fills the shared fields, and
 * invoke casts context and enabled back to the types that constructor stored.
 */
package talnolor;

import java.util.List;

public final class BranchingContinuation implements h46 {
    public final int kind;
    public final Object context;
    public final Object enabled;
    public final List scope;
    public final int subtitle;

    public BranchingContinuation(uea receiver, List list, t36 t36Var, int i) {
        this.kind = 0;
        this.context = receiver;
        this.scope = list;
        this.enabled = t36Var;
        this.subtitle = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        ((Integer) obj2).intValue();
        // kind 0 comes only from the uea constructor, and any other value takes the MoreMenuScreen
        // branch.
        switch (this.kind) {
            case 0:
                // The low bit of subtitle is set before the value goes through wce.a; for example,
                // 4 becomes 5 and 5 stays 5.
                int mixBits = wce.a(this.subtitle | 1);
                ItemListComposables.ItemList((uea) this.context, this.scope, (t36) this.enabled, composer, mixBits);
                return ghi.a;
            default:
                int mixBits2 = wce.a(this.subtitle | 1);
                ((MoreMenuScreen) this.context).renderItemList((yfa) this.enabled, this.scope, composer, mixBits2);
                return ghi.a;
        }
    }

    public BranchingContinuation(MoreMenuScreen moreMenuScreen, yfa section, List list, int i) {
        this.kind = 1;
        this.context = moreMenuScreen;
        this.enabled = section;
        this.scope = list;
        this.subtitle = i;
    }
}
