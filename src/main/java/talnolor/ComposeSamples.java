/*
 * Wraps each preview sample singleton in a ComposableFunction once, when the class loads. Two of
 * them are kept: defaultPreview, which InfoIconPreview passes as sheet content, and
 * infoIconPreview.
 */
package talnolor;

public final class ComposeSamples {

    public static final ComposableFunction defaultPreview;

    public static final ComposableFunction infoIconPreview;

    static {
        // the first three are built but not kept
        new ComposableFunction(-998519200, PreviewSampleC.instance, false);
        new ComposableFunction(-1985141737, PreviewSampleA.instance, false);
        new ComposableFunction(486638296, PreviewSampleE.instance, false);
        defaultPreview = new ComposableFunction(1263709174, PreviewSampleD.instance, false);
        infoIconPreview = new ComposableFunction(-2068406046, InfoIconPreview.instance, false);
    }
}
