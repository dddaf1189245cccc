package com.siemens.sdk.flow.utils;

import android.graphics.Point;

import androidx.appcompat.widget.Toolbar;

import com.github.amlcurran.showcaseview.targets.Target;

/**
 * A showcase target on a toolbar's menu item: the centre of the item's view, found by the item's
 * id once the toolbar has laid out its menu.
 */
public class ToolbarActionItemTarget implements Target {
    private final Toolbar toolbar;
    private final int menuItemId;

    public ToolbarActionItemTarget(Toolbar toolbar, int menuItemId) {
        this.toolbar = toolbar;
        this.menuItemId = menuItemId;
    }

    @Override
    public Point getPoint() {
        return new ViewActionItemTarget(toolbar.findViewById(menuItemId)).getPoint();
    }
}
