/*
 * Composable body that reads the prefix, price and suffix strings, the message-icon settings and
 * three button switches from FareCardPriceProperties, then renders FareCardViews.FareCardContent
 * with them. Each button is an IconContent with the alarm painter, the label "[Label]" and a click
 * action remembered per Context. A switched-off icon or button is passed as null.
 */
package talnolor;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class LabelContent implements TwoArgFunction {
	public static final LabelContent INSTANCE = new LabelContent();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// When the low two bits of the change flags equal 2 and the composer reports skipping,
		// nothing is read or emitted.
		if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
			String str = (String) FareCardPriceProperties.prefixProperty.getValue(composer);
			String str2 = (String) FareCardPriceProperties.priceProperty.getValue(composer);
			String str3 = (String) FareCardPriceProperties.suffixProperty.getValue(composer);
			composer.L(-1409266388);
			// The info painter is loaded before its switch is checked, then dropped to null when
			// messageIconProperty is false.
			Painter messageIcon = IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_info);
			if (!((Boolean) FareCardPriceProperties.messageIconProperty.getValue(composer)).booleanValue()) {
				messageIcon = null;
			}
			composer.F();
			MessageIconVariant messageIconVariant = (MessageIconVariant) FareCardPriceProperties.messageIconVariantProperty.getValue(composer);
			composer.L(-1409255825);
			Painter firstIcon = IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
			composer.L(5004770);
			boolean changed = composer.y(context);
			Object remembered = composer.rememberedValue();
			Composer.a.a composerEmpty = Composer.a.a;
			// A new FirstButtonAction is created and stored only when composer.y(context) returns
			// true or the remembered slot still holds Composer.a.a. Otherwise the stored action is
			// reused across recompositions.
			if (changed || remembered == composerEmpty) {
				remembered = new FirstButtonAction(0, context);
				composer.updateRememberedValue(remembered);
			}
			NoArgFunction noArgFunction = (NoArgFunction) remembered;
			composer.F();
			IconContent iconContent = new IconContent(null, firstIcon, null, "[Label]", noArgFunction, 21);
			if (!((Boolean) FareCardPriceProperties.firstButtonProperty.getValue(composer)).booleanValue()) {
				iconContent = null;
			}
			composer.F();
			composer.L(-1409246736);
			Painter secondIcon = IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
			composer.L(5004770);
			boolean changed2 = composer.y(context);
			Object remembered2 = composer.rememberedValue();
			if (changed2 || remembered2 == composerEmpty) {
				// The second button follows the same remember pattern, keyed on the same Context.
				remembered2 = new SecondButtonAction(0, context);
				composer.updateRememberedValue(remembered2);
			}
			NoArgFunction noArgFunction2 = (NoArgFunction) remembered2;
			composer.F();
			IconContent iconContent2 = new IconContent(null, secondIcon, null, "[Label]", noArgFunction2, 21);
			if (!((Boolean) FareCardPriceProperties.secondButtonProperty.getValue(composer)).booleanValue()) {
				iconContent2 = null;
			}
			composer.F();
			composer.L(-1409237617);
			Painter thirdIcon = IconResolver.loadPainter(composer, de.talnolor.android.nxtcomponents.R.drawable.nxt_alarm);
			composer.L(5004770);
			boolean changed3 = composer.y(context);
			Object remembered3 = composer.rememberedValue();
			if (changed3 || remembered3 == composerEmpty) {
				remembered3 = new ThirdButtonAction(0, context);
				composer.updateRememberedValue(remembered3);
			}
			NoArgFunction noArgFunction3 = (NoArgFunction) remembered3;
			composer.F();
			IconContent iconContent3 = new IconContent(null, thirdIcon, null, "[Label]", noArgFunction3, 21);
			// Same null-when-off rule as the other buttons, written as a conditional expression.
			IconContent iconContent4 = ((Boolean) FareCardPriceProperties.thirdButtonProperty.getValue(composer)).booleanValue() ? iconContent3 : null;
			composer.F();
			// messageIcon and any of the three IconContent values can be null here, depending on
			// the switches read above.
			FareCardViews.FareCardContent(null, str, str2, str3, messageIcon, messageIconVariant, iconContent, iconContent2, iconContent4, composer, 0, 1);
		}
		return Unit.INSTANCE;
	}
}
