/*
 * Deferred call that re-invokes BannerComposables.BannerInScope with the scope, position, items,
 * title and two flag words captured at construction. As a two-argument function it takes a
 * Composer and an Integer.
 */
package talnolor;

import de.talnolor.trm.TrmBannerPosition;

import java.util.List;

public final class BannerLayoutAction implements TwoArgFunction {
    public final Object $items;
    public final int $changed;
    public final int $$changed1;
    public final BoxScope $this_BannerLayout;
    public final TrmBannerPosition $position;
    public final String $title;

    public BannerLayoutAction(final BoxScope thisEnitity, final TrmBannerPosition position, final List items, final String title, final int changed, final int changed1) {
        this.$this_BannerLayout = thisEnitity;
        this.$position = position;
        this.$items = items;
        this.$title = title;
        this.$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        final Composer composer2 = (Composer)composer;
        ((Integer)integer).intValue();
        final BoxScope $this_BannerLayout = this.$this_BannerLayout;
        final TrmBannerPosition $position = this.$position;
        final Object $items = this.$items;
        final String $title = this.$title;
        // The low bit is set in the captured changed flags before they go through
        // BitMixer.mixBits, while the second flag word is passed on unchanged.
        final int n = BitMixer.mixBits(this.$changed | 0x1);
        final int n2 = this.$$changed1;
        final Composer composer3 = composer2;
        // The items field is typed Object but holds the List given to the constructor, so casting
        // it back cannot fail.
        BannerComposables.BannerInScope($this_BannerLayout, $position, (List)$items, $title, composer3, n, n2);
        return Unit.INSTANCE;
    }
}
