/*
 * Operation callback that performAction applies to a newly created StackOperation. It stores a
 * ScreenFactory built from this action, which carries the screen, into that operation.
 */
package de.talnolor.app.screennavigation;

import lambdas.Lambda;

import base.Unit;

import screens.NavigationScreen;

import navigation.StackOperation;

import functions.Function1;

import intrinsics.Intrinsics;

public final class ShowScreenAction extends Lambda implements Function1 {
    public final NavigationScreen screen;

    public ShowScreenAction(NavigationScreen navigationScreen) {
        super(1);
        this.screen = navigationScreen;
    }

    @Override
    public Object invoke(Object receiver) {
        StackOperation operation = (StackOperation) receiver;

        Intrinsics.checkNotNullParameter(operation, "$receiver");
        // The factory receives this action, not the screen itself, so it reads the screen from the
        // public field.
        operation.putScreen(new ScreenFactory(this));
        return Unit.INSTANCE;
    }
}
