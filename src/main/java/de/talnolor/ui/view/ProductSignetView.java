/*
 * Draws its text as a product signet through a SignetTextMeasurer instead of the normal text view
 * drawing. Style values read from XML seed the measurer's style at construction,
 * setProductResourceProvider later sets its colours, label and icon, and text size changes are
 * forwarded to it. Measuring, baseline and drawing all start from the measurer's text height and
 * width plus the compound paddings, then place that content box inside the measured size according
 * to the view's gravity. Text changes request a new layout, since the measured size depends on the
 * text.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.model.Product;
import de.talnolor.utils.ProductResourceProvider;

import talnolor.SignetTextMeasurer;

/**
 * Text view that draws the signet of a product.
 */
@SuppressLint("AppCompatCustomView")
public class ProductSignetView extends TextView {

    /**
     * Chooses in setProduct between the product's long and short icon text; defaults to the long
     * one when the attribute is absent.
     */
    public final boolean showLongName;
    public final float minHeight;
    public final float minWidth;
    /**
     * Boxed so that an absent attribute (null) leaves the style's own bold setting untouched,
     * while an explicit false overrides it.
     */
    public final Boolean boldText;

    public final SignetTextMeasurer renderer;

    public final RectF bounds = new RectF();

    public ProductSignetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProductSignetView,
                0, 0);

        try {
            showLongName = a.getBoolean(R.styleable.ProductSignetView_showLongProductName, true);
            minHeight = a.getDimension(R.styleable.ProductSignetView_signetMinHeight, 0);
            minWidth = a.getDimension(R.styleable.ProductSignetView_signetMinWidth, 0);
            if (a.hasValue(R.styleable.ProductSignetView_signetBoldText)) {
                boldText = a.getBoolean(R.styleable.ProductSignetView_signetBoldText, false);
            } else {
                boldText = null;
            }
        } finally {
            a.recycle();
        }

        // Only positive minimum sizes and an explicit bold value override the defaults of the new
        // style.
        SignetTextMeasurer.SignetStyle style = new SignetTextMeasurer.SignetStyle(getContext());
        if (minHeight > 0) {
            style.minHeight = minHeight;
        }
        if (boldText != null) {
            style.bold = boldText;
        }
        if (minWidth > 0) {
            style.minWidth = minWidth;
        }

        renderer = new SignetTextMeasurer(getContext(), style);

        // apply the current text size to the renderer
        renderer.setTextSize(getTextSize());
    }

    /**
     * Vertical start of the content box: top padding plus the spare height placed by vertical
     * gravity. Example: measured height 50 and content height 30 with centre gravity give top
     * padding plus 10; with no spare height the gravity is ignored.
     */
    public final int getTextOffsetY() {
        int offsetY = getCompoundPaddingTop();
        int verticalSpace = getMeasuredHeight() - getContentHeight();

        if (verticalSpace > 0) {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    break;
                case Gravity.BOTTOM:
                    offsetY += verticalSpace;
                    break;
                case Gravity.CENTER_VERTICAL:
                default:
                    offsetY += verticalSpace / 2;
                    break;
            }
        }

        return offsetY;
    }

    /**
     * Renderer height truncated to int plus top and bottom compound padding; shared by onMeasure,
     * getTextOffsetY and onDraw.
     */
    public final int getContentHeight() {
        int height = (int) renderer.getTotalHeight();

        // add padding to target height
        height += getCompoundPaddingTop();

        // add padding bottom
        height += getCompoundPaddingBottom();

        return height;
    }

    public final int getContentWidth() {
        // Width of the whole current text as measured by the renderer; null text measures a range
        // of length zero.
        int width = (int) renderer.getTextWidthRange(getText(), 0, getText() != null ? getText().length() : 0);

        // add padding left
        width += getCompoundPaddingLeft();

        // add padding right
        width += getCompoundPaddingRight();

        return width;
    }

    @Override
    public final int getBaseline() {
        // Adds the renderer's baseline to the same vertical offset that onDraw uses, so the
        // reported baseline matches the drawn text.
        int baseline = getTextOffsetY();
        baseline += (int) renderer.getBaselineY();
        return baseline;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Left edge: left padding plus the spare width given by horizontal gravity. Example:
        // measured width 100 and content width 60 with centre gravity give left padding plus 20.
        int targetLeft = getCompoundPaddingLeft();
        int spaceHorizontal = getMeasuredWidth() - getContentWidth();
        if (spaceHorizontal > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    break;
                case Gravity.RIGHT:
                    targetLeft += spaceHorizontal;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                default:
                    targetLeft += spaceHorizontal / 2;
                    break;
            }
        }
        bounds.left = targetLeft;
        bounds.top = getTextOffsetY();

        // Mirrors the left edge, so with the same numbers the box ends 20 before the right padding
        // and spans exactly the renderer's text width. Without spare width the box is simply the
        // padded area.
        int targetRight = getMeasuredWidth() - getCompoundPaddingRight();
        spaceHorizontal = getMeasuredWidth() - getContentWidth();
        if (spaceHorizontal > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    targetRight -= spaceHorizontal;
                    break;
                case Gravity.RIGHT:
                    break;
                case Gravity.CENTER_HORIZONTAL:
                default:
                    targetRight -= spaceHorizontal / 2;
                    break;
            }
        }
        bounds.right = targetRight;

        // Mirrors getTextOffsetY, so with spare height the vertical extent equals the renderer
        // height; otherwise it is the padded area.
        int targetBottom = getMeasuredHeight() - getCompoundPaddingBottom();
        int spaceVertical = getMeasuredHeight() - getContentHeight();
        if (spaceVertical > 0) {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    targetBottom -= spaceVertical;
                    break;
                case Gravity.BOTTOM:
                    break;
                case Gravity.CENTER_VERTICAL:
                default:
                    targetBottom -= spaceVertical / 2;
                    break;
            }
        }
        bounds.bottom = targetBottom;

        // draw into the computed bounds
        renderer.drawText(canvas, getText(), bounds);
    }

    /**
     * Sizes the view to the signet content instead of filling the offered space.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // dimensions for the real text
        int contentWidth = getContentWidth();
        int contentHeight = getContentHeight();

        // note that we try to lay ourselves out as tightly as possible
        // instead of going as big as we can here
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The offered sizes are reduced by the plain paddings before they are compared with the
        // content sizes.
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();

        // calculate width
        final int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Example: content 80, offered 60 and suggested minimum 70 give 70, so the minimum
            // wins over the offered limit.
            width = Math.max(Math.min(contentWidth, widthSize), minimumWidth);
        } else {
            width = Math.max(contentWidth, minimumWidth);
        }

        // calculate height
        final int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // In AT_MOST mode the height is the smaller of content and offered height; the
            // suggested minimum height is applied only in the unspecified case.
            height = Math.min(contentHeight, heightSize);
        } else {
            height = Math.max(contentHeight, minimumHeight);
        }

        // report the right dimensions
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The measured size depends on the text width, so a new layout is needed besides the
        // redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Sets the product whose signet is displayed.
     *
     * @param product the new value for product
     */
    public void setProduct(Product product) {
        // A null product resets the style colours and sets empty text.
        this.setProductResourceProvider(product != null ? new ProductResourceProvider(getContext(), product) : null);
        if (showLongName) {
            setText(product != null ? product.getIcon().getLongText() : "");
        } else {
            setText(product != null ? product.getIcon().getShortText() : "");
        }
    }

    public void setProductAndVisibility(Product product) {
        setProduct(product);
        // GONE when the product yields empty text, so the view takes no space.
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }

    /**
     * Applies the style and content from the given provider.
     *
     * @param provider The provider for style and content information.
     */
    public void setProductResourceProvider(ProductResourceProvider provider) {

        int backgroundColor = provider != null ? provider.getBackgroundColor() : 0;
        // A foreground colour of 0 counts as unset and falls back to the default signet text
        // colour.
        int textColor = provider != null && provider.getForegroundColor() != 0 ? provider.getForegroundColor() : getContext().getColor(R.color.haf_product_signet_text);
        int strokeColor = provider != null ? provider.getBorderColor() : 0;

        renderer.style.fillColor = backgroundColor;
        renderer.style.textColor = textColor;
        renderer.style.strokeColor = strokeColor;

        // With a null provider only the colours are reset; label and icon from an earlier provider
        // stay, and the renderer layout is not updated.
        if (provider != null) {
            Context context = getContext();
            String backgroundResourceKey = provider.getBackgroundResourceKey();
            renderer.style.label = backgroundResourceKey;
            renderer.icon = SignetTextMeasurer.getBackground(context, backgroundResourceKey);
            renderer.updateLayout();
        }

    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        // The renderer always gets the resolved pixel size from getTextSize, whatever unit was
        // passed.
        renderer.setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);

        // Like setTextSize(int, float), this forwards the resolved pixel size.
        renderer.setTextSize(getTextSize());
    }


}
