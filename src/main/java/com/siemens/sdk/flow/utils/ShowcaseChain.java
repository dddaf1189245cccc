/*
 * Shows a list of ShowcaseView hints on an activity one at a time. The public show starts at index
 * 0. Each hint's did-hide listener calls show with the next index, so the chain moves on only when
 * the current hint has been hidden, for example by a touch outside it. Once the index passes the
 * end, the callback runs.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;

import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;

import java.util.Arrays;
import java.util.List;

/**
 * A row of showcases (ShowcaseView hints on a screen's controls), shown one after the other: each
 * one's hiding shows the next, and the callback runs once the last one is hidden.
 */
public class ShowcaseChain {

    /** One hint: what it points at, its title and its text. */
    public static class ShowcaseContent {
        final Target target;
        final String title;
        final String text;

        public ShowcaseContent(Target target, String title, String text) {
            this.target = target;
            this.title = title;
            this.text = text;
        }
    }

    public interface Callback {
        void onShowcaseComplete();
    }

    private final List<ShowcaseContent> contents;

    public ShowcaseChain(ShowcaseContent... contents) {
        // Arrays.asList gives a fixed-size list over the varargs array, and its size bounds the
        // chain.
        this.contents = Arrays.asList(contents);
    }

    public void show(Activity activity, Callback callback) {
        show(activity, 0, callback);
    }

    private void show(final Activity activity, final int index, final Callback callback) {
        // An index past the end finishes the chain. With no contents, the callback runs at once
        // from within show(activity, callback). A null callback throws here.
        if (index >= contents.size()) {
            callback.onShowcaseComplete();
            return;
        }
        ShowcaseContent content = contents.get(index);
        new ShowcaseView.Builder(activity)
                .setTarget(content.target)
                .setContentTitle(content.title)
                .setContentText(content.text)
                .hideOnTouchOutside()
                .setShowcaseEventListener(new OnShowcaseEventListener() {
                    @Override
                    public void onShowcaseViewHide(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewDidHide(ShowcaseView showcaseView) {
                        // This runs after the hint has gone, so the next hint is built only once
                        // the previous one has left. The listeners calling show again are what
                        // step the chain; the other three callbacks do nothing.
                        show(activity, index + 1, callback);
                    }

                    @Override
                    public void onShowcaseViewShow(ShowcaseView showcaseView) {
                    }

                    @Override
                    public void onShowcaseViewTouchBlocked(android.view.MotionEvent motionEvent) {
                    }
                })
                .build();
    }
}
