/*
 * Supplies ControllerBuilder instances that all share one ControllerFactory config filled in the
 * constructor. The constructor reads the global PipelineFactory, which must already exist, and
 * takes its pipeline. It fills the config with resources, a process-wide Releaser, an optional
 * drawable factory, an optional DebugListener, a main-thread executor, the pipeline's memory cache
 * and the view model factory's stateLock. get() then combines the context, this config and the
 * pipeline into a new builder on each call.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

public final class ImagePipelineProvider implements ValueSupplier<ControllerBuilder> {
    public final ControllerFactory config;
    public final Context context;
    public final Pipeline pipelineFactory;

    public ImagePipelineProvider(Context context2, ViewModelFactory viewModelFactory) {
        PipelineFactory factory = PipelineFactory.instance;
        // Construction stops here with the quoted message if the factory instance is null.
        Preconditions.checkNotNull(factory, "ImagePipelineFactory was not initialized!");
        this.context = context2;
        this.pipelineFactory = factory.getPipeline();
        this.config = new ControllerFactory();
        Resources resources = context2.getResources();
        Releaser releaser;
        // Holding the class lock means concurrent constructors create the Releaser only once and
        // then share it.
        synchronized (ReleaserHolder.class) {
            if (ReleaserHolder.instance == null) {
                ReleaserHolder.instance = new Releaser();
            }
            releaser = ReleaserHolder.instance;
        }
        AnimatedFactory animatedFactory = factory.getAnimatedFactory();
        DebugListener debugListener = null;
        // With no animated factory, the config's iconProvider stays null.
        MarkerIconProvider isRtl = animatedFactory == null ? null : animatedFactory.getDrawableFactory();
        // A DebugListener is attached only when the factory's experiment flag is on; otherwise
        // null is stored.
        if (factory.config.experiments.featureEnabled) {
            debugListener = new DebugListener();
        }
        // The executor is created on first use with a Handler on the main Looper and reused after
        // that.
        if (MainThreadExecutor.instance == null) {
            MainThreadExecutor.instance = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
        }
        MainThreadExecutor executor = MainThreadExecutor.instance;
        MemoryCache memoryCache = this.pipelineFactory.memoryCache;
        FlagSupplier stateLock = viewModelFactory.stateLock;
        this.config.resources = resources;
        this.config.releaser = releaser;
        this.config.iconProvider = isRtl;
        this.config.debugListener = debugListener;
        this.config.executor = executor;
        this.config.memoryCache = memoryCache;
        this.config.stateLock = stateLock;
    }

    @Override
    public final ControllerBuilder get() {
        return new ControllerBuilder(this.context, this.config, this.pipelineFactory);
    }
}
