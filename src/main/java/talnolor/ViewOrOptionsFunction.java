/*
 * One function whose behaviour depends on kind. With kind 0, target is a View that is shown only
 * when the argument is non-null. Any other kind treats target as an Application and turns a
 * station-table option provider into text for display.
 */
package talnolor;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

public final class ViewOrOptionsFunction implements UnaryFunction {
    public final int kind;
    public final Object target;

    public ViewOrOptionsFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 maps a non-null argument to VISIBLE (0) and null to GONE (8).
        switch(this.kind) {
            case 0: {
                // Show the target view only while a value is present
                int visibility = obj != null ? 0 : 8;
                ((View)this.target).setVisibility(visibility);
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a StationTableOptionDescriptionProvider or null; null or an
                // empty description gives the no-options string resource, and any other
                // description is rendered as HTML.
                OptionDescriptionProvider descriptionProvider = (StationTableOptionDescriptionProvider)obj;
                Resources resources = ((Application)this.target).getResources();
                if (descriptionProvider != null) {
                    String oDesc = descriptionProvider.getOptionsDescription();
                    if (oDesc != null && oDesc.length() > 0) {
                        return TalnolorTextUtils.fromHtmlNotNull(oDesc);
                    }
                }
                return resources.getText(de.talnolor.common.R.string.haf_options_none);
            }
        }
    }
}
