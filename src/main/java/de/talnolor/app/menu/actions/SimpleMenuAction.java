package de.talnolor.app.menu.actions;

import talnolor.MenuAction;

/**
 * A menu action that runs the given task when its item is selected.
 */
public class SimpleMenuAction extends MenuAction {
    private final Runnable action;

    public SimpleMenuAction(int id, Runnable action) {
        super(id);
        this.action = action;
    }

    @Override
    public void execute() {
        action.run();
    }
}
