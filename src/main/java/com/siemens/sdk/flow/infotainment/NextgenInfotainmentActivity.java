/*
 * Shows one infotainment item full screen. onCreate builds an image loader, reads the Infotainment
 * extra from the launching intent, turns on edge-to-edge drawing and installs a composable that
 * renders NextgenInfotainmentScreen. The extra is read once and captured by the content lambda, so
 * every recomposition reuses that same object. When the intent carries no extra, the activity
 * finishes itself instead of drawing the screen.
 */
package com.siemens.sdk.flow.infotainment;

import android.os.Bundle;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import androidx.compose.runtime.Composer;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import talnolor.ComposeBaseActivity;
import androidx.activity.EdgeToEdge;
import coil3.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import talnolor.InfotainmentExtras;

public final class NextgenInfotainmentActivity extends ComposeBaseActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoader baseImageLoader = new ImageLoader.Builder(this).build();

        // A second loader is derived from the first one's configuration, and only this derived
        // loader reaches the screen.
        ImageLoader imageLoader = baseImageLoader.newBuilder().build();

        Infotainment extra = (Infotainment) InfotainmentExtras.getInfotainmentExtra(getIntent());

        EdgeToEdge.enable(this);

        @SuppressWarnings("unchecked")
        Function2<Composer, Integer, Unit> content = (Function2<Composer, Integer, Unit>) (Object)
                ComposableLambdaKt.composableLambdaInstance(1719155591, true, new Function2<Composer, Integer, Unit>() {
                    @Override
                    public Unit invoke(Composer composer, Integer changedBoxed) {
                        int changed = changedBoxed;
                        // Low bits of 2 together with a skipping composer mean nothing needs
                        // redrawing; for example, changed = 2 returns at once, while changed = 0
                        // goes on to draw.
                        if ((changed & 3) == 2 && composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return Unit.INSTANCE;
                        }
                        Infotainment screenInfotainment = extra;
                        if (screenInfotainment != null) {
                            NextgenInfotainmentScreenKt.NextgenInfotainmentScreen(NextgenInfotainmentActivity.this, imageLoader,
                                    screenInfotainment,
                                    null,
                                    composer, 0, 8);
                        } else {
                            // finish() is called from inside composition, so a missing extra
                            // yields an empty frame before the activity closes.
                            NextgenInfotainmentActivity.this.finish();
                        }
                        return Unit.INSTANCE;
                    }
                });
        ComponentActivityKt.setContent(this, null, content);
    }
}
