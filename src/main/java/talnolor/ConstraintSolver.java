/*
 * Measures and groups the child widgets of a constraint container so that their horizontal and
 * vertical sizes can be solved. solve() rebuilds the list of widget runs for the container and its
 * children, applies and then updates them, and splits the runs reachable from the root's runs into
 * RunGroups through collectChains and collectChain. resolveMatchConstraints sizes up front every
 * widget whose size follows from fixed, wrap, parent, ratio or percent rules. applyWrapContent
 * later measures the widgets whose run dimensions have been resolved since then, and
 * computeChainOffset reports the largest extent any group of one axis needs. Every measurement
 * goes through applyMeasure, which shares the single measureSpec object with the measurer.
 */
package talnolor;

import androidx.constraintlayout.widget.ConstraintLayout;
import talnolor.ConstraintWidget.DimensionBehaviour;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Groups a set of {@link ConstraintWidget}'s in order to solve the two dimensions.
 */
public final class ConstraintSolver {

    /**
     * Widget whose two runs head the run list in solve and whose children solve walks;
     * computeChainOffset does not use it and takes its container as an argument instead.
     */
    public ConstraintWidgetContainer container;

    /**
     * Container whose runs seed chain collection, whose own runs collectChain refuses to group,
     * and whose children applyWrapContent measures; it may be a different object from container.
     */
    public ConstraintWidgetContainer root;

    /**
     * Must actually be a ConstraintLayout.Measurer, because applyMeasure casts it and any other
     * implementation fails there with ClassCastException.
     */
    public BasicMeasure.Measurer measurer;

    /**
     * One Measure reused by every applyMeasure call: the request is written into it, the measurer
     * fills in the results, and they are copied onto the widget at once, before the next call
     * overwrites them.
     */
    public BasicMeasure.Measure measureSpec;

    /**
     * RunGroups found from the root's runs, cleared and rebuilt at the end of each solve and read
     * by computeChainOffset.
     */
    public ArrayList<RunGroup> chains;

    /**
     * Runs built by solve for the current pass; cleared at the start of each solve.
     */
    public ArrayList<WidgetRun> widgets;

    /**
     * Cleared when solve finishes.
     */
    public boolean dirty;

    public boolean changed;

    /**
     * Depth-first flood fill that puts the run owning dependencyNode, and every run reachable from
     * it through start, end and (for orientation 1 on a VerticalRun) baseline links, into one
     * RunGroup. With a null runGroup a new group is created, the run is recorded as its first run
     * and the group is appended to arrayList, so each top-level call from collectChains can start
     * a separate group.
     */
    public final void collectChain(DependencyNode dependencyNode, int orientation, ArrayList<RunGroup> arrayList, RunGroup runGroup) {
        WidgetRun run = dependencyNode.run;
        // A run already in a group, or one of the root's own runs, ends the walk here; this stops
        // the recursion on cyclic links and keeps every run in at most one group. Recursion depth
        // grows with the length of the linked path.
        if (run.runGroup == null && run != this.root.horizontalRun && run != this.root.verticalRun) {
            if (runGroup == null) {
                runGroup = new RunGroup();
                runGroup.firstRun = null;
                runGroup.runs = new ArrayList();
                runGroup.firstRun = run;
                arrayList.add(runGroup);
            }
            run.runGroup = runGroup;
            runGroup.runs.add(run);
            // Target lists can hold objects that are not DependencyNodes, so those are filtered
            // out; the dependents lists below are cast without a check and must hold only
            // DependencyNodes.
            for (Object dependency : run.start.targets) {
                if (dependency instanceof DependencyNode) {
                    collectChain(
                        (DependencyNode) dependency, orientation, arrayList, runGroup);
                }
            }
            for (Object dependency : run.end.targets) {
                if (dependency instanceof DependencyNode) {
                    collectChain(
                        (DependencyNode) dependency, orientation, arrayList, runGroup);
                }
            }
            // Baseline links count only when grouping the vertical axis.
            if (orientation == 1 && (run instanceof VerticalRun)) {
                for (Object dependency : ((VerticalRun) run).baselineGuide.targets) {
                    if (dependency instanceof DependencyNode) {
                        collectChain(
                            (DependencyNode) dependency, orientation, arrayList, runGroup);
                    }
                }
            }
            for (Object dependency : run.start.dependents) {
                collectChain((DependencyNode) dependency, orientation, arrayList, runGroup);
            }
            for (Object dependency : run.end.dependents) {
                collectChain((DependencyNode) dependency, orientation, arrayList, runGroup);
            }
            if (orientation == 1 && (run instanceof VerticalRun)) {
                for (Object dependency : ((VerticalRun) run).baselineGuide.dependents) {
                    collectChain(
                        (DependencyNode) dependency, orientation, arrayList, runGroup);
                }
            }
        }
    }

