/*
 * Setter contract for SVG presentation properties on a React Native view of type T. Each method
 * takes the target view and one property value. Flags and codes arrive as int, opacities and
 * stroke measures as float, free-form lengths and paints as Dynamic, and lists such as the matrix
 * and propList as ReadableArray.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetters3<T extends View> {
  public void setClipPath(T t, String clipPath);

  /**
   * Rules, caps, joins and vector effects arrive as int codes, not strings.
   */
  public void setClipRule(T t, int clipRule);

  /**
   * The color is a boxed Integer, so callers can pass null.
   */
  public void setColor(T t, Integer integer);

  public void setDisplay(T t, String display);

  /**
   * Dynamic lets the fill accept values of more than one JavaScript type, such as a string or an
   * array.
   */
  public void setFill(T t, Dynamic dynamic);

  public void setFillOpacity(T t, float f);

  public void setFillRule(T t, int i);

  public void setFilter(T t, String filter);

  public void setHeight(T t, Dynamic dynamic);

  public void setHref(T view, String str);

  public void setMarkerStart(T view, String str);

  public void setMarkerMid(T view, String str);

  public void setMarkerEnd(T view, String str);

  public void setMask(T t, String mask);

  public void setMatrix(T t, ReadableArray value);

  public void setName(T t, String name);

  public void setPointerEvents(T t, String pointerEvents);

  public void setPropList(T t, ReadableArray propList);

  public void setResponsible(T t, boolean responsible);

  public void setStroke(T t, Dynamic dynamic);

  /**
   * The dash array also arrives as Dynamic, while the dash offset is a plain float.
   */
  public void setStrokeDasharray(T t, Dynamic dynamic);

  public void setStrokeDashoffset(T t, float f);

  public void setStrokeLinecap(T t, int i);

  public void setStrokeLinejoin(T t, int i);

  public void setStrokeMiterlimit(T t, float f);

  public void setStrokeOpacity(T t, float f);

  public void setStrokeWidth(T t, Dynamic dynamic);

  public void setVectorEffect(T t, int i);

  public void setWidth(T t, Dynamic dynamic);

  public void setX(T t, Dynamic dynamic);

  public void setY(T t, Dynamic dynamic);
}
