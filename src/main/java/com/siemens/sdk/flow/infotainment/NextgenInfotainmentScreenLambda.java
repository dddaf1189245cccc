/*
 * Draws a close icon in the theme's text color unless the composer allows skipping. It loads the
 * baseline_close_24 drawable and the trm_nextgen_poi_back string as the icon's content
 * description. It then reads the ThemeHolder from LocalCardContent.LOCAL_THEME and passes the
 * typography style color to IconButtonCompose.Icon.
 */
package com.siemens.sdk.flow.infotainment;

import talnolor.Composer;
import talnolor.IconButtonCompose;
import talnolor.LocalCardContent;
import talnolor.Painter;
import talnolor.PainterResources;
import talnolor.StringResources2;
import talnolor.TextStyleHolder;
import talnolor.ThemeHolder;
import talnolor.TwoArgFunction;
import talnolor.Unit;

final class NextgenInfotainmentScreenLambda implements TwoArgFunction {
    public static final NextgenInfotainmentScreenLambda INSTANCE = new NextgenInfotainmentScreenLambda();
    public NextgenInfotainmentScreenLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        Painter painter = PainterResources.painterResource(com.siemens.sdk.flow.R.drawable.baseline_close_24, composer, 0);
        String contentDescription = StringResources2.stringResource(composer, com.siemens.sdk.flow.R.string.trm_nextgen_poi_back);
        // The consume call sits between a matching start and end of a replaceable group; removing
        // either half leaves the composer's groups unbalanced.
        composer.startReplaceableGroup(1003801869);
        TextStyleHolder textStyle = ((ThemeHolder) composer.consume(LocalCardContent.LOCAL_THEME)).typography;
        composer.endReplaceableGroup();

        IconButtonCompose.Icon(painter, contentDescription, null, textStyle.style.color, composer, 0, 4);
    }

}
