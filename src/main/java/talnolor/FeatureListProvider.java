/*
 * Supplies a value chosen by kind: kind 0 builds a kotlinx SealedClassSerializer for Screen2 and
 * its 26 subclasses, and any other kind returns Boolean.TRUE. The serializer is assembled from
 * three inputs, the class-level annotations, the subclass list and a serializer list, and
 * SealedClassSerializer pairs the last two by position. Nothing is cached, so each invoke with
 * kind 0 builds fresh arrays and a new serializer.
 */
package talnolor;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;

public final class FeatureListProvider implements NoArgFunction {

    /**
     * Selects the branch in invoke; only 0 is special, so 1, -1 or any other value all yield
     * Boolean.TRUE.
     */
    public final int kind;

    public FeatureListProvider(int i) {
        this.kind = i;
    }

    /**
     * Returns Object so one class can serve both branches; callers must cast to what they expect,
     * a serializer for kind 0 or a Boolean otherwise.
     */
    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                // Annotations for the sealed base; each NamedProfile below gets its own new
                // instance of the same annotation type, so a change to the annotation must be made
                // in all of those places.
                Annotation[] annotationArr = {new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()};
                ReflectType<Screen2> baseClass = Reflection.getOrCreateKotlinClass(Screen2.class);
                // Subclass list in alphabetical order by class name; position i here must match
                // position i in serializers, and both arrays hold 26 entries, so a new Screen2
                // subclass must be inserted at the same index in each.
                ReflectType[] subclasses = {Reflection.getOrCreateKotlinClass(Screen2.AppInfo2.class), Reflection.getOrCreateKotlinClass(Screen2.Dashboard2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.Departures.class), Reflection.getOrCreateKotlinClass(Screen2.EosMobileShop.class),
                        Reflection.getOrCreateKotlinClass(Screen2.EosTicketSettings2.class), Reflection.getOrCreateKotlinClass(Screen2.Events2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.FeedbackToProvider2.class), Reflection.getOrCreateKotlinClass(Screen2.LanguageSettings2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.More.class), Reflection.getOrCreateKotlinClass(Screen2.MyMovementProfile.class),
                        Reflection.getOrCreateKotlinClass(Screen2.MyTrips2.class), Reflection.getOrCreateKotlinClass(Screen2.NetworkMaps2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.News2.class), Reflection.getOrCreateKotlinClass(Screen2.PushCenter.class),
                        Reflection.getOrCreateKotlinClass(Screen2.Settings2.class), Reflection.getOrCreateKotlinClass(Screen2.SpfEntitlementList.class),
                        Reflection.getOrCreateKotlinClass(Screen2.SpfMaasHelpPage2.class), Reflection.getOrCreateKotlinClass(Screen2.SpfMaasProfilePage2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.TrainSearch2.class), Reflection.getOrCreateKotlinClass(Screen2.TrmEvents2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.TrmNews2.class), Reflection.getOrCreateKotlinClass(Screen2.TrmVoucher.class),
                        Reflection.getOrCreateKotlinClass(Screen2.Tutorial2.class), Reflection.getOrCreateKotlinClass(Screen2.WebView2.class),
                        Reflection.getOrCreateKotlinClass(Screen2.WhatsNew2.class), Reflection.getOrCreateKotlinClass(Screen2.Xixo.class)
                };
                // Serializers in the same order as subclasses. Most entries are NamedProfile
                // objects built from a name string, the subclass's INSTANCE and the discriminator
                // annotation; More and WebView2 instead use their own Serializer.serializer, at
                // indexes 8 and 23. The name strings do not follow the class names mechanically:
                // SpfMaasHelpPage2 is given spfMaaSHelpPage and Dashboard2 is given dashboard, so
                // copy a string exactly when editing or reordering.
                KSerializer[] serializers = {
                        new NamedProfile("appInfo", Screen2.AppInfo2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("dashboard", Screen2.Dashboard2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("departures", Screen2.Departures.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("eosMobileShop", Screen2.EosMobileShop.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("eosTicketSettings", Screen2.EosTicketSettings2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("events", Screen2.Events2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("feedbackToProvider", Screen2.FeedbackToProvider2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("languageSettings", Screen2.LanguageSettings2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        Screen2.More.Serializer.serializer,
                        new NamedProfile("myMovementProfile", Screen2.MyMovementProfile.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("myTrips", Screen2.MyTrips2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("networkMaps", Screen2.NetworkMaps2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("news", Screen2.News2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("pushCenter", Screen2.PushCenter.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("settings", Screen2.Settings2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("spfEntitlementList", Screen2.SpfEntitlementList.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("spfMaaSHelpPage", Screen2.SpfMaasHelpPage2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("spfMaaSProfilePage", Screen2.SpfMaasProfilePage2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("trainSearch", Screen2.TrainSearch2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("trmEvents", Screen2.TrmEvents2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("trmNews", Screen2.TrmNews2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("trmVoucher", Screen2.TrmVoucher.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("tutorial", Screen2.Tutorial2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        Screen2.WebView2.Serializer.serializer,
                        new NamedProfile("whatsNew", Screen2.WhatsNew2.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()}),
                        new NamedProfile("xixo", Screen2.Xixo.INSTANCE, new Annotation[]{new Screen2.Dashboard2.ScreenDiscriminatorAnnotation()})
                };
                // Arguments are the serial name, the base class, then the three arrays;
                // SealedClassSerializer throws IllegalArgumentException when the subclass and
                // serializer arrays differ in length, which is the first thing to check after
                // adding an entry to only one of them.
                result = new SealedClassSerializer("de.talnolor.config.more.Feature", baseClass, subclasses, serializers, annotationArr);
                break;
            // Any kind other than 0 ends here, so a new kind needs its own case before this
            // default.
            default:
                result = Boolean.TRUE;
                break;
        }
        return result;
    }
}
