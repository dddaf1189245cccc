/*
 * Contract whose implementations apply SVG attributes that arrive over the React Native bridge to
 * a view of type T, with one setter per property. Fill, stroke, stroke width, dash array and
 * circle geometry arrive as Dynamic, so each may carry more than one JavaScript type. Matrices and
 * prop lists arrive as ReadableArray, and rules, caps and joins arrive as plain ints.
 */
package talnolor;

import android.view.View;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableArray;

public interface SvgPropertySetter<T extends View> {

  void setName(T view, String value);

  void setResponsible(T view, boolean value);

  void setPropList(T view, ReadableArray value);

  void setMatrix(T view, ReadableArray matrix);

  void setPointerEvents(T view, String value);

  void setDisplay(T view, String display);

  void setClipPath(T view, String clipPath);

  void setClipRule(T view, int clipRule);

  void setMask(T view, String mask);

  void setFill(T view, Dynamic fill);

  void setFillOpacity(T view, float fillOpacity);

  void setFillRule(T view, int fillRule);

  void setStrokeWidth(T view, Dynamic strokeWidth);

  void setStroke(T view, Dynamic stroke);

  void setStrokeOpacity(T view, float strokeOpacity);

  void setStrokeMiterlimit(T view, float strokeMiterlimit);

  void setStrokeLinecap(T view, int strokeLinecap);

  void setStrokeLinejoin(T view, int strokeLinejoin);

  void setStrokeDasharray(T view, Dynamic strokeDasharray);

  void setStrokeDashoffset(T view, float strokeDashoffset);

  void setFilter(T view, String filter);

  void setMarkerStart(T view, String marker);

  void setMarkerMid(T view, String marker);

  void setMarkerEnd(T view, String marker);

  void setR(T view, Dynamic r);

  void setCx(T view, Dynamic cx);

  void setCy(T view, Dynamic cy);

  /**
   * Color is boxed, so null can be passed.
   */
  void setColor(T view, Integer value);

  void setVectorEffect(T view, int value);

}