    /**
     * Makes a first sizing pass over every child of the given container. Each child's behaviours
     * and match styles are copied onto its horizontal and vertical runs, and any size that is
     * known without solving the layout is measured and resolved at once. Children that can't be
     * finished here keep resolved unset and are left to later passes such as applyWrapContent.
     */
    public final void resolveMatchConstraints(ConstraintWidgetContainer constraintWidgetContainer) {
        for (Object o : constraintWidgetContainer.children) {
            ConstraintWidget constraintWidget = (ConstraintWidget) o;
            DimensionBehaviour[] behaviours =
                constraintWidget.dimensionBehaviors;
            DimensionBehaviour horizontalBehaviour =
                behaviours[0];
            DimensionBehaviour verticalBehaviour =
                behaviours[1];
            // Children with visibility 8 are marked resolved and skipped, so they are never
            // measured and their runs keep what they had.
            if (constraintWidget.visibility == 8) {
                constraintWidget.resolved = true;
                continue;
            }
            // A weight below 1 on a match-constraint side selects match style 2, which the
            // branches below turn into a share of the parent size.
            if (constraintWidget.horizontalWeight < 1.0f && horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                constraintWidget.horizontalMatchStyle = 2;
            }

            if (constraintWidget.verticalWeight < 1.0f && verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                constraintWidget.verticalMatchStyle = 2;
            }

            // A positive ratio switches the match-constraint side to style 3 when the other side
            // has a known kind of size, and this can replace the style 2 set just above. When both
            // sides are match-constraint, only a style still at 0 becomes 3.
            if (constraintWidget.dimensionRatio > 0.0f) {
                if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT || verticalBehaviour == DimensionBehaviour.FIXED)) {
                    constraintWidget.horizontalMatchStyle = 3;
                } else if (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT || horizontalBehaviour == DimensionBehaviour.FIXED)) {
                    constraintWidget.verticalMatchStyle = 3;
                } else if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                    if (constraintWidget.horizontalMatchStyle == 0) {
                        constraintWidget.horizontalMatchStyle = 3;
                    }
                    if (constraintWidget.verticalMatchStyle == 0) {
                        constraintWidget.verticalMatchStyle = 3;
                    }
                }
            }

            // Style 1 needs both opposite anchors connected; with either target missing, the side
            // is treated as WRAP_CONTENT for the rest of this pass. Only the local variable
            // changes, not the widget's dimensionBehaviors array, and the widget may then fall
            // into the next block.
            if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.horizontalMatchStyle == 1 && (constraintWidget.left.target == null || constraintWidget.right.target == null)) {
                horizontalBehaviour = DimensionBehaviour.WRAP_CONTENT;
            }

            if (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.verticalMatchStyle == 1 && (constraintWidget.top.target == null || constraintWidget.bottom.target == null)) {
                verticalBehaviour = DimensionBehaviour.WRAP_CONTENT;
            }

            constraintWidget.horizontalRun.dimensionBehaviour = horizontalBehaviour;
            constraintWidget.horizontalRun.matchConstraintsType = constraintWidget.horizontalMatchStyle;
            constraintWidget.verticalRun.dimensionBehaviour = verticalBehaviour;
            constraintWidget.verticalRun.matchConstraintsType = constraintWidget.verticalMatchStyle;

            // With neither side match-constraint the size follows directly. MATCH_PARENT becomes
            // FIXED at the parent size minus both margins (parent width 400 with margins 16 and 8
            // gives 376); the widget is then measured, both run dimensions are resolved and the
            // loop moves on.
            if ((horizontalBehaviour == DimensionBehaviour.MATCH_PARENT || horizontalBehaviour == DimensionBehaviour.FIXED || horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT) && (verticalBehaviour == DimensionBehaviour.MATCH_PARENT || verticalBehaviour == DimensionBehaviour.FIXED || verticalBehaviour == DimensionBehaviour.WRAP_CONTENT)) {
                DimensionBehaviour measuredVerticalBehaviour;
                int width = constraintWidget.getWidth();
                if (horizontalBehaviour == DimensionBehaviour.MATCH_PARENT) {
                    width = constraintWidgetContainer.getWidth() - constraintWidget.left.margin - constraintWidget.right.margin;
                    horizontalBehaviour = DimensionBehaviour.FIXED;
                }
                int height = constraintWidget.getHeight();
                if (verticalBehaviour == DimensionBehaviour.MATCH_PARENT) {
                    height = constraintWidgetContainer.getHeight() - constraintWidget.top.margin - constraintWidget.bottom.margin;
                    measuredVerticalBehaviour = DimensionBehaviour.FIXED;
                } else {
                    measuredVerticalBehaviour = verticalBehaviour;
                }
                applyMeasure(constraintWidget, horizontalBehaviour, width, measuredVerticalBehaviour, height);
                constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                constraintWidget.resolved = true;
                continue;
            }
            // From here at least one side is match-constraint, and the three blocks below exclude
            // each other by their behaviour tests, so at most one of them runs for a widget.
            DimensionBehaviour[] parentBehaviours = constraintWidgetContainer.dimensionBehaviors;
            DependencyNodeAnchor[] anchors = constraintWidget.anchors;
            if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT || verticalBehaviour == DimensionBehaviour.FIXED)) {
                // Style 3 measures the height first (as wrap content when it is WRAP_CONTENT) and
                // sets the width to height times ratio, rounded half up: height 101 with ratio 1.5
                // gives (int)(151.5 + 0.5) = 152.
                if (constraintWidget.horizontalMatchStyle == 3) {
                    if (verticalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                        applyMeasure(constraintWidget, verticalBehaviour, 0, verticalBehaviour, 0);
                    }

                    int height = constraintWidget.getHeight();
                    applyMeasure(constraintWidget, DimensionBehaviour.FIXED, (int) (height * constraintWidget.dimensionRatio + 0.5f), DimensionBehaviour.FIXED, height);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());

                    constraintWidget.resolved = true;
                } else if (constraintWidget.horizontalMatchStyle == 1) {
                    applyMeasure(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, verticalBehaviour, 0);
                    constraintWidget.horizontalRun.dimension.fixedValue = constraintWidget.getWidth();
                } else if (constraintWidget.horizontalMatchStyle == 2) {
                    if (parentBehaviours[0] == DimensionBehaviour.FIXED || parentBehaviours[0] == DimensionBehaviour.MATCH_PARENT) {
                        int width = (int) ((float) constraintWidgetContainer.getWidth() * constraintWidget.horizontalWeight + 0.5f);
                        applyMeasure(constraintWidget, DimensionBehaviour.FIXED, width, verticalBehaviour, constraintWidget.getHeight());
                        constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                    }
                } else if (anchors[0].target == null || anchors[1].target == null) {
                    applyMeasure(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, verticalBehaviour, 0);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.resolved = true;
                }
            }

            // Same rules as the horizontal block with the axes swapped, with the last two anchors
            // used for the fallback test.
            if (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT || horizontalBehaviour == DimensionBehaviour.FIXED)) {
                if (constraintWidget.verticalMatchStyle == 3) {
                    if (horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT) {
                        applyMeasure(constraintWidget, horizontalBehaviour, 0, horizontalBehaviour, 0);
                    }
                    int width = constraintWidget.getWidth();
                    float ratio = constraintWidget.dimensionRatio;
                    // The ratio is inverted when dimensionRatioSide is -1, so width 200 with ratio
                    // 2 gives (int)(0.5 × 200 + 0.5) = 100; otherwise the height is ratio times
                    // width.
                    if (constraintWidget.dimensionRatioSide == -1) {
                        ratio = 1.0f / ratio;
                    }
                    int height = (int) (ratio * (float) width + 0.5f);
                    applyMeasure(constraintWidget, DimensionBehaviour.FIXED, width, DimensionBehaviour.FIXED, height);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.resolved = true;
                } else if (constraintWidget.verticalMatchStyle == 1) {
                    applyMeasure(constraintWidget, horizontalBehaviour, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    constraintWidget.verticalRun.dimension.fixedValue = constraintWidget.getHeight();
                } else if (constraintWidget.verticalMatchStyle == 2) {
                    if (parentBehaviours[1] == DimensionBehaviour.FIXED || parentBehaviours[1] == DimensionBehaviour.MATCH_PARENT) {
                        int height = (int) ((float) constraintWidgetContainer.getHeight() * constraintWidget.verticalWeight + 0.5f);
                        applyMeasure(constraintWidget, horizontalBehaviour, constraintWidget.getWidth(), DimensionBehaviour.FIXED, height);
                        constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                    }
                } else if (anchors[2].target == null || anchors[3].target == null) {
                    applyMeasure(constraintWidget, horizontalBehaviour, constraintWidget.getWidth(), DimensionBehaviour.WRAP_CONTENT, 0);
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.resolved = true;
                }
            }

            // With both sides match-constraint, style 1 on either side measures both as wrap
            // content and keeps the sizes only as fixedValues. Both sides at style 2 resolve only
            // when the parent is FIXED on both axes (MATCH_PARENT is not accepted here); each side
            // is the parent size times its weight, rounded half up.
            if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                if (constraintWidget.horizontalMatchStyle == 1 || constraintWidget.verticalMatchStyle == 1) {
                    applyMeasure(constraintWidget, DimensionBehaviour.WRAP_CONTENT, 0, DimensionBehaviour.WRAP_CONTENT, 0);
                    constraintWidget.horizontalRun.dimension.fixedValue = constraintWidget.getWidth();
                    constraintWidget.verticalRun.dimension.fixedValue = constraintWidget.getHeight();
                } else if (constraintWidget.horizontalMatchStyle == 2 && constraintWidget.verticalMatchStyle == 2 && parentBehaviours[0] == DimensionBehaviour.FIXED && parentBehaviours[1] == DimensionBehaviour.FIXED) {
                    applyMeasure(constraintWidget, DimensionBehaviour.FIXED, (int) ((float) constraintWidgetContainer.getWidth() * constraintWidget.horizontalWeight + 0.5f), DimensionBehaviour.FIXED, (int) ((float) constraintWidgetContainer.getHeight() * constraintWidget.verticalWeight + 0.5f));
                    constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                    constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                    constraintWidget.resolved = true;
                }
            }

        }
    }

    /**
     * Rebuilds the run list and the chain groups from scratch. Runs go in a fixed order: the
     * container's two runs first, then for each child either a new GuidelineRun or the child's
     * horizontal and vertical runs, plus a WrapContentRun for ChildContainer children, and
     * dependency runs last.
     */
    public final void solve() {
        /**
         * Add all widget runs and dependencies
         */
        ConstraintWidgetContainer containerWidget = this.container;
        // Clearing first keeps runs from an earlier pass out of the list.
        this.widgets.clear();
        containerWidget.horizontalRun.apply();
        containerWidget.verticalRun.apply();
        this.widgets.add(containerWidget.horizontalRun);
        this.widgets.add(containerWidget.verticalRun);
        // Dependency runs are gathered in a set, so a run added twice is kept once, and the set's
        // iteration order decides their order at the end of the list.
        HashSet<DependencyRun> prepareDependents = null;
        Iterator<ConstraintWidget> iterator = containerWidget.children.iterator();
        while (iterator.hasNext()) {
            ConstraintWidget widget = iterator.next();
            if (widget instanceof Guideline) {
                // A guideline gets a freshly built GuidelineRun on each pass; its own two runs are
                // applied but not added, and the guideline's orientation is copied onto the new
                // run.
                WidgetRun guidelineRun = new GuidelineRun(widget);
                widget.horizontalRun.apply();
                widget.verticalRun.apply();
                guidelineRun.orientation = ((Guideline) widget).orientation;
                this.widgets.add(guidelineRun);
            } else {
                // A side flagged as dependent is represented by a DependencyRun cached on the
                // widget (0 for horizontal, 1 for vertical) instead of the widget's ordinary run
                // for that side; it is created once and reused on later passes.
                if (widget.isHorizontalDependent()) {
                    if (widget.horizontalDependency == null) {
                        widget.horizontalDependency = new DependencyRun(widget, 0);
                    }
                    if (prepareDependents == null) {
                        prepareDependents = new HashSet<DependencyRun>();
                    }
                    prepareDependents.add(widget.horizontalDependency);
                } else {
                    this.widgets.add(widget.horizontalRun);
                }
                if (widget.isVerticalDependent()) {
                    if (widget.verticalDependency == null) {
                        widget.verticalDependency = new DependencyRun(widget, 1);
                    }
                    if (prepareDependents == null) {
                        prepareDependents = new HashSet<DependencyRun>();
                    }
                    prepareDependents.add(widget.verticalDependency);
                } else {
                    this.widgets.add(widget.verticalRun);
                }
                if (widget instanceof ChildContainer) {
                    widgets.add(new WrapContentRun(widget));
                }
            }
        }

        if (prepareDependents != null) {
            this.widgets.addAll(prepareDependents);
        }
        // Every run is applied in this loop before any run is updated in the next, so each update
        // comes after all apply calls of the pass. The container's two runs are applied a second
        // time here.
        for (Object o : this.widgets) {
            WidgetRun run = (WidgetRun) o;
            run.apply();
        }
        for (Object o : this.widgets) {
            WidgetRun run = (WidgetRun) o;
            // Runs that belong to the container widget itself are not updated.
            if (run.container != containerWidget) {
                run.update();
            }
        }
        // Chains are regrouped from the root's runs, the horizontal run as orientation 0 and the
        // vertical run as 1, and dirty is cleared only after that.
        this.chains.clear();
        ConstraintWidgetContainer constraintWidgetContainer =  this.root;
        collectChains(constraintWidgetContainer.horizontalRun, 0, this.chains);
        collectChains(constraintWidgetContainer.verticalRun, 1, this.chains);
        this.dirty = false;
    }

    /**
     * Returns the largest extent any group of the given orientation needs inside the container,
     * truncated to int. A group takes its orientation from its first run: a DependencyRun by its
     * orientation field, otherwise HorizontalRun for 0 and VerticalRun for 1. With no matching
     * group, or with only negative needs, the result is 0, because the maximum starts there.
     */
    public final int computeChainOffset(ConstraintWidgetContainer constraintWidgetContainer, int orientation) {
        ArrayList<RunGroup> arrayList = this.chains;
        int count = arrayList.size();
        long maxOffset = 0L;
        for (int i = 0; i < count; ++i) {
            RunGroup runGroup = arrayList.get(i);
            WidgetRun run = runGroup.firstRun;
            if (run instanceof DependencyRun) {
                if (((DependencyRun) run).orientation != orientation) {
                    continue;
                }
            } else if (orientation == 0) {
                if (!(run instanceof HorizontalRun)) {
                    continue;
                }
            } else if (!(run instanceof VerticalRun)) {
                continue;
            }
            long runOffset;
            DependencyNode dependencyNodeStart = (orientation == 0 ? constraintWidgetContainer.horizontalRun : constraintWidgetContainer.verticalRun).start;
            DependencyNode dependencyNodeEnd = (orientation == 0 ? constraintWidgetContainer.horizontalRun : constraintWidgetContainer.verticalRun).end;
            // start and end record whether the group's first run is linked from the container's
            // own start and end nodes on this axis; their combination picks one of the four
            // formulas below.
            boolean start = run.start.dependents.contains(dependencyNodeStart);
            boolean end = run.end.dependents.contains(dependencyNodeEnd);
            long wrapDimension = run.getWrapDimension();
            // Linked at both ends, so the leading and trailing room are split by the bias. With
            // bias 0.5, leading 10 and trailing 20, gap = (long)(10 / 0.5 + 20 / 0.5) = 60, and
            // the first term is (long)(60 × 0.5 + 0.5) = 30; the wrap size, the interpolated term
            // and the start margin minus the end margin are then added. A bias that is not
            // positive makes gap 0.
            if (start && end) {
                long startOffset = RunGroup.computeMinOffset(run.start, 0);
                long endOffset = RunGroup.computeMaxOffset(run.end, 0);
                long leadingOffset = startOffset - wrapDimension;
                if (leadingOffset >= (long) (-run.end.margin))
                    leadingOffset += run.end.margin;
                long trailingOffset = -endOffset - wrapDimension - run.start.margin;
                if (trailingOffset >= run.start.margin)
                    trailingOffset -= run.start.margin;
                ConstraintWidget constraintWidget = run.container;
                float bias;
                if (orientation == 0) {
                    bias = constraintWidget.horizontalBiasPercent;
                } else if (orientation == 1) {
                    bias = constraintWidget.verticalBiasPercent;
                } else {
                    bias = -1;
                }
                long gap = bias > 0 ? (long) ((leadingOffset / (1.0f - bias)) + trailingOffset
                    / bias) : 0L;
                runOffset = (long) (gap * bias + 0.5f);
                runOffset += wrapDimension;
                runOffset += (long) Interpolation.lerp(1.0f, bias, gap, 0.5f);
                runOffset += run.start.margin;
                runOffset -= run.end.margin;
            } else if (start) {
                long minOffset = RunGroup.computeMinOffset(run.start, run.start.margin);
                long wrapOffset = run.start.margin + wrapDimension;

                runOffset = Math.max(minOffset, wrapOffset);
            } else if (end) {
                long maxEndOffset = RunGroup.computeMaxOffset(run.end, run.end.margin);
                long wrapOffset = -1L * run.end.margin + wrapDimension;

                runOffset = Math.max(-1 * maxEndOffset, wrapOffset);
            } else {

                runOffset = run.getWrapDimension();
                runOffset += run.start.margin;
                runOffset -= run.end.margin;
            }


            maxOffset = Math.max(maxOffset, runOffset);
        }
        return (int) maxOffset;
    }

    /**
     * Starts one collectChain walk with a null group for each target of the given run's start and
     * end nodes, so each target not yet grouped heads a new RunGroup. A WidgetRun target is
     * entered at its start or end node, matching the side it was found on. For orientation 1 the
     * baseline targets are walked too, which requires the run to be a VerticalRun.
     */
    public final void collectChains(WidgetRun runGroup, int orientation, ArrayList<RunGroup> arrayList) {
        for (Object dependency : runGroup.start.targets) {
            if (dependency instanceof DependencyNode) {
                collectChain((DependencyNode) dependency, orientation, arrayList, null);
            } else if (dependency instanceof WidgetRun) {
                collectChain(((WidgetRun) dependency).start, orientation, arrayList, null);
            }
        }
        for (Object dependency : runGroup.end.targets) {
            if (dependency instanceof DependencyNode) {
                collectChain((DependencyNode) dependency, orientation, arrayList, null);
            } else if (dependency instanceof WidgetRun) {
                collectChain(((WidgetRun) dependency).end, orientation, arrayList, null);
            }
        }
        if (orientation == 1) {
            for (Object dependency : ((VerticalRun) runGroup).baselineGuide.targets) {
                if (dependency instanceof DependencyNode) {
                    collectChain((DependencyNode) dependency, orientation, arrayList, null);
                }
            }
        }
    }

    /**
     * Measures one widget through the measurer and writes the measured width, height, baseline
     * flag and baseline distance back onto it; the behaviours and sizes passed in are only the
     * request.
     */
    public final void applyMeasure(ConstraintWidget constraintWidget, DimensionBehaviour horizontalBehaviour,
                              int width, DimensionBehaviour verticalBehaviour, int height) {
        BasicMeasure.Measure measure = this.measureSpec;
        measure.horizontalBehavior = horizontalBehaviour;
        measure.verticalBehavior = verticalBehaviour;
        measure.horizontalDimension = width;
        measure.verticalDimension = height;
        ConstraintLayout.Measurer layoutParams = (ConstraintLayout.Measurer) measurer;
        layoutParams.measure(constraintWidget, this.measureSpec);
        constraintWidget.setWidth(this.measureSpec.measuredWidth);
        constraintWidget.setHeight(this.measureSpec.measuredHeight);
        constraintWidget.hasBaseline = this.measureSpec.hasBaseline;
        constraintWidget.setBaselineDistance(this.measureSpec.baselineDistance);
    }

    /**
     * Second sizing pass over the root's children that are still unresolved, using run dimensions
     * resolved since resolveMatchConstraints. A side counts as unknown when it is WRAP_CONTENT, or
     * match-constraint with style 1.
     */
    public final void applyWrapContent() {
        ArrayList<ConstraintWidget> children = this.root.children;
        ConstraintWidget constraintWidget;
        for (Object o : children) {
            constraintWidget = (ConstraintWidget) o;
            if (!constraintWidget.resolved) {
                DimensionBehaviour[] behaviours = constraintWidget.dimensionBehaviors;
                DimensionBehaviour horizontalBehaviour = behaviours[0];
                DimensionBehaviour verticalBehaviour = behaviours[1];
                int horizontalMatchStyle = constraintWidget.horizontalMatchStyle;
                int verticalMatchStyle = constraintWidget.verticalMatchStyle;
                boolean xUnknown = horizontalBehaviour == DimensionBehaviour.WRAP_CONTENT || (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && horizontalMatchStyle == 1);
                boolean yUnknown = verticalBehaviour == DimensionBehaviour.WRAP_CONTENT || (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && verticalMatchStyle == 1);
                boolean horizontalResolved = constraintWidget.horizontalRun.dimension.resolved;
                boolean verticalResolved = constraintWidget.verticalRun.dimension.resolved;
                // With both run dimensions known, the widget is measured at exactly those sizes
                // and marked resolved.
                if (horizontalResolved && verticalResolved) {
                    DependencyNode horizontalDimension = constraintWidget.horizontalRun.dimension;
                    DependencyNode verticalDimension = constraintWidget.verticalRun.dimension;
                    this.applyMeasure(constraintWidget, DimensionBehaviour.FIXED, horizontalDimension.value, DimensionBehaviour.FIXED, verticalDimension.value);
                    constraintWidget.resolved = true;
                } else if (horizontalResolved && yUnknown) {
                    DependencyNode horizontalDimension = constraintWidget.horizontalRun.dimension;
                    this.applyMeasure(constraintWidget, DimensionBehaviour.FIXED, horizontalDimension.value, DimensionBehaviour.WRAP_CONTENT, constraintWidget.verticalRun.dimension.value);
                    if (verticalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                        constraintWidget.verticalRun.dimension.fixedValue = constraintWidget.getHeight();
                    } else {
                        constraintWidget.verticalRun.dimension.resolve(constraintWidget.getHeight());
                        constraintWidget.resolved = true;
                    }
                } else if (verticalResolved && xUnknown) {
                    DependencyNode verticalDimension = constraintWidget.verticalRun.dimension;
                    this.applyMeasure(constraintWidget, DimensionBehaviour.WRAP_CONTENT, constraintWidget.horizontalRun.dimension.value, DimensionBehaviour.FIXED, verticalDimension.value);
                    if (horizontalBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                        constraintWidget.horizontalRun.dimension.fixedValue = constraintWidget.getWidth();
                    } else {
                        constraintWidget.horizontalRun.dimension.resolve(constraintWidget.getWidth());
                        constraintWidget.resolved = true;
                    }
                }
                // Only widgets resolved in this pass update their baseline, and only when the
                // vertical run has a baseline anchor.
                if (constraintWidget.resolved) {
                    BaselineAnchor baselineAnchor = constraintWidget.verticalRun.baseline;
                    if (baselineAnchor != null) {
                        baselineAnchor.update(constraintWidget.baselineDistance);
                    }
                }
            }
        }
    }
}
