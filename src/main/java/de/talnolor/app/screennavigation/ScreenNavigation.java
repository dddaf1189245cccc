/*
 * Keeps a history of screen operations for each navigation stack of an activity and turns the
 * current history into fragment transactions on a fixed set of containers. Every change goes
 * through invokeAndSchedule, which changes stackEntries or currentStack at once and posts a single
 * update until that update has run. The update layers rootState under the current stack's
 * operations, passes each container's newest state to the DownloadResult transitioner, commits,
 * and then notifies the listeners. Dialog screens bypass the stacks and are found only by the
 * fragment tag "dialog". The back callback is recomputed after each change.
 */
package de.talnolor.app.screennavigation;

import android.os.Handler;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import de.talnolor.app.ScreenNavigator;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.dataflow.ScopedViewModelHost;
import de.talnolor.utils.AppUtils;

import transitions.DownloadResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import lambdas.Lambda;

import stacklisteners.StackChangeListener;

import base.Unit;

import collections.CollectionsKt;
import collections.EmptyList;
import collections.ListsKt;
import collections.MutableCollectionsKt;

import screens.NavigationScreen;

import navigation.DelayedRunnable;
import navigation.NavigationInterceptor;
import navigation.NavigationListener;
import navigation.NavigationStack;
import navigation.ScreenContainer;
import navigation.StackOperation;

import intrinsics.Intrinsics;

import functions.Function0;
import functions.Function1;

public final class ScreenNavigation implements ScreenNavigator {

    public final FragmentActivity activity;
    /**
     * Keys are the container ids; every StackOperation is created over this key set, and an update
     * ends its search once each key has a state.
     */
    public final Map<ScreenNavigator.ScreenId, ScreenContainer> containers;
    public final List<NavigationInterceptor> interceptors;
    public final List<NavigationListener> navigationListeners;
    public final List<StackChangeListener> stackListeners;
    public final FragmentManager fragmentManager;

    /**
     * Null until the first push; while it is null or has no entry, performAction drops its
     * operations.
     */
    public NavigationStack currentStack;
    public NavigationStack defaultStack;
    /**
     * Lowest layer, filled once by the constructor's initializer; its states show wherever no
     * stack operation sets that container.
     */
    public StackOperation rootState;
    /**
     * Linked map, so stack listeners receive screens in the order the stacks were first pushed.
     */
    public final Map<NavigationStack, StackEntry> stackEntries;

    /**
     * Holds the fragment manager, the containers and the last applied state per container, which
     * the scheduled update compares against.
     */
    public final DownloadResult fragmentTransitioner;

    public final Handler handler;

    /**
     * Set while an update Runnable is posted, so several changes in one main-thread turn produce
     * one fragment transaction.
     */
    public boolean updatePending;

    /**
     * Starts disabled; it is enabled only while isBackEnabled is true, otherwise back presses fall
     * through to the dispatcher's other callbacks.
     */
    public final OnBackPressedCallback backCallback;

    /**
     * @param activity the host-activity that the navigation belongs to
     */
    public ScreenNavigation(FragmentActivity activity, Map<ScreenId, ? extends ScreenContainer> containers, List<? extends NavigationInterceptor> interceptors, List<? extends NavigationListener> navigationListener, Function1<? super StackOperation, Unit> initializer) {

        this.activity = activity;
        this.containers = (Map<ScreenId, ScreenContainer>) containers;
        this.interceptors = (List<NavigationInterceptor>) interceptors;
        this.navigationListeners = (List<NavigationListener>) navigationListener;

        fragmentManager = activity.getSupportFragmentManager();

        // Null tag, so a tagged pop can never stop at the root layer.
        StackOperation rootOperation = new StackOperation(null, containers.keySet());

        initializer.invoke(rootOperation);

        this.rootState = rootOperation;

        this.stackEntries = new LinkedHashMap<>();

        this.fragmentTransitioner = new DownloadResult(fragmentManager, containers);

        // The no-argument Handler binds to the calling thread's Looper, so construction must
        // happen on a thread with a Looper, normally the main thread.
        this.handler = new Handler();

        backCallback = new OnBackPressedCallback(false) {
            @MainThread
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        };

        // Receives the full list of screens still held after each committed update; the ViewModel
        // host is scoped to the activity.
        this.stackListeners = CollectionsKt.listOf(
                FragmentResultManager.INSTANCE, new ViewModelProvider(activity).get(ScopedViewModelHost.class)
        );

        activity.getOnBackPressedDispatcher().addCallback(backCallback);
    }

