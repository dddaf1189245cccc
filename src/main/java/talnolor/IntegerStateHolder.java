/*
 * Getter and setter pairs for boxed Integer values: minimum and maximum width, width, height and
 * padding. Because the type is boxed, each value can also be null.
 */
package talnolor;

public interface IntegerStateHolder {

    public Integer getMinWidth2();

    public Integer getMaxWidth2();

    public void setMinWidth2(Integer value);

    public Integer getWidth();

    public void setMaxWidth2(Integer value);

    public void setWidth(Integer value);

    public Integer getHeight();

    public void setHeight(Integer value);

    public Integer getPadding2();

    public void setPadding2(Integer value);

}
