/*
 * Supplies two composable content lambdas for a headline group, both driven by values read from
 * HeadlineGroupConfig through the current composer. titleText reads the headline, description,
 * icon resource and action text, builds a click handler only when action text exists, and renders
 * a HeadlineGroup that receives iconVisibility as one of its content slots. iconVisibility draws
 * the info message icon only when the config asks for a message icon, so the icon's presence is
 * decided inside the nested lambda rather than by the caller.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class DialogComposables {

    /**
     * Static singletons, so every HeadlineGroup rendered by titleText receives this same
     * iconVisibility instance.
     */
    public static final ComposableLambda2 iconVisibility =
            new ComposableLambda2(-192251583, IconVisibilityContent.INSTANCE, false);

    public static final ComposableLambda2 titleText =
            new ComposableLambda2(668300026, TitleTextContent.INSTANCE, false);


    public static final class IconVisibilityContent implements TwoArgFunction {

        public static final IconVisibilityContent INSTANCE = new IconVisibilityContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {

            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();

            // When the low two change bits equal 2 and the composer allows skipping, the previous
            // output is kept and nothing else in the body runs.
            if ((changed & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else if ((Boolean) HeadlineGroupConfig.hasMessageIcon.get(composer)) {

                // Resolves the nxt_info drawable into the icon and styles it with the configured
                // message icon variant; the second argument is left null.
                MessageIconKt.MessageIcon(
                        IconResolver.resolve(composer,
                                de.talnolor.android.nxtcomponents.R.drawable.nxt_info),
                        null,
                        (MessageIconVariant)
                                HeadlineGroupConfig.messageIconVariant.get(composer),
                        composer,
                        0,
                        2
                );
            }

            return Unit.INSTANCE;
        }
    }


    public static final class TitleTextContent implements TwoArgFunction {

        public static final TitleTextContent INSTANCE = new TitleTextContent();

        @Override
        public final Object invoke(Object obj, Object obj2) {

            Composer composer = (Composer) obj;
            int changed = ((Number) obj2).intValue();

            if ((changed & 3) == 2 && composer.getSkipping()) {

                composer.skipToGroupEnd();

            } else {

                Context context =
                        (Context) composer.consume(
                                AndroidCompositionLocals_androidKt.LocalContext);

                String headline =
                        (String) HeadlineGroupConfig.headline.get(composer);

                Integer iconRes =
                        (Integer) HeadlineGroupConfig.iconRes.get(composer);

                // Action text is read twice: once for the value handed to HeadlineGroup, once to
                // decide whether a click handler is needed, so a null text yields a null handler.
                ConfigValue<String> actionTextValue = HeadlineGroupConfig.actionText;

                String actionText =
                        (String) actionTextValue.get(composer);

                // The outer replace group wraps both branches so the remembered slot inside keeps
                // a stable position whether or not an action exists.
                composer.startReplaceGroup(-2008762229);

                NoArgFunction actionClick;

                if (actionTextValue.get(composer) != null) {

                    composer.startReplaceGroup(5004770);
                    boolean contextChanged = composer.changedInstance(context);
                    Object remembered = composer.rememberedValue();
                    // The handler is rebuilt only when the Context instance changes or nothing was
                    // remembered yet; otherwise the same HeadlineActionClick is reused across
                    // recompositions.
                    if (contextChanged || remembered == Composer.Companion.EMPTY) {
                        remembered = new HeadlineActionClick(context);
                        composer.updateRememberedValue(remembered);
                    }
                    actionClick = (NoArgFunction) remembered;
                    composer.endReplaceGroup();

                } else {
                    actionClick = null;
                }

                composer.endReplaceGroup();

                // iconVisibility goes in as the icon content, so the message icon appears only
                // when hasMessageIcon holds.
                HeadlineGroupKt.HeadlineGroup(
                        null,
                        headline,
                        (String) HeadlineGroupConfig.description.get(composer),
                        iconRes,
                        actionText,
                        actionClick,
                        iconVisibility,
                        composer,
                        12582912,
                        9
                );
            }

            return Unit.INSTANCE;
        }
    }
}
