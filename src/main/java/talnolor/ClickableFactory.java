/*
 * A zero-argument callback that switches on kind. Kind 0 treats owner as a Context and shows a
 * toast. Any other kind treats owner as a NoticeView and returns its close button, found by id.
 */
package talnolor;

import android.content.Context;
import android.widget.ImageButton;

import de.talnolor.app.notice.NoticeView;

public final class ClickableFactory implements NoArgFunction {
    public final int kind;
    public final Object owner;

    public ClickableFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // The owner's type must match kind, because a mismatched owner fails this cast or
                // the NoticeView cast with ClassCastException.
                Context context = (Context) owner;
                ToastUtils.show(context, "Messagebox pressed!");
                return Unit.INSTANCE;
            default:
                NoticeView noticeView = (NoticeView) owner;
                int noticeFlag = NoticeView.defaultValue;
                int button_close_notice = de.talnolor.style.R.id.button_close_notice;
                return (ImageButton) noticeView.findViewById(button_close_notice);
        }
    }
}
