/*
 * When the hide animation ends, takes the showcase view out of layout and frees the bitmap held in
 * its p field.
 */
package talnolor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;

import com.github.amlcurran.showcaseview.ShowcaseView;

public final class ShowcaseHideListener extends AnimatorListenerAdapter {
    public final ShowcaseHolder host;

    public ShowcaseHideListener(ShowcaseHolder host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ShowcaseView showcaseView = this.host.showcaseView;

        // 8 is View.GONE, so the view stops drawing and gives up its layout space.
        showcaseView.setVisibility(8);

        Bitmap bitmap = showcaseView.p;

        // The isRecycled check avoids recycling twice, and nulling the field drops the reference
        // once it has been recycled.
        if (bitmap != null && !bitmap.isRecycled()) {

            showcaseView.p.recycle();

            showcaseView.p = null;
        }

        showcaseView.l.getClass();
    }
}
