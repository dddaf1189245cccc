/*
 * Formats a duration in seconds as hours and minutes joined by a non-breaking space, dropping
 * leftover seconds.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class DurationFormatKt {

	public static ResolvableText.Concat formatDuration(int duration) {
		// Example: 5430 gives 1 hour and 30 minutes, while 45 gives an empty list because both
		// parts are zero.
		final int hours = duration / 3600;
		final int minutes = duration % 3600 / 60;

		final List<ResolvableText> items = new ArrayList<>();
		if (hours != 0) {
			items.add(new ResolvableText.FromResource(StringResource.duration_hour, hours));
		}
		if (minutes != 0) {
			items.add(new ResolvableText.FromResource(StringResource.duration_min, minutes));
		}
		return ListJoinUtils.joinWithSeparators(items, ListJoinUtils.toDelimiter("\u00a0"));
	}
}
