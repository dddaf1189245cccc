/*
 * A composable body that renders a departure configuration section with a resolved title string
 * and the sample departures.
 */
package talnolor;

import androidx.compose.runtime.Composer;

public final class ContentLambda implements TwoArgFunction {
	public static final ContentLambda instance = new ContentLambda();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// If the low two bits of the second argument differ from 2, the section is drawn; if they
		// equal 2, composer.D() runs instead only when composer.h() returns true.
		if ((3 & ((Number) obj2).intValue()) != 2) {
			DepartureConfigSamples.DepartureConfigSection(null, (String) StringResources.text.resolve(composer), DepartureConfigSamples.departureSamples, false, composer, 0, 9);
		} else if (composer.h()) {
			composer.D();
		} else {
			DepartureConfigSamples.DepartureConfigSection(null, (String) StringResources.text.resolve(composer), DepartureConfigSamples.departureSamples, false, composer, 0, 9);
		}
		return Unit.INSTANCE;
	}
}