    @Override
    public void goBack() {
        // A null tag pops only the topmost operation, or dismisses the dialog if one is shown.
        popStack(null, false);
    }

    /**
     * Shows a screen. Depending on {@link NavigationScreen#isDialog()} it might be handled by a
     * {@link DialogFragment#show(FragmentManager, String)} method.
     *
     * @param screen the screen to show
     */
    @Override
    public void navigateTo(final NavigationScreen screen, final int recreationMode) {
        // Recreation mode 12 empties the current stack's history before the screen is added, so
        // the new screen becomes its only operation.
        if (recreationMode == 12) {
            invokeAndSchedule(new ClearOperationsAction());
        }
        // When dialogs are globally disabled, dialog screens are pushed like normal screens.
        if (!AppUtils.dialogsEnabled || !screen.isDialog()) {
            performAction(null, new ShowScreenAction(screen));
        } else {
            showDialog(screen);
        }
    }

    @Override
    public void showDialog(NavigationScreen screen) {
        // The "dialog" tag is how popStack, getCurrentScreen and isBackEnabled find this dialog
        // again.
        screen.show(fragmentManager, "dialog");
        // Enabled at once so the next back press dismisses the dialog through popStack.
        backCallback.setEnabled(true);
        screen.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                // Once the dialog is gone, back handling falls back to the stack-based rule.
                backCallback.setEnabled(isBackEnabled());
            }
        });
    }

    @Override
    public NavigationScreen getCurrentScreen(boolean isDialog) {
        NavigationScreen dialog = null;
        // The shown dialog takes precedence only when isDialog is false; otherwise the lookup goes
        // straight to the MAIN container.
        if (!isDialog) {
            Fragment t = fragmentManager.findFragmentByTag("dialog");
            if (t instanceof NavigationScreen) {
                dialog = (NavigationScreen) t;
            }
            if (dialog != null) {
                return dialog;
            }
        }
        return getScreen(ScreenId.MAIN);
    }

    @Override
    public void navigateWithStack(NavigationScreen screen, NavigationStack stack, final int recreationMode) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        if (stack != null) {
            // The stack is switched first so the screen's operation lands in the new stack's
            // history.
            pushStack(stack);
        }
        navigateTo(screen, recreationMode);
    }

    @Override
    public void setDefaultStack(NavigationStack stack) {
        defaultStack = stack;
    }

    /**
     * The currently used navigation stack.
     */
    @Override
    public NavigationStack getCurrentStack() {
        return currentStack;
    }

    /**
     * The default navigation stack that is activated when going back from the first screen of another stack.
     */
    @Override
    public NavigationStack getDefaultStack() {
        return defaultStack;
    }

    /**
     * Instruct the {@code ScreenNavigation} instance to switch the navigation stack.
     *
     * @param stack the new {@link NavigationStack} object
     */
    @Override
    public void pushStack(NavigationStack stack) {
        Intrinsics.checkNotNullParameter(stack, "stack");
        // Interceptors are asked in order; the first one that returns true stops the search, and
        // the push is then abandoned. With no interceptors the push always goes ahead.
        Iterator<NavigationInterceptor> it = interceptors.iterator();
        NavigationInterceptor nav;
        while (true) {
            if (!it.hasNext()) {
                nav = null;
                break;
            }
            nav = it.next();
            if (nav.intercept(activity, this, stack)) {
                break;
            }
        }
        if (nav != null) {
            return;
        }
        // Switching back to a stack that already has operations restores its history rather than
        // populating it again.
        invokeAndSchedule(new PushStackAction(stack));
    }

    /**
     * Clears all operations of the current navigation stack.
     */
    private final class ClearOperationsAction extends Lambda implements Function0 {
        ClearOperationsAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A missing entry for the current stack yields null and leaves nothing to clear.
            StackEntry current = stackEntries.get(currentStack);
            if (current != null) {
                List<StackOperation> operations = current.operations;
                if (operations != null) {
                    operations.clear();
                    return Unit.INSTANCE;
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Pops screens from the current navigation stack down to the last operation with the given tag, which is popped
     * as well if the inclusive flag is set. Without a tag, only the topmost screen is popped; if only one screen is
     * left, the default stack is activated instead.
     */
    private final class PopStackAction extends Lambda implements Function0 {

        final String tag;
        final boolean inclusive;

        PopStackAction(String tag, boolean inclusive) {
            super(0);
            this.tag = tag;
            this.inclusive = inclusive;
        }

        @Override
        public Object invoke() {
            StackEntry entry = stackEntries.get(currentStack);
            if (entry != null) {
                // With a tag, the search runs from the top, so the newest matching operation wins.
                // Example: operations [bottom, B, C] and tag "bottom" give idx 0 and remove 2,
                // leaving [bottom]. With inclusive set, idx becomes -1 and nothing is removed, so
                // the first operation always stays.
                if (entry.operations.size() > 1) {
                    int idx = -1;
                    int inclusiveOffset = inclusive ? 1 : 0;
                    if (tag != null) {

                        List<StackOperation> operations = entry.operations;

                        ListIterator<StackOperation> it = operations.listIterator(operations.size());

                        while (it.hasPrevious()) {
                            StackOperation operation = it.previous();
                            if (Intrinsics.areEqual(operation.tag, tag)) {
                                // After previous(), nextIndex() equals the index of the element
                                // just returned.
                                idx = it.nextIndex();
                                break;
                            }
                        }

                        // An unknown tag leaves idx at -1 or -2, so the guard below skips removal.
                        idx -= inclusiveOffset;

                    } else {
                        // Without a tag, size 3 gives idx 1 and removes exactly one operation.
                        idx = entry.operations.size() - 2;
                    }
                    if (idx >= 0) {
                        int removeAmount = entry.operations.size() - (idx + 1);
                        // Everything above idx is removed one at a time from the end.
                        for (int i = 0; i < removeAmount; i++) {

                            List<StackOperation> operations = entry.operations;
                            Intrinsics.checkNotNullParameter(operations, "$this$removeLast");

                            if (operations.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            } else {

                                operations.remove(CollectionsKt.getLastIndex(operations));
                            }
                        }
                    }
                } else if (tag == null && !Intrinsics.areEqual(currentStack, defaultStack) && defaultStack != null) {

                    pushStack(defaultStack);
                }
                return Unit.INSTANCE;
            }
            return null;
        }
    }

    /**
     * Pops screens from the current navigation stack, or dismisses the shown dialog.
     *
     * @param tag       the tag of the screen to return to, or {@code null} to pop only the topmost screen
     * @param inclusive whether the screen with the given tag is popped as well
     */
    @MainThread
    public void popStack(final String tag, final boolean inclusive) {
        final Fragment topDialog = fragmentManager.findFragmentByTag("dialog");
        // A shown dialog is dismissed instead of popping the stack, and tag and inclusive are then
        // ignored.
        if (topDialog != null) {

            DialogFragment df = null;
            if (topDialog instanceof DialogFragment) {
                df = (DialogFragment) topDialog;
            }
            if (df != null) {
                df.dismiss();
            }

            // Runs the dismissal now so the following isBackEnabled check no longer finds the
            // "dialog" fragment.
            fragmentManager.executePendingTransactions();
            backCallback.setEnabled(isBackEnabled());
        } else {
            invokeAndSchedule(new PopStackAction(tag, inclusive));
        }
    }

    @MainThread
    public final boolean isBackEnabled() {
        // Back stays enabled on any non-default stack, on the default stack with more than one
        // operation, or while a dialog is shown. Example: default stack, one operation, no dialog
        // gives false.
        boolean currentIsDefaultStack = Intrinsics.areEqual(currentStack, defaultStack);

        return !currentIsDefaultStack || ((stackEntries.get(currentStack) != null && stackEntries.get(currentStack).operations.size() > 1) || fragmentManager.findFragmentByTag("dialog") != null);
    }

    /**
     * Performs a set of operations on the current navigation stack.
     * The operations are applied synchronously on the main-thread and might have intermediate states,
     * but updating the views is posted to the main-thread and done once for all pending changes.
     *
     * @param tag the tag for the set of operations
     * @param ops the operations to perform
     */
    @MainThread
    public void performAction(String tag, Function1<? super StackOperation, Unit> ops) {
        Intrinsics.checkNotNullParameter(ops, "ops");
        // The tag becomes the operation's tag, which a later popStack can target.
        invokeAndSchedule(new AddOperationAction(tag, ops));
    }

    /**
     * @return the currently visible screen for a specific container.
     */
    public NavigationScreen getScreen(ScreenId id) {
        NavigationScreen screen = null;
        // Returns null for an unknown id, an empty container, a non-NavigationScreen fragment or a
        // fragment that is not visible.
        ScreenContainer container = containers.get(id);

        if (container != null) {
            Fragment t = fragmentManager.findFragmentById(container.getContainerId());
            NavigationScreen currentFragment = null;
            if (t instanceof NavigationScreen) {
                currentFragment = (NavigationScreen) t;
            }

            if (currentFragment != null && currentFragment.isVisible()) {
                screen = currentFragment;
            }
        }
        return screen;
    }

    /**
     * @return the number of operations on the current navigation stack.
     */
    public final int getStackSize() {
        // Reports 0 both when the current stack has no entry and when currentStack is null.
        StackEntry entry = stackEntries.get(currentStack);
        if (entry != null) {
            List<StackOperation> operations = entry.operations;
            if (operations != null) {
                return operations.size();
            }
        }
        return 0;
    }

    /**
     * Runs the given operations immediately and schedules a single update of the fragments for all pending changes.
     */
    public final <ReturnType> ReturnType invokeAndSchedule(Function0<? extends ReturnType> ops) {

        // The change happens before the update is scheduled, so nested calls inside ops join the
        // same pending update.
        ReturnType invoke = ops.invoke();

        if (!updatePending) {
            updatePending = true;
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    updatePending = false;
                    DownloadResult fragment = fragmentTransitioner;
                    LinkedHashMap<ScreenId, ScreenState> map = new LinkedHashMap<>();
                    // Bottom-to-top order: the root first, then the current stack's operations,
                    // with the newest last.
                    List list = CollectionsKt.listOf(rootState);

                    StackEntry entry = stackEntries.get(currentStack);
                    List<StackOperation> operations = entry != null ? entry.operations : null;
                    List listPlus = ListsKt.plus(list, operations == null ? EmptyList.INSTANCE : operations);
                    ArrayList arrayList = (ArrayList) listPlus;

                    // Collects the newest state of every container, walking from the top of the stack down to the root
                    exit:
                    {
                        if (!arrayList.isEmpty()) {
                            ListIterator listIt = arrayList.listIterator(arrayList.size());
                            do {
                                if (!listIt.hasPrevious()) {
                                    ListsKt.toList(listPlus);
                                    break exit;
                                }
                                for (Map.Entry<ScreenId, ScreenState> entry2 : ((StackOperation) listIt.previous()).screens.entrySet()) {
                                    ScreenId componentToApply = entry2.getKey();
                                    ScreenState incomingState = entry2.getValue();

                                    if (!map.containsKey(componentToApply)) {
                                        map.put(componentToApply, incomingState);
                                    }
                                }
                            } while (map.size() < containers.size());
                            listIt.next();
                            int remaining = arrayList.size() - listIt.nextIndex();
                            if (remaining != 0) {
                                ArrayList keptOperations = new ArrayList(remaining);
                                while (listIt.hasNext()) {
                                    keptOperations.add(listIt.next());
                                }
                            }
                        }
                    }

                    NotifyListenersAction notifyListenersAction = new NotifyListenersAction();
                    Objects.requireNonNull(fragment);

                    FragmentTransaction fragmentTransaction = ((FragmentManager) fragment.fragmentManager).beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "beginTransaction()");

                    for (Map.Entry<ScreenId, ScreenState> entry1 : map.entrySet()) {
                        ScreenId id = entry1.getKey();
                        ScreenState newState = entry1.getValue();
                        ScreenContainer container = (ScreenContainer) ((Map) fragment.containers).get(id);
                        if (container != null) {
                            ScreenState currentState = (ScreenState) ((Map) fragment.currentScreens).get(id);
                            // Only containers whose state differs from the last applied one are
                            // changed, which keeps unchanged fragments in place.
                            if (!Intrinsics.areEqual(currentState, newState)) {
                                fragment.applyChange(fragmentTransaction, container, currentState, newState);
                            }
                        }
                    }

                    // Listeners are notified only after the transaction is committed, so they see
                    // the new fragments.
                    fragmentTransaction.runOnCommit(new DelayedRunnable(notifyListenersAction, 0));
                    // Allowing state loss means an update posted after the activity saved its
                    // state does not throw.
                    fragmentTransaction.commitAllowingStateLoss();
                    ((Map) fragment.currentScreens).clear();
                    ((Map) fragment.currentScreens).putAll(map);
                    backCallback.setEnabled(isBackEnabled());
                }
            });
        }

        return invoke;
    }

    /**
     * Notifies all registered listeners that a change to the currently visible navigation stack was made.
     * Runs after all fragments are applied.
     */
    private final class NotifyListenersAction extends Lambda implements Function0 {
        NotifyListenersAction() {
            super(0);
        }

        @Override
        public Object invoke() {

            // Navigation listeners are told first; stack listeners then get every screen held by
            // any stack and by the root.
            for (NavigationListener listener : navigationListeners) {
                listener.onNavigationChanged();
            }

            Collection<StackEntry> entries = stackEntries.values();

            // Only ScreenValue states carry a screen; other state types are skipped.
            List<NavigationScreen> flattened = new ArrayList<>();
            for (StackEntry entry : entries) {
                Collection<StackOperation> operations = entry.operations;
                List<NavigationScreen> operationScreens = new ArrayList<>();
                for (StackOperation operation : operations) {

                    Collection<ScreenState> values = operation.screens.values();
                    List<NavigationScreen> entryScreens = new ArrayList<>();
                    for (ScreenState screenState : values) {
                        ScreenState.ScreenValue screenValue = null;
                        if (screenState instanceof ScreenState.ScreenValue) {
                            screenValue = (ScreenState.ScreenValue) screenState;
                        }
                        NavigationScreen screen = null;
                        if (screenValue != null) {
                            screen = screenValue.screen;
                        }
                        if (screen != null) {
                            entryScreens.add(screen);
                        }
                    }
                    MutableCollectionsKt.addAll(operationScreens, entryScreens);
                }
                MutableCollectionsKt.addAll(flattened, operationScreens);
            }

            Collection<ScreenState> values2 = rootState.screens.values();
            List<NavigationScreen> flattenedValues = new ArrayList<>();
            for (ScreenState screenState : values2) {
                ScreenState.ScreenValue screenValue = null;
                if (screenState instanceof ScreenState.ScreenValue) {
                    screenValue = (ScreenState.ScreenValue) screenState;
                }
                NavigationScreen screen = null;
                if (screenValue != null) {
                    screen = screenValue.screen;
                }
                if (screen != null) {
                    flattenedValues.add(screen);
                }
            }
            // Stack screens come first, in stack insertion order, followed by the root's screens.
            List<NavigationScreen> flattenedScreens = ListsKt.plus(flattened, flattenedValues);

            for (StackChangeListener listener : stackListeners) {
                listener.onStackChanged(flattenedScreens);
            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Adds an operation to the stack entry
     */
    private final class AddOperationAction extends Lambda implements Function0 {

        final String tag;
        final Function1<? super StackOperation, Unit> ops;

        AddOperationAction(String tag, Function1<? super StackOperation, Unit> ops) {
            super(0);
            this.tag = tag;
            this.ops = ops;
        }

        @Override
        public Object invoke() {
            // Every operation covers all container ids, and the ops callback fills in the screens
            // it changes.
            final StackOperation stackOperation = new StackOperation(tag, containers.keySet());
            ops.invoke(stackOperation);

            StackEntry stackEntry = stackEntries.get(currentStack);
            Unit result = null;
            // With no entry for the current stack, the operation is built but discarded and null
            // is returned.
            if (stackEntry != null) {
                Intrinsics.checkNotNullParameter(stackOperation, "op");
                stackEntry.operations.add(stackOperation);
                result = Unit.INSTANCE;
            }

            return result;
        }
    }

    /**
     * History of one navigation stack: operations are appended at the end, and the last one is the
     * top.
     */
    public static final class StackEntry {
        public final List<StackOperation> operations = new ArrayList<>();
    }

    private final class PushStackAction extends Lambda implements Function0 {

        final NavigationStack stack;

        PushStackAction(NavigationStack stack) {
            super(0);
            this.stack = stack;
        }

        @Override
        public Object invoke() {
            NavigationStack prevStack = currentStack;
            currentStack = stack;

            // A stack counts as unvisited when it has no entry or its history is empty.
            StackEntry stackEntry = stackEntries.get(currentStack);
            Collection operations = null;
            if (stackEntry != null) {
                operations = stackEntry.operations;
            }

            boolean z = true;
            if (operations == null || operations.isEmpty()) {
                // A fresh entry is put in before populate, so the performAction calls made during
                // populate append to it synchronously.
                stackEntries.put(stack, new StackEntry());

                NavigationStack stackToPopulate = stack;
                stackToPopulate.populate(activity, ScreenNavigation.this);

                StackEntry currentStackEntry = stackEntries.get(currentStack);
                Collection currentStackOperations = null;
                if (currentStackEntry != null) {
                    currentStackOperations = currentStackEntry.operations;
                }
                if (currentStackOperations != null && !currentStackOperations.isEmpty()) {
                    z = false;
                }
                // If populate added nothing, the switch is undone: back to the previous stack, or
                // to the default stack when there was none.
                if (z) {
                    currentStack = prevStack == null ? defaultStack : prevStack;
                }
            }

            return Unit.INSTANCE;
        }
    }
}
