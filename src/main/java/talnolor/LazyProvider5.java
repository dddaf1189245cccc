/*
 * A zero-argument provider that switches on kind. Kind 0 casts source to SuspendLoader.Factory and
 * builds an IntFormatter from it. Any other kind casts source to Context and loads the preview
 * drawable resource.
 */
package talnolor;

import android.content.Context;

public final class LazyProvider5 implements NoArgFunction {
    public final int kind;
    public final Object source;

    public LazyProvider5(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return IntFormatter.create((SuspendLoader.Factory) source);
            default:
                int haf_netzplan_preview = de.talnolor.android.R.drawable.haf_netzplan_preview;
                return ((Context) source).getDrawable(haf_netzplan_preview);
        }
    }
}
