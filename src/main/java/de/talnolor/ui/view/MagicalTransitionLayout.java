/*
 * Hosts two alternative child layouts and switches between them. init inflates both layouts and an
 * optional transition from the attributes. onFinishInflate wraps each layout in an m object bound
 * to this container, and setCurrentLayout passes the chosen one to q.b together with the inflated
 * transition or q.a. After each switch, a one-shot global-layout listener requests another layout
 * pass.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.m;
import androidx.transition.o;
import androidx.transition.q;

import de.talnolor.android.R;
import de.talnolor.proguard.Keep;

import talnolor.TransitionXmlInflater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@Keep
public class MagicalTransitionLayout extends FrameLayout {

    /**
     * Values accepted by setCurrentLayout; any other value is ignored.
     */
    @Keep
    public static final int LAYOUT_ONE = 1;
    @Keep
    public static final int LAYOUT_TWO = 2;

    public View layoutOne;
    public View layoutTwo;
    public m sceneOne;
    public m sceneTwo;
    public int layoutOneId = 0;
    public int layoutTwoId = 0;
    public int transitionId = 0;
    public o transition = null;

    public MagicalTransitionLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MagicalTransitionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Both layoutOne and layoutTwo are required, while transition is optional. Without
            // attrs all ids stay 0, so the first check below throws.
            final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MagicalTransitionLayout, 0, 0);
            this.layoutOneId = ta.getResourceId(R.styleable.MagicalTransitionLayout_layoutOne, 0);
            this.layoutTwoId = ta.getResourceId(R.styleable.MagicalTransitionLayout_layoutTwo, 0);
            this.transitionId = ta.getResourceId(R.styleable.MagicalTransitionLayout_transition, 0);
            ta.recycle();
        }
        // Inflated with this as parent for layout parameters but not attached here;
        // onFinishInflate hands the views to the m constructor.
        layoutOne = layoutOneId != 0 ? LayoutInflater.from(getContext()).inflate(layoutOneId, this, false) : null;
        if (layoutOne == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        }
        layoutTwo = layoutTwoId != 0 ? LayoutInflater.from(getContext()).inflate(layoutTwoId, this, false) : null;
        if (layoutTwo == null) {
            throw new IllegalArgumentException("Two Layouts must be defined with app:layoutIdOne and app:layoutIdTwo!");
        }
        if (transitionId != 0) {
            Context inflaterContext = getContext();
            TransitionXmlInflater inflater = new TransitionXmlInflater(inflaterContext);
            // Parses the transition resource with TransitionXmlInflater. Parse and read failures
            // are rethrown as InflateException, read errors prefixed with the parser position, and
            // the parser is closed in every case.
            XmlResourceParser parser = inflaterContext.getResources().getXml(transitionId);
            try {
                transition = inflater.inflateFromXml(parser, Xml.asAttributeSet(parser), null);
            } catch (XmlPullParserException e) {
                throw new InflateException(e.getMessage(), e);
            } catch (IOException e) {
                throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
            } finally {
                parser.close();
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (layoutOne != null) {
            // Each m is created from this container and the view already inflated in init.
            sceneOne = new m(this, layoutOne);
        } else {
            sceneOne = m.b(this, layoutOneId, getContext());
        }
        if (layoutTwo != null) {
            sceneTwo = new m(this, layoutTwo);
        } else {
            sceneTwo = m.b(this, layoutTwoId, getContext());
        }
    }

    public void setCurrentLayout(int newLayout) {
        m newScene = null;
        if (newLayout == LAYOUT_ONE) {
            newScene = sceneOne;
        } else if (newLayout == LAYOUT_TWO) {
            newScene = sceneTwo;
        }
        if (newScene != null) {
            // Without a transition attribute, q.a is passed in place of the inflated transition.
            if (transition != null)
                q.b(newScene, transition);
            else
                q.b(newScene, q.a);
            // Adds a new listener on every switch; it removes itself after the first layout pass
            // of newScene.c's view tree.
            newScene.c.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRequestListener(newScene));
        }
    }

    /**
     * Requests a new layout once the scene change has been laid out.
     */
    private static final class LayoutRequestListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final m scene;

        private LayoutRequestListener(m scene) {
            this.scene = scene;
        }

        @Override
        public void onGlobalLayout() {
            // The listener is removed before requesting layout so it runs once; otherwise the
            // requested layout would fire it again on every following pass.
            this.scene.c.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.scene.c.requestLayout();
        }
    }
}
