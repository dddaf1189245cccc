/*
 * Supplies a ShowcaseView Target at the centre of a view in window coordinates; e.g. a 100×40 view
 * at (20, 300) gives (70, 320), and a null view gives (1000000, 1000000).
 */
package com.siemens.sdk.flow.utils;

import android.graphics.Point;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.Target;

public class ViewActionItemTarget implements Target {
    private final View view;

    public ViewActionItemTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        if (this.view != null) {
            int[] iArr = new int[2];
            this.view.getLocationInWindow(iArr);
            return new Point(iArr[0] + (this.view.getWidth() / 2), iArr[1] + (this.view.getHeight() / 2));
        }
        return new Point(1000000, 1000000);
    }
}
