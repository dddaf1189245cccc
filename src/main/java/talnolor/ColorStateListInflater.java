/*
 * Inflates a color state list from a selector XML resource. createFromXml skips to the root tag
 * and hands off to createFromXmlInner, which reads each direct item child into a color and a state
 * spec. The color can come from a plain color, a resource reference or a nested color state list,
 * and is then adjusted by an alpha multiplier and optionally by a target L* tone. The tone step
 * keeps the original hue and searches chroma and lightness through AppearanceColor until the
 * produced color has the requested L*. Results gather in growable arrays that are trimmed into the
 * ColorStateList.
 */
package talnolor;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater
{
  /**
   * Each thread keeps one TypedValue for resolving item color references, so items don't allocate
   * one each and threads never share one.
   */
  public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

  public static ColorStateList createFromXml(Resources resources, XmlResourceParser parser, Resources.Theme theme)
      throws IOException, XmlPullParserException
  {
    AttributeSet set = Xml.asAttributeSet(parser);

    int type;
    // Skips events before the root tag, such as the document start; reaching the end of the
    // document first means there is no root, which fails.
    do {
      type = parser.next();
    } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

    if (type == XmlPullParser.START_TAG) {
      return createFromXmlInner(resources, parser, set, theme);
    } else {
      throw new XmlPullParserException("No start tag found");
    }
  }

  public static ColorStateList createFromXmlInner(Resources resources, XmlResourceParser parser, AttributeSet set, Resources.Theme theme)
      throws IOException, XmlPullParserException
  {
    final String name = parser.getName();
    if (!name.equals("selector")) {
      throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    // Items must be direct children of the selector; start tags deeper than this depth are
    // skipped.
    int innerDepth = parser.getDepth() + 1;
    // Both arrays start with room for 20 items and grow through growSize.
    int[][] stateSets = new int[20][];
    int[] colorValues = new int[20];
    int listSize = 0;

    while (true) {
      int type = parser.next();
      if (type == XmlPullParser.END_DOCUMENT) {
        break;
      }
      int depth = parser.getDepth();
      // An end tag shallower than the items is the selector closing, which ends parsing.
      if (depth < innerDepth && type == XmlPullParser.END_TAG) {
        break;
      }

      if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
        final TypedArray a;
        // Without a theme, attributes are read without theme resolution.
        if (theme == null) {
          a = resources.obtainAttributes(set, R.styleable.ColorStateListItem);
        } else {
          a = theme.obtainStyledAttributes(set, R.styleable.ColorStateListItem, 0, 0);
        }

        int colorResId = a.getResourceId(R.styleable.ColorStateListItem_android_color, -1);
        int baseColor;
        // A referenced resource whose resolved type is outside the color-int range is parsed as a
        // nested color state list, and its default color is used. If that parse fails for any
        // reason, getColor on the attribute, with -65281 as its default, is used instead.
        if (colorResId != -1) {
          final ThreadLocal<TypedValue> valueCache = TYPED_VALUE_CACHE;
          TypedValue value = valueCache.get();
          if (value == null) {
            value = new TypedValue();
            valueCache.set(value);
          }

          resources.getValue(colorResId, value, true);
          final int valueType = value.type;
          if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
            try {
              XmlResourceParser nestedParser = resources.getXml(colorResId);
              try {
                baseColor = createFromXml(resources, nestedParser, theme).getDefaultColor();
              } finally {
                nestedParser.close();
              }
            } catch (Exception e) {
              baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
            }
          } else {
            baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
          }
        } else {
          baseColor = a.getColor(R.styleable.ColorStateListItem_android_color, -65281);
        }

        float alphaMod = 1.0F;
        float lStar;

        // The framework alpha attribute wins over the library one; with neither, the multiplier
        // stays 1.
        if (a.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
          alphaMod = a.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0F);
        } else if (a.hasValue(R.styleable.ColorStateListItem_alpha)) {
          alphaMod = a.getFloat(R.styleable.ColorStateListItem_alpha, 1.0F);
        }

        // The framework lStar attribute is read only on API 31 and above; otherwise the library
        // attribute is read, and -1 marks it absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && a.hasValue(R.styleable.ColorStateListItem_android_lStar)) {
          lStar = a.getFloat(R.styleable.ColorStateListItem_android_lStar, -1.0F);
        } else {
          lStar = a.getFloat(R.styleable.ColorStateListItem_lStar, -1.0F);
        }

        a.recycle();
        int attributeCount = set.getAttributeCount();
        int[] stateSpec = new int[attributeCount];
        int attrIdx = 0;

        // Every attribute other than color, alpha and lStar is taken as a state. A state written
        // as false is stored negated, which StateSet treats as must-not-be-set; for example,
        // state_pressed=false is stored as the negative of its attribute id.
        for (int i = 0; i < attributeCount; ++i) {
          int cur = set.getAttributeNameResource(i);
          if ((cur != android.R.attr.color) && (cur != android.R.attr.alpha) && (cur != R.attr.alpha) && (cur != R.attr.lStar)) {
            int attrIdx1 = attrIdx + 1;
            if (!set.getAttributeBooleanValue(i, false)) {
              cur = -cur;
            }

            stateSpec[attrIdx] = cur;
            attrIdx = attrIdx1;
          }
        }

        // Trims the spec to the states actually collected, dropping the slots left for skipped
        // attributes.
        stateSpec = StateSet.trimStateSet(stateSpec, attrIdx);
        // Values outside 0..100, including the -1 default, disable the tone step.
        final boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;

        if (alphaMod != 1.0F || hasLStar) {
          // Alpha is rounded and clamped: a base alpha of 255 with a multiplier of 0.5 gives (int)
          // (127.5 + 0.5) = 128.
          int alpha = NumberUtils.clamp((int) (Color.alpha(baseColor) * alphaMod + 0.5F), 0, 255);

          solved:
          {
            if (hasLStar) {
              AppearanceColor cam = AppearanceColor.fromColor(baseColor);
              ColorViewingConditions conditions = ColorViewingConditions.DEFAULT;
              float highChroma = cam.chroma;

              // Nearly gray sources (chroma below 1) and targets that round to 0 or 100 skip the
              // search and use colorFromLStar directly.
              if (!(highChroma < 1.0)
                  && !(Math.round(lStar) <= 0.0)
                  && !(Math.round(lStar) >= 100.0)
              ) {
                float hueInput = cam.hue;
                // Hue is clamped into 0..360 and held fixed for the whole search.
                float hue = hueInput < 0.0F ? 0.0F : Math.min(360.0F, hueInput);

                float lowChroma = 0.0F;
                float midChroma = highChroma;
                boolean firstRound = true;
                AppearanceColor bestCam = null;

                // binary search over chroma, each step searching lightness for the requested L*
                while (Math.abs(lowChroma - highChroma) >= 0.4F) {
                  // Each round bisects lightness J over 0..100 at the current chroma; the first
                  // round uses the full source chroma.
                  float bestDeltaL = 1000.0F;
                  float highJ = 100.0F;
                  float lowJ = 0.0F;
                  float bestDeltaE = 1000.0F;
                  AppearanceColor roundCam = null;

                  while (Math.abs(lowJ - highJ) > 0.01F) {
                    float midJ = (highJ - lowJ) / 2.0F + lowJ;
                    // Converts the trial color to luminance: the linearized channels are weighted
                    // by the Y row of the sRGB-to-XYZ matrix, then divided by 100.
                    int colorVal = AppearanceColor.fromJch(midJ, midChroma, hue).toColor(ColorViewingConditions.DEFAULT);
                    float redLinear = ColorMath.linearize(Color.red(colorVal));
                    float greenLinear = ColorMath.linearize(Color.green(colorVal));
                    float blueLinear = ColorMath.linearize(Color.blue(colorVal));
                    float[] yRow = ColorMath.SRGB_TO_XYZ[1];
                    float redPart = redLinear * yRow[0];
                    float redGreenPart = greenLinear * yRow[1] + redPart;
                    float y = (blueLinear * yRow[2] + redGreenPart) / 100.0F;
                    float actualLStar;
                    // CIE L* from luminance, linear below the 0.008856 threshold and cube root
                    // above it; Y = 0.18 gives 116 * 0.5646 - 16, about 49.5.
                    if (y <= 0.008856452F) {
                      actualLStar = y * 903.2963F;
                    } else {
                      actualLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                    }

                    float deltaL = Math.abs(lStar - actualLStar);
                    // A trial counts only when its L* is within 0.2 of the target and its
                    // appearance is at most 1 away from the same lightness and chroma at the
                    // requested hue; a later accepted trial replaces an earlier one.
                    if (deltaL < 0.2F) {
                      AppearanceColor actualCam = AppearanceColor.fromColor(colorVal);
                      AppearanceColor targetCam = AppearanceColor.fromJch(actualCam.lightness, actualCam.chroma, hue);
                      float deltaJ = actualCam.jStar - targetCam.jStar;
                      float deltaA = actualCam.aStar - targetCam.aStar;
                      float deltaB = actualCam.bStar - targetCam.bStar;
                      float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
                      if (deltaE <= 1.0F) {
                        bestDeltaE = deltaE;
                        bestDeltaL = deltaL;
                        roundCam = actualCam;
                      }
                    }

                    // Stops early only on an exact match; since both bests start at 1000, this
                    // needs an accepted trial with both deltas at zero.
                    if (bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
                      break;
                    }
                    // A trial darker than the target raises the lower bound of J; otherwise the
                    // upper bound drops.
                    if (actualLStar < lStar) {
                      lowJ = midJ;
                    } else {
                      highJ = midJ;
                    }
                  }

                  // If the full chroma yields an accepted color, it is used at once. Otherwise the
                  // chroma range from 0 to the source chroma is bisected: success raises the lower
                  // bound and remembers the color, and failure lowers the upper bound, until the
                  // range is under 0.4 wide.
                  if (firstRound) {
                    if (roundCam != null) {
                      baseColor = roundCam.toColor(conditions);
                      break solved;
                    }
                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                    firstRound = false;
                  } else {
                    if (roundCam == null) {
                      highChroma = midChroma;
                    } else {
                      bestCam = roundCam;
                      lowChroma = midChroma;
                    }
                    midChroma = (highChroma - lowChroma) / 2.0F + lowChroma;
                  }
                }

                // If no chroma produced an accepted color, the code falls back to colorFromLStar.
                if (bestCam == null) {
                  baseColor = ColorMath.colorFromLStar(lStar);
                } else {
                  baseColor = bestCam.toColor(conditions);
                }
              } else {
                baseColor = ColorMath.colorFromLStar(lStar);
              }
            }
          }

          // Keeps the RGB from the tone step, or the original color when no tone was requested,
          // and replaces its alpha with the computed value.
          baseColor = 0xffffff & baseColor | alpha << 24;
        }

        int newSize = listSize + 1;
        // With the starting capacity of 20, the first growth happens when adding the 21st item,
        // which makes the array 40 long.
        if (colorValues.length < newSize) {
          int[] grownColors = new int[growSize(listSize)];
          System.arraycopy(colorValues, 0, grownColors, 0, listSize);
          colorValues = grownColors;
        }

        colorValues[listSize] = baseColor;
        if (newSize > stateSets.length) {
          Class<?> componentType = stateSets.getClass().getComponentType();
          // Array.newInstance with the int[] component type keeps the runtime type int[][], so the
          // cast back succeeds.
          Object[] grownStates = (Object[]) Array.newInstance(componentType, growSize(listSize));
          System.arraycopy(stateSets, 0, grownStates, 0, listSize);
          stateSets = (int[][]) grownStates;
        }

        stateSets[listSize] = stateSpec;
        listSize = newSize;
      }
    }

    // Copies into arrays of the exact item count. Items keep document order, and ColorStateList
    // uses the first entry whose states match, so a stateless item placed first matches
    // everything.
    int[] colors = new int[listSize];
    int[][] states = new int[listSize][];
    System.arraycopy(colorValues, 0, colors, 0, listSize);
    System.arraycopy(stateSets, 0, states, 0, listSize);
    return new ColorStateList(states, colors);
  }

  /**
   * Returns 8 for counts up to 4 and twice the count otherwise; for example, 20 becomes 40.
   */
  private static int growSize(int i)
  {
    return i > 4 ? i * 2 : 8;
  }
}
