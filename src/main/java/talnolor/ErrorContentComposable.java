/*
 * Composable body that renders a journey's start and destination in an error state. It reads
 * texts, platforms, times, chevron flags, message texts and icon flags from
 * ConnectionStartSettings, and it builds endpoint and time configs whose icons carry error
 * severity. It then hands them to ConnectionDetailsKt2.JourneyEndpoints with one message list per
 * side. Each list holds an info box and a warning box with the same text, and it is empty when
 * that text is empty. Click actions are remembered and rebuilt only when the Android context
 * changes.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public final class ErrorContentComposable implements TwoArgFunction {
    public static final ErrorContentComposable INSTANCE = new ErrorContentComposable();

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer2 composer2 = (Composer2) composer;
        // Skips only when the low two bits of the mask are exactly 2 and the composer allows
        // skipping. For example, mask 6 gives 6 & 3 = 2 and may skip, while mask 3 always
        // recomposes.
        if ((((Number) num).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // The context read from the composition local keys every remembered click action
            // below.
            Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // The platform string is passed twice, once as plain annotated text and once raw, and
            // the same holds for destination below.
            StartDestinationConfig start = new StartDestinationConfig((String) ConnectionStartSettings.startText.collectState(composer2), new SeverityIcon(IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_info), ListItemSeverity.ERROR), (Boolean) ConnectionStartSettings.hasStartChevron.collectState(composer2), AnnotatedStrings.plain((String) ConnectionStartSettings.startPlatform.collectState(composer2)), (String) ConnectionStartSettings.startPlatform.collectState(composer2), 8);
            StartDestinationConfig destination = new StartDestinationConfig((String) ConnectionStartSettings.destinationText.collectState(composer2), new SeverityIcon(IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_info), ListItemSeverity.ERROR), (Boolean) ConnectionStartSettings.hasDestinationChevron.collectState(composer2), AnnotatedStrings.plain((String) ConnectionStartSettings.destinationPlatform.collectState(composer2)), (String) ConnectionStartSettings.destinationPlatform.collectState(composer2), 8);
            // Both times use emphasised body typography with identical trailing arguments, and
            // each time string is passed both annotated and raw.
            TimeConfig startTime = new TimeConfig(AnnotatedStrings.plain((String) ConnectionStartSettings.startTime.collectState(composer2)), (String) ConnectionStartSettings.startTime.collectState(composer2), TypographyStyle.BODY2_EMPHASIS, null, null, false, 56);
            TimeConfig destinationTime = new TimeConfig(AnnotatedStrings.plain((String) ConnectionStartSettings.destinationTime.collectState(composer2)), (String) ConnectionStartSettings.destinationTime.collectState(composer2), TypographyStyle.BODY2_EMPHASIS, null, null, false, 56);
            // This outer group spans the whole start-message block and closes only after the
            // emptiness test. Every startReplaceGroup must be closed by endReplaceGroup in nesting
            // order.
            composer2.startReplaceGroup(-1985226045);
            MessageText messagevariant = MessageText.INFO;
            String messageText = (String) ConnectionStartSettings.startMessage.collectState(composer2);
            composer2.startReplaceGroup(-1985240770);
            // The alarm icon is always loaded but replaced by null when the start icon flag is
            // false, so the box then shows no icon.
            Painter2 dated = IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
            if (!((Boolean) ConnectionStartSettings.hasStartMessageIcon.collectState(composer2)).booleanValue()) {
                dated = null;
            }
            composer2.endReplaceGroup();
            // Remember block: the stored action is reused unless the context changed or the slot
            // still holds the EMPTY marker, meaning nothing was stored yet.
            composer2.startReplaceGroup(5004770);
            boolean c5 = composer2.changed(context);
            Object infoMessage = composer2.rememberedValue();
            Composer2.Companion.Empty composerVar = Composer2.Companion.EMPTY;
            if (c5 || infoMessage == composerVar) {
                infoMessage = new StartInfoMessageAction(0, context);
                composer2.updateRememberedValue(infoMessage);
            }
            NoArgFunction function0 = (NoArgFunction) infoMessage;
            composer2.endReplaceGroup();
            // The info box for the start message uses the remembered start info action.
            MessageboxSmallConfig infoMessage2 = new MessageboxSmallConfig(messagevariant, messageText, dated, false, function0, 8);
            // This warning variant is reused for the destination warning box as well.
            MessageText messagevariant2 = MessageText.WARNING;
            String messageText2 = (String) ConnectionStartSettings.startMessage.collectState(composer2);
            composer2.startReplaceGroup(-1985230466);
            Painter2 dated2 = IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
            if (!((Boolean) ConnectionStartSettings.hasStartMessageIcon.collectState(composer2)).booleanValue()) {
                dated2 = null;
            }
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(5004770);
            boolean c6 = composer2.changed(context);
            Object originalIncomingInfo = composer2.rememberedValue();
            if (c6 || originalIncomingInfo == composerVar) {
                // The warning box has its own remembered action, keyed by the same context.
                originalIncomingInfo = new StartWarningMessageAction(0, context);
                composer2.updateRememberedValue(originalIncomingInfo);
            }
            composer2.endReplaceGroup();
            // Both boxes are built before the emptiness test, so an empty text still does this
            // work and then discards the list.
            List<MessageboxSmallConfig> messages = ArrayUtils2.listOf(infoMessage2, new MessageboxSmallConfig(messagevariant2, messageText2, dated2, false, (NoArgFunction) originalIncomingInfo, 8));
            // Stays null unless the destination message is non-empty.
            List<MessageboxSmallConfig> infoMessages = null;
            // An empty start message turns the list into null here and then into EmptyList2, so
            // JourneyEndpoints never gets null.
            if (((CharSequence) ConnectionStartSettings.startMessage.collectState(composer2)).length() == 0) {
                messages = null;
            }
            composer2.endReplaceGroup();
            if (messages == null) {
                messages = EmptyList2.INSTANCE;
            }
            List<MessageboxSmallConfig> list = messages;
            // The destination side mirrors the start side but uses the info icon, the destination
            // icon flag and its own two actions.
            composer2.startReplaceGroup(-1985198871);
            MessageText messagevariant3 = MessageText.INFO;
            String messageText3 = (String) ConnectionStartSettings.destinationMessage.collectState(composer2);
            composer2.startReplaceGroup(-1985215164);
            Painter2 dated3 = IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
            if (!((Boolean) ConnectionStartSettings.hasDestinationMessageIcon.collectState(composer2)).booleanValue()) {
                dated3 = null;
            }
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(5004770);
            boolean c7 = composer2.changed(context);
            Object originalIncomingInfo2 = composer2.rememberedValue();
            if (c7 || originalIncomingInfo2 == composerVar) {
                originalIncomingInfo2 = new DestinationInfoMessageAction(0, context);
                composer2.updateRememberedValue(originalIncomingInfo2);
            }
            composer2.endReplaceGroup();
            MessageboxSmallConfig infoMessage3 = new MessageboxSmallConfig(messagevariant3, messageText3, dated3, false, (NoArgFunction) originalIncomingInfo2, 8);
            String messageText4 = (String) ConnectionStartSettings.destinationMessage.collectState(composer2);
            composer2.startReplaceGroup(-1985203772);
            Painter2 dated4 = IconResolver.painterResource(composer2, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
            if (!((Boolean) ConnectionStartSettings.hasDestinationMessageIcon.collectState(composer2)).booleanValue()) {
                dated4 = null;
            }
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(5004770);
            boolean c8 = composer2.changed(context);
            Object originalIncomingInfo3 = composer2.rememberedValue();
            if (c8 || originalIncomingInfo3 == composerVar) {
                originalIncomingInfo3 = new DestinationWarningMessageAction(0, context);
                composer2.updateRememberedValue(originalIncomingInfo3);
            }
            composer2.endReplaceGroup();
            List<MessageboxSmallConfig> messages2 = ArrayUtils2.listOf(infoMessage3, new MessageboxSmallConfig(messagevariant2, messageText4, dated4, false, (NoArgFunction) originalIncomingInfo3, 8));
            // The test is written the other way round from the start side, assigning only on
            // non-empty text, but it yields the same result.
            if (((CharSequence) ConnectionStartSettings.destinationMessage.collectState(composer2)).length() != 0) {
                infoMessages = messages2;
            }
            composer2.endReplaceGroup();
            if (infoMessages == null) {
                infoMessages = EmptyList2.INSTANCE;
            }
            // The first argument is null and the trailing ints are fixed at 0 and 1; both message
            // lists are non-null at this point.
            ConnectionDetailsKt2.JourneyEndpoints(null, start, startTime, destination, destinationTime, list, infoMessages, composer2, 0, 1);
        }
        return Unit2.INSTANCE;
    }
}
