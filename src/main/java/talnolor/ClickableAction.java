/*
 * No-argument function whose behaviour depends on kind. Kind 0 treats target as a Context, shows a
 * fixed toast message and returns Unit. Any other kind treats target as a NoticeView and returns
 * its divider_notice view.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.notice.NoticeView;

public final class ClickableAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ClickableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException if target does not match the type this kind
                // expects.
                Context context = (Context)this.target;
                ToastUtils.showMessage(context, "Destination message pressed!");
                return Unit.INSTANCE;
            }
            default: {
                int i = NoticeView.DEFAULT_FLAGS;
                int i2 = de.talnolor.style.R.id.divider_notice;
                return ((NoticeView)this.target).findViewById(i2);
            }
        }
    }
}
