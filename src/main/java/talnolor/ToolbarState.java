/*
 * Getter and setter pairs for the toolbar count, min and max width, padding, layout and theme. The
 * numeric ones are boxed Integer, so they accept null.
 */
package talnolor;

public interface ToolbarState {
	Integer getCount();

	ToolbarLayout getLayout();

	Integer getMaxWidth();

	Integer getMinWidth();

	Integer getPadding();

	ToolbarTheme getTheme();

	void setCount(Integer num);

	void setLayout(ToolbarLayout layout);

	void setMaxWidth(Integer num);

	void setMinWidth(Integer num);

	void setPadding(Integer num);

	void setTheme(ToolbarTheme theme);
}
