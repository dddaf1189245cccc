/*
 * Immutable value type holding one color as a long, with equality and hash code based on that
 * value alone.
 */
package talnolor;

public final class ColorElement implements ExtendedMarker2, StyleElement
{
  public final long color;

  public ColorElement(long color)
  {
    this.color = color;
  }

  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ColorElement)) {
      return false;
    }
    ColorElement other = (ColorElement) obj;
    return color == other.color;
  }

  public final int hashCode()
  {
    return Long.hashCode(color);
  }

  public final String toString()
  {
    StringBuilder builder = new StringBuilder("ColorElement(color=");
    // Produces ColorElement(color=<value>) by appending the color and the closing parenthesis to
    // the builder.
    return TextAppender.appendTo(color, ")", builder);
  }
}
