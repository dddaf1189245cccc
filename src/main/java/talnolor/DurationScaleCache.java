/*
 * Gives each Context one shared state holder for the system animator duration scale, built from a
 * flow that observes that global setting. It also reads a CompositionContext stored as a view tag.
 * Creation happens under the map's lock, so every caller for the same Context gets the same
 * holder.
 */
package talnolor;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.compose.ui.R;

import java.util.LinkedHashMap;

/**
 * 动画缩放比例缓存.
 */
public final class DurationScaleCache {

  /**
   * 缓存.
   */
  public static final LinkedHashMap<Context, ValueHolder3<Float>> cache = new LinkedHashMap<>();

  /**
   * 获取动画缩放比例.
   * @param context 上下文
   * @return 动画缩放比例
   */
  public static ValueHolder3<Float> durationScaleFlow(Context context) {
    // Lookup and insert share one lock; without it two threads could each build and store a holder
    // for one Context.
    synchronized (cache) {
      ValueHolder3<Float> durationScaleHolder = cache.get(context);
      if (durationScaleHolder == null) {
        // one channel is shared by the content observer and the flow reading it
        Channel channel = ChannelKt.createChannel(-1, 6, null);
        // The initial value is read straight from the setting and falls back to 1 when the setting
        // is absent, so readers see a value before the flow first emits.
        durationScaleHolder = FlowBuilder.stateIn(new SafeFlow<>(
                        new DurationScaleObserver(context
                                .getContentResolver(), Settings.Global
                                .getUriFor("animator_duration_scale"),
                                new ContentChangeObserver(channel,
                                        HandlerFactory.create(Looper.getMainLooper())), channel, context, null)),
                CoroutineScopeFactory.defaultScope(),
                SharingPolicy.instance.whileSubscribed(3),
                Settings.Global.getFloat(context
                        .getContentResolver(), "animator_duration_scale", 1F));
        // This method only adds entries, so a Context stays in the map after its first use.
        cache.put(context, durationScaleHolder);
      }

      return durationScaleHolder;
    }
  }

  public static final CompositionContext compositionContextOf(final View view) {
    Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
    if (tag instanceof CompositionContext) {
      return (CompositionContext) tag;
    }
    // Null when the tag is unset or holds another type.
    return null;
  }
}
