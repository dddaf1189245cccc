/*
 * Recursively maps each UiText2 variant to the matching ResolvableText. Plain strings map
 * directly, resource texts keep their id and arguments, plurals also keep their count, and
 * combined texts convert each part and join the parts with a delimiter made from the separator.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Arrays;

/** Converts UI texts into resolvable texts. */
public final class RequestConverter {
  public static final ResolvableText convert(UiText2 text) {
    if (text instanceof UiText2.DynamicText) {
      return new ResolvableText.FromString(((UiText2.DynamicText) text).value);
    } else if (text instanceof UiText2.StringResourceText) {
      UiText2.StringResourceText input = (UiText2.StringResourceText) text;
      // Arguments become an array in list order, so an empty list yields an empty array.
      Object[] args = input.args.toArray(new Object[0]);
      return new ResolvableText.FromResourceId(input.resourceId, Arrays.copyOf(args, args.length));
    } else if (text instanceof UiText2.PluralResourceText) {
      UiText2.PluralResourceText input = (UiText2.PluralResourceText) text;
      Object[] args = input.args.toArray(new Object[0]);
      return new ResolvableText.FromPluralsResourceId(input.resourceId, input.count, Arrays.copyOf(args, args.length));
    } else if (text instanceof UiText2.CombinedText) {
      UiText2.CombinedText input = (UiText2.CombinedText) text;

      int length = CollectionSizer.collectionSizeOrDefault(input.texts, 10);
      ArrayList list = new ArrayList<>(length);
      // Each part recurses, so a combined text nested in another becomes a nested join.
      for (UiText2 item : (Iterable<UiText2>) input.texts) {
        list.add(convert(item));
      }

      return ListJoinUtils.joinWithSeparators(list, ListJoinUtils.toDelimiter(input.separator));
    } else {
      // Should be unreachable
      throw new IllegalBranchException();
    }
  }
}
