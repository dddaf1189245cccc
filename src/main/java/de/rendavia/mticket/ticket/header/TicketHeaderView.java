/*
 * Base class for ticket header views. At construction it inflates the subclass's layout into
 * itself and records which of five named header areas that layout contains. Subclasses implement
 * fillHeader, turning a HeaderSpec into child views through createView and placing each one with
 * addChildToArea. createView picks a builder by the spec's runtime type (text, colour, gradient,
 * clock, image, animation, countdown, count-up or security dots); a failure is logged and returns
 * null. ticket and ticketState must be assigned before views that read them are created, and views
 * needing teardown are collected for destroy.
 */
package de.rendavia.mticket.ticket.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.rendavia.mticket.view.clock.TickeosTicketClock;
import de.rendavia.mticket.view.ticket.AcceleratorView;
import de.rendavia.mticket.view.ticket.AnimationView;
import de.rendavia.mticket.view.ticket.CircularAnimationView;
import de.rendavia.mticket.view.ticket.CountDownView;
import de.rendavia.mticket.view.ticket.CountUpView;
import de.rendavia.mticket.view.ticket.LinearAnimationView;
import de.rendavia.mticket.view.ticket.SecurityDotsView;
import de.tickeos.mobile.android.R;

import talnolor.AcceleratorImageSpec;
import talnolor.AnimatedImage;
import talnolor.AnimationConfig;
import talnolor.ChunkedLogger;
import talnolor.CircularAnimationConfig;
import talnolor.ClockSpec;
import talnolor.ColorStyle;
import talnolor.CountDownSpec;
import talnolor.CountUpSpec;
import talnolor.Destroyable;
import talnolor.ColorParsingKt;
import talnolor.EosViewUtils;
import talnolor.GradientSpec;
import talnolor.HeaderSpec;
import talnolor.ImageElement;
import talnolor.KeyValue;
import talnolor.LayoutSpec;
import talnolor.LogMessage;
import talnolor.LogMessageRepositoryWrapper;
import talnolor.SecurityDotsConfig;
import talnolor.TemplateConfig;
import talnolor.TextSpec;
import talnolor.Ticket;
import talnolor.TicketStateInfo;
import talnolor.TicketTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public abstract class TicketHeaderView extends RelativeLayout implements Destroyable {
    /**
     * Ids of the five header areas the constructor looks for, in the order background, left,
     * right, top, bottom.
     */
    public static final ArrayList<Integer> headerAreaIds;
    public Ticket ticket;
    /**
     * Template state whose config supplies the validity seconds, the block height and the image
     * map. Together with ticket, it must be set before createView builds countdown, count-up,
     * image or security-dots views.
     */
    public TicketTemplate ticketState;
    /**
     * Views that need teardown in destroy; only accelerator views are added here.
     */
    public final HashSet<Destroyable> destroyables = new HashSet<>();
    /**
     * Maps an area id to the container found in the inflated layout; ids missing from the layout
     * get no entry.
     */
    public final HashMap<Integer, ViewGroup> headerAreas = new HashMap<>(5);

    static {
        ArrayList<Integer> arrayList = new ArrayList<>(5);
        headerAreaIds = arrayList;
        arrayList.add(Integer.valueOf(R.id.tickeos_ticket_header_background));
        arrayList.add(Integer.valueOf(R.id.tickeos_ticket_header_left));
        arrayList.add(Integer.valueOf(R.id.tickeos_ticket_header_right));
        arrayList.add(Integer.valueOf(R.id.tickeos_ticket_header_top));
        arrayList.add(Integer.valueOf(R.id.tickeos_ticket_header_bottom));
    }

    public TicketHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is called here, before any subclass constructor body runs, so it must not
        // depend on subclass fields. With attachToRoot true the inflater returns this view, so the
        // searches below cover the inflated tree.
        ViewGroup headerView = (ViewGroup) ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(getLayoutId(), (ViewGroup) this, true);
        Iterator<Integer> it = headerAreaIds.iterator();
        while (it.hasNext()) {
            Integer id = it.next();
            ViewGroup area = (ViewGroup) headerView.findViewById(id.intValue());
            // A layout may lack some areas. Those are skipped here, and addChildToArea later logs
            // instead of adding to them.
            if (area != null) {
                this.headerAreas.put(id, area);
            }
        }
    }

    public abstract void fillHeader(HeaderSpec headerSpec);

    public abstract int getLayoutId();

    public static void applyTextStyle(TextView view, TextSpec spec) {
        // The parsed colour comes back as a long and is narrowed to an int ARGB value.
        view.setTextColor((int) ColorParsingKt.parseColor(spec.getTextColor()));
        view.setTextSize(spec.getTextSize());
        if (spec.isBold()) {
            view.setTypeface(null, 1);
        }
        if (spec.isItalic()) {
            view.setTypeface(null, 2);
        }
        // Style 1 is bold, 2 italic and 3 bold italic. This last check replaces the single style
        // set above when both flags hold.
        if (spec.isBold() && spec.isItalic()) {
            view.setTypeface(null, 3);
        }
        // Alignment is matched case-insensitively: center gives horizontal centring (1), right
        // gives 5, and anything else gives left (3).
        if (spec.getAlignment().equalsIgnoreCase("center")) {
            view.setGravity(1);
        } else if (spec.getAlignment().equalsIgnoreCase("right")) {
            view.setGravity(5);
        } else {
            view.setGravity(3);
        }
        // Text is kept to one line and truncated with an ellipsis at its end.
        view.setSingleLine(true);
        view.setLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void addChildToArea(int areaId, View newView) {
        ViewGroup area = this.headerAreas.get(Integer.valueOf(areaId));
        // The area's previous children are always removed first, so passing null clears the area.
        if (area != null) {
            area.removeAllViews();
            if (newView != null) {
                area.addView(newView);
                return;
            }
            String path = getResources().getResourceName(areaId);
            int i = ChunkedLogger.level;
            return;
        }
        // An id with no recorded area only logs; the view is not attached anywhere.
        ChunkedLogger.log("TicketHeaderView", "addChildToHeaderArea: area with id " + areaId + " not found!");
    }

    public final AnimationView createAnimationView(AnimatedImage configurationSpec) {
        Drawable drawable = loadDrawable(configurationSpec.getKey());
        // Builds a linear view when the animation is an AnimationConfig. Any other animation is
        // cast to CircularAnimationConfig, which throws ClassCastException if it is neither type.
        if (configurationSpec.getAnimation() instanceof AnimationConfig) {
            LinearAnimationView anim = new LinearAnimationView(getContext());
            anim.setAnimationAndDrawable((AnimationConfig) configurationSpec.getAnimation(), drawable);
            return anim;
        }
        CircularAnimationView circularView = new CircularAnimationView(getContext());
        circularView.setAnimationAndDrawable((CircularAnimationConfig) configurationSpec.getAnimation(), drawable);
        return circularView;
    }

    public final CountDownView createCountDownView(CountDownSpec countDownSpec) {
        // The countdown ends at the ticket's validTo, computed for the template's configured
        // seconds, and its timer is already running when the view is returned.
        TicketStateInfo ticketStateInfo = this.ticket.getTicketState(this.ticketState.getData().getConfig().getSeconds(), getContext());
        Context context = getContext();
        long time = ticketStateInfo.getValidTo().getTime();
        CountDownView countDownView = new CountDownView(context, countDownSpec);
        countDownView.endTimeMillis = time;
        applyTextStyle(countDownView, countDownSpec);
        countDownView.setTimerRunning(true);
        return countDownView;
    }

    public final CountUpView createCountUpView(CountUpSpec countUpSpec) {
        CountUpView countUpView = new CountUpView(getContext(), countUpSpec);
        // -1 means live counting; only blinking specs are fixed, at the configured seconds in
        // milliseconds, for example 30 s gives 30000 ms.
        countUpView.fixedElapsedMillis = -1L;
        if (countUpSpec.blinking) {
            long timeMillis = this.ticketState.getData().getConfig().getSeconds() * 1000L;
            countUpView.fixedElapsedMillis = timeMillis;
            countUpView.setBlinking(true);
        }
        // Counting starts at validFrom of the same ticket state the countdown uses.
        countUpView.startTimeMillis = this.ticket.getTicketState(this.ticketState.getData().getConfig().getSeconds(), countUpView.getContext()).getValidFrom().getTime();
        applyTextStyle(countUpView, countUpSpec);
        // Only a blinking count-up is centred, because only then is the fixed time above -1.
        if (countUpView.fixedElapsedMillis > -1L) {
            countUpView.setGravity(17);
        }
        countUpView.setTimerRunning(true);
        return countUpView;
    }

    @Override
    public final void destroy() {
        HashSet<Destroyable> hashSet = this.destroyables;
        if (hashSet == null) {
            return;
        }
        Iterator<Destroyable> it = hashSet.iterator();
        while (it.hasNext()) {
            Destroyable destroyable = it.next();
            // Null entries are skipped. The set is not cleared, so each call destroys the same
            // views again.
            if (destroyable != null) {
                destroyable.destroy();
            }
        }
    }

    public final View createGradientView(GradientSpec spec) {
        View gradientView = new View(getContext());
        // The default orientation is top to bottom; only "horizontal" (in any case) switches it to
        // left to right.
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        if (spec.getOrientation().equalsIgnoreCase("horizontal")) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        int colorCount = spec.getColors().size();
        // Only one to three colours are accepted; for any other count the error is logged and a
        // view with no background is returned.
        if (colorCount < 1 || colorCount > 3) {
            ChunkedLogger.log("TicketHeaderView", "Error in createGradientView: " + colorCount + " colors found.");
            return gradientView;
        }
        int[] colors = new int[colorCount];
        for (int i = 0; i < spec.getColors().size(); i++) {
            colors[i] = (int) ColorParsingKt.parseColor((String) spec.getColors().get(i));
        }
        // A single colour becomes a plain background, and two or three form a gradient. For
        // example, two colours with "horizontal" blend from the first at the left edge to the
        // second at the right.
        if (colorCount == 1) {
            gradientView.setBackgroundColor(colors[0]);
            return gradientView;
        }
        gradientView.setBackground(new GradientDrawable(orientation, colors));
        return gradientView;
    }

    public final View createView(LayoutSpec layoutSpec) {
        try {
            // CountDownSpec and CountUpSpec are tested before TextSpec because both are also text
            // specs, as their use with applyTextStyle shows; testing TextSpec first would render
            // them as static text.
            if (layoutSpec instanceof CountDownSpec) {
                CountDownSpec countDownSpec = (CountDownSpec) layoutSpec;
                return createCountDownView(countDownSpec);
            }
            if (layoutSpec instanceof CountUpSpec) {
                CountUpSpec countUpSpec = (CountUpSpec) layoutSpec;
                return createCountUpView(countUpSpec);
            }
            if (layoutSpec instanceof TextSpec) {
                TextSpec textSpec = (TextSpec) layoutSpec;
                Context context = getContext();
                TextView textView = new TextView(context);
                textView.setText(textSpec.getText());
                applyTextStyle(textView, textSpec);
                return textView;
            }
            if (layoutSpec instanceof ColorStyle) {
                ColorStyle colorStyle = (ColorStyle) layoutSpec;
                Context context2 = getContext();
                View view = new View(context2);
                view.setBackgroundColor((int) ColorParsingKt.parseColor(colorStyle.getColor()));
                return view;
            }
            if (layoutSpec instanceof GradientSpec) {
                GradientSpec gradientSpec = (GradientSpec) layoutSpec;
                return createGradientView(gradientSpec);
            }
            if (layoutSpec instanceof ClockSpec) {
                ClockSpec clockSpec = (ClockSpec) layoutSpec;
                Context context3 = getContext();
                int color = (int) ColorParsingKt.parseColor(clockSpec.getColor());
                return new TickeosTicketClock(color, context3);
            }
            if (layoutSpec instanceof ImageElement) {
                // Within images, animated and accelerator specs are tested before the plain image
                // case, which takes every other ImageElement.
                if (layoutSpec instanceof AnimatedImage) {
                    AnimatedImage imageSpec = (AnimatedImage) layoutSpec;
                    return createAnimationView(imageSpec);
                }
                if (layoutSpec instanceof AcceleratorImageSpec) {
                    ImageElement configurationSpec = (AcceleratorImageSpec) layoutSpec;
                    Context context4 = getContext();
                    Drawable drawable = loadDrawable(configurationSpec.getKey());
                    AcceleratorView acceleratorView = new AcceleratorView(context4, drawable);
                    // Registered so that destroy tears this view down together with the header.
                    this.destroyables.add(acceleratorView);
                    return acceleratorView;
                }
                ImageElement imageSpec2 = (ImageElement) layoutSpec;
                Context context5 = getContext();
                ImageView imageView = new ImageView(context5);
                Drawable imageDrawable = loadDrawable(imageSpec2.getKey());
                imageView.setImageDrawable(imageDrawable);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }
            if (layoutSpec instanceof SecurityDotsConfig) {
                SecurityDotsConfig securityDotsConfig = (SecurityDotsConfig) layoutSpec;
                Context context6 = getContext();
                // The security dots receive the template's block height.
                int oldViewMinimumHeight = ((TemplateConfig) this.ticketState.getData().getConfig()).getBlockHeight();
                return new SecurityDotsView(context6, securityDotsConfig, oldViewMinimumHeight);
            }
            // An unmatched spec type, including a null spec, yields null, which addChildToArea
            // treats as clearing the area.
            return null;
        } catch (Exception e) {
            String logMessageText = "Creation of view \"" + layoutSpec.getType() + "\" for Ticket " + this.ticket.getPurchaseId() + " failed. " + e.getClass().getSimpleName() + ": " + e.getMessage();
            ChunkedLogger.log("TicketHeaderView", "createView: " + logMessageText);
            LogMessage logMessage = new LogMessage("ticket_display_failure", logMessageText, new KeyValue("ticket_id", this.ticket.getPurchaseId()));
            new LogMessageRepositoryWrapper(getContext()).insertLogMessage(logMessage);
            return null;
        }
    }

    public final Drawable loadDrawable(String key) {
        // Image keys map to image resource strings in the template data, which are decoded into a
        // bitmap drawable.
        if (this.ticketState.getData().getImages().containsKey(key)) {
            String imageResource = (String) this.ticketState.getData().getImages().get(key);
            return EosViewUtils.decodeBitmapDrawable(getContext(), imageResource);
        }
        // A missing key is logged and stored as a display failure, and the bundled fallback pixel
        // drawable is returned in its place.
        String errorMessage = "The image \"" + key + "\" could not be found. Probably the TicketTemplate is configured wrong. Using \"fallback_pixel\" image.";
        ChunkedLogger.log("TicketHeaderView", "getDrawable(String): " + errorMessage);
        LogMessage logMessage = new LogMessage("ticket_display_failure", errorMessage, new KeyValue("ticket_id", this.ticket.getPurchaseId()));
        LogMessageRepositoryWrapper logMessageRepo = new LogMessageRepositoryWrapper(getContext());
        logMessageRepo.insertLogMessage(logMessage);
        return getResources().getDrawable(R.drawable.eos_ms_fallback_pixel);
    }
}
