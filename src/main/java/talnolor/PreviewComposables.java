/*
 * Holds one composable lambda that renders a station item from values in
 * ConnectionStopsSmallConfig, read through the current composer. It resolves the optional message
 * icon, parses both sublines into annotated text with the current density, and reads the arrival,
 * departure and string-of-pearls settings. It then builds two fixed error messageboxes, each with
 * its own remembered click handler, adds an action click only when the config asks for one, and
 * hands everything to StationItem.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public final class PreviewComposables {

    /**
     * Static singleton wrapper around MessageListPreview, shared by every user.
     */
    public static final ComposableLambda2 messageListPreview =
            new ComposableLambda2(-304758088, MessageListPreview.INSTANCE, false);

    public static final class MessageListPreview implements TwoArgFunction {
        public static final MessageListPreview INSTANCE = new MessageListPreview();

        @Override
        public final Object invoke(Object o, Object o1) {
            Composer composer = (Composer) o;
            // When the low two change bits equal 2 and the composer allows skipping, the previous
            // output is kept and nothing below runs.
            if ((((Number) o1).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The context keys the remembered click handlers; the density is used only to
                // parse the sublines.
                Context context =
                        (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                Density density =
                        (Density) composer.consume(DensityLocal.current);

                String stationText =
                        (String) ConnectionStopsSmallConfig.stationText.get(composer);
                boolean stationTextEmphasised =
                        (Boolean) ConnectionStopsSmallConfig.stationTextEmphasised.get(composer);
                boolean stationTextMuted =
                        (Boolean) ConnectionStopsSmallConfig.stationTextMuted.get(composer);

                Integer messageIconRes =
                        (Integer) ConnectionStopsSmallConfig.messageIcon.get(composer);
                // The replace group around icon resolution keeps slot positions stable whether or
                // not an icon resource is set; a null resource yields a null painter.
                composer.startReplaceGroup(-814735658);
                Painter messageIcon =
                        messageIconRes == null
                                ? null
                                : IconResolver.resolve(composer, messageIconRes.intValue());
                composer.endReplaceGroup();

                MessageIconVariant messageIconVariant =
                        (MessageIconVariant) ConnectionStopsSmallConfig.messageIconVariant.get(composer);

                String subline1Raw =
                        (String) ConnectionStopsSmallConfig.subline1.get(composer);
                // A null subline stays null rather than becoming empty text.
                AnnotatedText subline1Text =
                        subline1Raw != null
                                ? AnnotatedTextParser.parse(subline1Raw, density)
                                : null;

                String subline2Raw =
                        (String) ConnectionStopsSmallConfig.subline2.get(composer);
                AnnotatedText subline2Text =
                        subline2Raw != null
                                ? AnnotatedTextParser.parse(subline2Raw, density)
                                : null;

                TimeConfig arrivalTime =
                        (TimeConfig) ConnectionStopsSmallConfig.arrivalTime.get(composer);
                TimeConfig departureTime =
                        (TimeConfig) ConnectionStopsSmallConfig.departureTime.get(composer);
                StringOfPearlsConfig stringOfPearls =
                        (StringOfPearlsConfig) ConnectionStopsSmallConfig.stringOfPearls.get(composer);

                // This group stays open until after the message list is chosen, so both
                // messageboxes and their remembered handlers sit inside it and are built even when
                // hasMessagebox is false.
                composer.startReplaceGroup(-814701608);
                Painter infoIcon =
                        IconResolver.resolve(composer,
                                de.talnolor.android.nxtcomponents.R.drawable.nxt_info);

                // The first handler is a MessageClickAction of kind 0, rebuilt only when the
                // context instance changes or nothing was remembered yet.
                composer.startReplaceGroup(5004770);
                boolean contextChanged = composer.changedInstance(context);
                Object firstClick = composer.rememberedValue();
                if (contextChanged || firstClick == Composer.Companion.EMPTY) {
                    firstClick = new MessageClickAction(0, context);
                    composer.updateRememberedValue(firstClick);
                }
                NoArgFunction firstClickAction = (NoArgFunction) firstClick;
                composer.endReplaceGroup();

                // Both boxes use MessageText.ERROR, the info icon and false in the fourth
                // argument; they differ only in text and click handler.
                MessageboxSmallConfig message1 =
                        new MessageboxSmallConfig(
                                MessageText.ERROR,
                                "Message",
                                infoIcon,
                                false,
                                firstClickAction,
                                8
                        );

                Painter infoIcon2 =
                        IconResolver.resolve(composer,
                                de.talnolor.android.nxtcomponents.R.drawable.nxt_info);

                // A second group gives the second message its own remembered callback, separate
                // from the first.
                composer.startReplaceGroup(5004770);
                boolean contextChanged2 = composer.changedInstance(context);
                Object secondClick = composer.rememberedValue();
                if (contextChanged2 || secondClick == Composer.Companion.EMPTY) {
                    secondClick = new SecondMessageClickAction(context);
                    composer.updateRememberedValue(secondClick);
                }
                NoArgFunction secondClickAction = (NoArgFunction) secondClick;
                composer.endReplaceGroup();

                MessageboxSmallConfig message2 =
                        new MessageboxSmallConfig(
                                MessageText.ERROR,
                                "Message 2",
                                infoIcon2,
                                false,
                                secondClickAction,
                                8
                        );

                List messages;

                List all =
                        ArrayUtils2.asList(new MessageboxSmallConfig[]{
                                message1,
                                message2
                        });

                boolean hasMessagebox =
                        (Boolean) ConnectionStopsSmallConfig.hasMessagebox.get(composer);

                // With hasMessagebox false the list is null here and becomes EmptyList below, so
                // StationItem always receives a non-null list.
                messages = hasMessagebox ? all : null;

                composer.endReplaceGroup();

                if (messages == null) {
                    messages = EmptyList.INSTANCE;
                }

                // The action handler exists only when hasAction is true; it is remembered per
                // context and is otherwise passed as null.
                composer.startReplaceGroup(-814699283);

                NoArgFunction actionClick;
                if ((Boolean) ConnectionStopsSmallConfig.hasAction.get(composer)) {
                    composer.startReplaceGroup(5004770);
                    boolean contextChanged3 = composer.changedInstance(context);
                    Object remembered = composer.rememberedValue();
                    if (contextChanged3 || remembered == Composer.Companion.EMPTY) {
                        remembered = new ActionClickAction(context);
                        composer.updateRememberedValue(remembered);
                    }
                    actionClick = (NoArgFunction) remembered;
                    composer.endReplaceGroup();
                } else {
                    actionClick = null;
                }

                composer.endReplaceGroup();

                // Every value read above is handed to StationItem here; the nulls fill its
                // remaining slots.
                StationStringOfPearlsKt.StationItem(
                        null,
                        stationText,
                        stationTextEmphasised,
                        stationTextMuted,
                        messageIcon,
                        messageIconVariant,
                        subline1Text,
                        null,
                        subline2Text,
                        null,
                        arrivalTime,
                        departureTime,
                        stringOfPearls,
                        messages,
                        null,
                        actionClick,
                        composer,
                        0,
                        0,
                        17025
                );
            }
            return Unit.INSTANCE;
        }
    }
}
