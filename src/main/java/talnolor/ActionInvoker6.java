/*
 * Routes one-argument calls by the kind code fixed at construction, casting the shared target to
 * whatever type that kind expects.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import de.talnolor.model.Stop;
import de.talnolor.utils.MessagePresenterUtilsKt;

public final class ActionInvoker6 implements UnaryFunction {

    public final int kind;
    public final Object target;


    public ActionInvoker6(final int kind, final Object o) {
        this.kind = kind;
        this.target = o;
    }


    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            // Kind 0: the target is an ImageView and the argument becomes its drawable.
            case 0:
                ((ImageView)this.target).setImageDrawable((Drawable)o);
                return Unit.INSTANCE;
            default:
                // Any other kind: the target is a ConnectionDetailsViewModel and the argument a
                // Stop, used to filter its location info.
                return MessagePresenterUtilsKt.firstMessageWithIcon(MessagePresenterUtilsKt.filterOrEmpty(((ConnectionDetailsViewModel)this.target).locationInfo, (Stop)o));
        }
    }
}
