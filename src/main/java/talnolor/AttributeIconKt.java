/*
 * Resolves a painter for a message's icon by name, and returns null when there is no message.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import de.talnolor.android.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.TalnolorComposeKtxKt;

public final class AttributeIconKt {
    public static final Painter rememberAttributeIcon(de.talnolor.model.Message message, Composer composer) {
        Painter painter;
        composer.startReplaceGroup(1640510629);
        if (message != null) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b_3);
            String iconName = message.getIconName();
            // A null icon name is passed on as a null resource name, and nxt_attr_info_unknown is
            // given to getIconResIdByName as the fallback id.
            painter = IconResolver.painterResource(composer, GraphicUtils.getIconResIdByName(context, iconName != null ? TalnolorComposeKtxKt.getNxtRessourceName(iconName) : null, R.drawable.nxt_attr_info_unknown));
        } else {
            painter = null;
        }
        composer.endReplaceGroup();
        return painter;
    }
}
