package com.siemens.sdk.flow.infotainment;

import android.os.Bundle;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import talnolor.Composer;
import talnolor.ComposableLambda2;
import talnolor.ComposeBaseActivity;
import talnolor.ComposeContentHelper;
import talnolor.EdgeToEdge;
import talnolor.ImageLoader;
import talnolor.ImageLoaderImpl;
import talnolor.InfotainmentExtras;
import talnolor.TwoArgFunction;
import talnolor.Unit;

/**
 * Shows one Infotainment item passed through the launching Intent. If that extra is absent, the
 * activity closes itself.
 */
public final class NextgenInfotainmentActivity extends ComposeBaseActivity {
    public static final int $stable = 8;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageLoaderImpl baseImageLoader = new ImageLoader.Builder(this).build();

        // A second loader is built from the first loader's context, and only this second loader is
        // handed to the screen.
        ImageLoaderImpl imageLoader = new ImageLoader.Builder(baseImageLoader.context).build();

        Infotainment extra = (Infotainment) InfotainmentExtras.getInfotainmentExtra(getIntent());

        // Edge-to-edge is enabled before the content is set, so the first frame already draws
        // under the system bars.
        EdgeToEdge.enable(this);

        ComposeContentHelper.setComposeContent(this,
                new ComposableLambda2(1719155591, new TwoArgFunction() {
                    @Override
                    public Object invoke(Object composer, Object changed) {
                        invoke((Composer) composer, ((Number) changed).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Composer composer, int changed) {
                        // Skips recomposition when nothing changed and skipping is allowed.
                        if ((changed & 3) == 2 && composer.isSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                        // The extra is captured once in onCreate, so recompositions keep showing
                        // the same item rather than re-reading the Intent.
                        Infotainment screenInfotainment = extra;
                        if (screenInfotainment != null) {
                            NextgenInfotainmentScreenKt.NextgenInfotainmentScreen(NextgenInfotainmentActivity.this, imageLoader,
                                    screenInfotainment,
                                    null,
                                    composer, 0, 8);
                        } else {
                            // A null extra gives nothing to display. The activity finishes from
                            // inside composition instead of rendering an empty screen.
                            NextgenInfotainmentActivity.this.finish();
                        }
                    }
                }, true));
    }
}
