/*
 * Captures the arguments of one BannerWithHeight call so that it can be run again for the Composer
 * passed as invoke's first argument. The Integer second argument is unboxed and then discarded.
 */
package talnolor;

import de.talnolor.trm.TrmBannerPosition;

import java.util.List;

public final class BannerRecomposeBlock implements Function22 {
    public final TrmBannerPosition position;

    public final Object items;

    public final String title;

    public final Function1 onClick;

    public final int changedFlags;

    public final int defaultFlags;

    public BannerRecomposeBlock(TrmBannerPosition trmBannerPosition, List list, String str, Function1 function1, int i, int i2) {
        this.position = trmBannerPosition;
        this.items = list;
        this.title = str;
        this.onClick = function1;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The lowest bit of the stored changed flags is forced on before BitMixer.mixBits, while
        // defaultFlags pass through unchanged.
        int iMixBits = BitMixer.mixBits(this.changedFlags | 1);
        BannerComposables.BannerWithHeight(this.position, (List) this.items, this.title, this.onClick, (Composer) obj, iMixBits, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
