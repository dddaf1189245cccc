/*
 * Lays out one uj2 widget, b, along the vertical axis as an i8j run. d() runs first and wires h
 * (the local start), i (end), k (baseline) and e to the widget's anchor targets. If e is already
 * set and b.a_4 holds, it fixes offsets directly through i8j.b; otherwise it records dependencies
 * through c(...) and two-way list links. a(), which takes an hw3, later fills in MATCH_CONSTRAINT
 * sizes and places h and i from what d() linked. f() and m() reset state between passes.
 */
package talnolor;

public final class VerticalRun extends i8j {

    public mw3 k;
    /**
     * Created in d() as a new hc0 wrapping this, only when b.E is set; the baseline links that
     * pass l are guarded by the same flag.
     */
    public hc0 l;

    public VerticalRun(uj2 widget) {
        super(widget);
    }

    @Override
    public final void e() {
        mw3 baseline = h;
        if (baseline.j) {
            b.b0 = baseline.g;
        }
    }

    @Override
    public final void f() {
        c = null;
        h.c();
        i.c();
        k.c();
        e.c();
        g = false;
    }

    @Override
    public final boolean k() {
        uj2.a dimensionBehavior = d;
        if (dimensionBehavior == uj2.a.MATCH_CONSTRAINT) {
            return b.s == 0;
        }
        return true;
    }

    /**
     * Runs c() on h, i and k and clears their j flags, then clears only the j flag of e; e.c() is
     * not called here, unlike in f().
     */
    public final void m() {
        g = false;
        mw3 node = h;
        node.c();
        node.j = false;
        node = i;
        node.c();
        node.j = false;
        node = k;
        node.c();
        node.j = false;
        e.j = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + b.j0;
    }

    @Override
    public final void d() {
        uj2 widget = b;
        // When widget.a_4 is set, e is given widget.k() before the e.j check below.
        if (widget.a_4) {
            e.d(widget.k());
        }
        mw3 end = i;
        mw3 start = h;
        // d is refreshed from b.U[1] only while e.j is unset; once e.j is set, the stored d is
        // reused.
        if (!e.j) {
            uj2 current = b;
            d = current.U[1];
            if (current.E) {
                l = new hc0(this);
            }
            uj2.a dimensionBehavior = d;
            if (dimensionBehavior != uj2.a.MATCH_CONSTRAINT) {
                // MATCH_PARENT inside a FIXED parent: the height is the parent's k() minus the
                // margins K and M, e.g. 800 - 16 - 24 = 760. start and end are offset from the
                // parent's h and i, end negatively, and d() returns before any anchor handling.
                if (dimensionBehavior == uj2.a.MATCH_PARENT) {
                    uj2 parent = b.V;
                    if (parent != null && parent.U[1] == uj2.a.FIXED) {
                        int height = parent.k() - b.K.e() - b.M.e();
                        i8j.b(start, parent.e.h, b.K.e());
                        i8j.b(end, parent.e.i, -b.M.e());
                        e.d(height);
                        return;
                    }
                }
                if (dimensionBehavior == uj2.a.FIXED) {
                    e.d(b.k());
                }
            }
        } else if (d == uj2.a.MATCH_PARENT) {
            uj2 current = b;
            uj2 parent = current.V;
            if (parent != null && parent.U[1] == uj2.a.FIXED) {
                i8j.b(start, parent.e.h, current.K.e());
                i8j.b(end, parent.e.i, -b.M.e());
                return;
            }
        }

        boolean dimensionResolved = e.j;
        mw3 baseline = k;
        // When e.j is set but current.a_4 is not, this block is skipped and control falls through
        // to the deferred path, where e.b(this) runs.
        if (dimensionResolved) {
            uj2 current = b;
            if (current.a_4) {
                // Anchor slots are read by index: 2 as top, 3 as bottom and 4 as baseline. The
                // checks run top-and-bottom, then top only, bottom only, baseline, then the parent
                // fallback, and the first match returns.
                nj2[] anchors = current.R;
                nj2 top = anchors[2];
                nj2 topTarget = top.f;
                if (topTarget != null && anchors[3].f != null) {
                    // With y() true, only the f offsets are written: start gets R[2].e() and end
                    // gets the negated R[3].e(). Otherwise each side is linked only if i8j.h finds
                    // a target, and both b flags are set.
                    if (current.y()) {
                        start.f = b.R[2].e();
                        end.f = -b.R[3].e();
                    } else {
                        mw3 startTarget = i8j.h(b.R[2]);
                        if (startTarget != null) {
                            i8j.b(start, startTarget, b.R[2].e());
                        }
                        mw3 endTarget = i8j.h(b.R[3]);
                        if (endTarget != null) {
                            i8j.b(end, endTarget, -b.R[3].e());
                        }
                        start.b = true;
                        end.b = true;
                    }
                    uj2 owner = b;
                    // baseline is placed c0 from start, and only when E is set; both outcomes
                    // return, so none of the later checks runs.
                    if (owner.E) {
                        i8j.b(baseline, start, owner.c0);
                        return;
                    }
                    return;
                }
                if (topTarget != null) {
                    // Top only: start is offset R[2].e() from the target and end e.g from start.
                    // If i8j.h finds no target, nothing is linked and d() still returns.
                    mw3 target = i8j.h(top);
                    if (target != null) {
                        i8j.b(start, target, b.R[2].e());
                        i8j.b(end, start, e.g);
                        uj2 owner = b;
                        if (owner.E) {
                            i8j.b(baseline, start, owner.c0);
                            return;
                        }
                    }
                    return;
                }
                nj2 bottom = anchors[3];
                if (bottom.f != null) {
                    // Bottom only mirrors the top case with negative offsets: end is offset
                    // -R[3].e() from the target and start -e.g from end.
                    mw3 target = i8j.h(bottom);
                    if (target != null) {
                        i8j.b(end, target, -b.R[3].e());
                        i8j.b(start, end, -e.g);
                    }
                    uj2 owner = b;
                    if (owner.E) {
                        i8j.b(baseline, start, owner.c0);
                        return;
                    }
                    return;
                }
                nj2 baselineAnchor = anchors[4];
                if (baselineAnchor.f != null) {
                    // Baseline anchor: baseline is linked to its target at offset 0, start at -c0
                    // from baseline, and end at e.g from start.
                    mw3 target = i8j.h(baselineAnchor);
                    if (target != null) {
                        i8j.b(baseline, target, 0);
                        i8j.b(start, baseline, -b.c0);
                        i8j.b(end, start, e.g);
                        return;
                    }
                    return;
                }
                // Fallback for a widget that is not a d18, has a parent and has no CENTER target:
                // start is offset s() from the parent's e.h.
                if (!(current instanceof d18) && current.V != null && current.i(nj2.a.CENTER).f == null) {
                    uj2 owner = b;
                    i8j.b(start, owner.V.e.h, owner.s());
                    i8j.b(end, start, e.g);
                    uj2 baselineOwner = b;
                    if (baselineOwner.E) {
                        i8j.b(baseline, start, baselineOwner.c0);
                        return;
                    }
                }
                return;
            }
        }

        // Deferred sizing for MATCH_CONSTRAINT while e is unresolved. With s == 2, e depends on
        // the parent's e.e. With s == 3, e depends on owner.d.e, unless y() holds or r is also 3.
        // Each link is two-way (into e.l and into the target's k), and start and end are added to
        // e.k.
        if (!dimensionResolved && d == uj2.a.MATCH_CONSTRAINT) {
            uj2 current = b;
            int s = current.s;
            if (s != 2) {
                if (s == 3 && !current.y()) {
                    uj2 owner = b;
                    if (owner.r != 3) {
                        mw3 otherDimension = owner.d.e;
                        e.l.add(otherDimension);
                        otherDimension.k.add(e);
                        e.b = true;
                        e.k.add(start);
                        e.k.add(end);
                    }
                }
            } else {
                uj2 parent = current.V;
                if (parent != null) {
                    mw3 parentDimension = parent.e.e;
                    e.l.add(parentDimension);
                    parentDimension.k.add(e);
                    e.b = true;
                    e.k.add(start);
                    e.k.add(end);
                }
            }
        } else {
            // Every other case hands this run to e.b(this).
            e.b(this);
        }

        // Second pass with the same order of anchor checks as the first. Most links here go
        // through c(...), with a sign of 1 or -1 and e or l as the last argument, instead of fixed
        // i8j.b offsets.
        uj2 current = b;
        nj2[] anchors = current.R;
        nj2 top = anchors[2];
        nj2 topTarget = top.f;
        if (topTarget != null && anchors[3].f != null) {
            if (current.y()) {
                start.f = b.R[2].e();
                end.f = -b.R[3].e();
            } else {
                mw3 startTarget = i8j.h(b.R[2]);
                mw3 endTarget = i8j.h(b.R[3]);
                // Both anchors and y() false: the run registers itself on each target found, and j
                // becomes CENTER.
                if (startTarget != null) {
                    startTarget.b(this);
                }
                if (endTarget != null) {
                    endTarget.b(this);
                }
                this.j = i8j.a.CENTER;
            }
            if (b.E) {
                c(baseline, start, 1, l);
            }
        } else if (topTarget != null) {
            mw3 target = i8j.h(top);
            if (target != null) {
                i8j.b(start, target, b.R[2].e());
                c(end, start, 1, e);
                if (b.E) {
                    c(baseline, start, 1, l);
                }
                // For MATCH_CONSTRAINT with b.Y > 0 and owner.d also MATCH_CONSTRAINT, e is linked
                // both ways with b.d.e, and e.a_4 is set to this.
                if (d == uj2.a.MATCH_CONSTRAINT) {
                    uj2 owner = b;
                    if (owner.Y > 0.0F) {
                        i8j horizontalRun = owner.d;
                        if (horizontalRun.d == uj2.a.MATCH_CONSTRAINT) {
                            horizontalRun.e.k.add(e);
                            e.l.add(b.d.e);
                            e.a_4 = this;
                        }
                    }
                }
            }
        } else {
            nj2 bottom = anchors[3];
            if (bottom.f != null) {
                mw3 target = i8j.h(bottom);
                if (target != null) {
                    i8j.b(end, target, -b.R[3].e());
                    // Bottom only uses sign -1, so start is linked back from end.
                    c(start, end, -1, e);
                    if (b.E) {
                        c(baseline, start, 1, l);
                    }
                }
            } else {
                nj2 baselineAnchor = anchors[4];
                if (baselineAnchor.f != null) {
                    mw3 target = i8j.h(baselineAnchor);
                    if (target != null) {
                        i8j.b(baseline, target, 0);
                        // Baseline anchor: start is linked from baseline with sign -1 through l,
                        // then end from start through e.
                        c(start, baseline, -1, l);
                        c(end, start, 1, e);
                    }
                } else if (!(current instanceof d18)) {
                    uj2 parent = current.V;
                    if (parent != null) {
                        // Fallback: start is offset s() from the parent's e.h, followed by the
                        // same Y > 0 cross-link as the top-only case.
                        i8j.b(start, parent.e.h, current.s());
                        c(end, start, 1, e);
                        if (b.E) {
                            c(baseline, start, 1, l);
                        }
                        if (d == uj2.a.MATCH_CONSTRAINT) {
                            uj2 owner = b;
                            if (owner.Y > 0.0F) {
                                i8j horizontalRun = owner.d;
                                if (horizontalRun.d == uj2.a.MATCH_CONSTRAINT) {
                                    horizontalRun.e.k.add(e);
                                    e.l.add(b.d.e);
                                    e.a_4 = this;
                                }
                            }
                        }
                    }
                }
            }
        }
        // An empty e.l sets e.c to true; a() computes MATCH_CONSTRAINT sizes only while e.c is
        // true.
        if (e.l.size() == 0) {
            e.c = true;
        }
    }

    @Override
    public final void a(hw3 dependency) {
        int runType = j.ordinal();

        // When the ordinal of j is 3, the work is handed to l(widget.K, widget.M, 1) and nothing
        // else runs.
        if (runType == 3) {
            uj2 widget = b;
            l(widget.K, widget.M, 1);
            return;
        }

        if (e.c &&
                !e.j &&
                d == uj2.a.MATCH_CONSTRAINT) {
            uj2 widget = b;
            int s = widget.s;
            if (s != 2) {
                // s == 3 needs owner.d.e resolved first. Z of -1 or 1 divides its g by Y, 0
                // multiplies, and any other value gives 0; each adds 0.5 before the int cast. With
                // g 200 and Y 1.5, Z 0 gives 300 and Z 1 gives 133.
                if (s == 3) {
                    mw3 otherDimension = widget.d.e;
                    if (otherDimension.j) {
                        int height;
                        int z = widget.Z;
                        if (z != -1) {
                            if (z == 0) {
                                height = (int) ((otherDimension.g * widget.Y) + 0.5f);
                            } else if (z != 1) {
                                height = 0;
                            } else {
                                height = (int) ((((float) otherDimension.g) / widget.Y) + 0.5f);
                            }
                        } else {
                            height = (int) ((((float) otherDimension.g) / widget.Y) + 0.5f);
                        }

                        e.d(height);
                    }
                }
            } else {
                // s == 2 scales the parent's e.g by widget.z with the same rounding, e.g. 400 *
                // 0.25 + 0.5 gives 100, but only once the parent's e.j is set.
                uj2 parent = widget.V;
                if (parent != null) {
                    mw3 parentDimension = parent.e.e;
                    if (parentDimension.j) {
                        int height = (int) ((parentDimension.g *
                                widget.z) + 0.5f);
                        e.d(height);
                    }
                }
            }
        }

        mw3 start = h;
        if (start.c) {
            mw3 end = i;
            if (end.c) {

                // Placement needs both h and i flagged c, and returns at once when h, i and e are
                // all flagged j.
                if (start.j && end.j && e.j) {
                    return;
                }

                // Each side becomes its first target's g plus its own f, and e gets the
                // difference. Targets at 0 and 400 with f 16 and -16 give 16 and 384, so e is 368.
                // get(0) is read unguarded here, so both l lists must be non-empty.
                if (!e.j &&
                        d == uj2.a.MATCH_CONSTRAINT &&
                        b.r == 0 &&
                        !b.y()) {
                    mw3 startTarget = (mw3) start.l.get(0);
                    mw3 endTarget = (mw3) end.l.get(0);

                    int startPosition = startTarget.g + h.f;
                    int endPosition = endTarget.g + i.f;
                    h.d(startPosition);
                    i.d(endPosition);
                    e.d(endPosition - startPosition);
                    return;
                }

                // With this run's a_4 equal to 1, e is capped at e.m: 300 available with e.m 120
                // gives 120, while 90 available gives 90.
                if (!e.j &&
                        d == uj2.a.MATCH_CONSTRAINT &&
                        a_4 == 1 &&
                        h.l.size() > 0 &&
                        i.l.size() > 0) {
                    mw3 startTarget = (mw3) start.l.get(0);
                    mw3 endTarget = (mw3) end.l.get(0);

                    int startPosition = startTarget.g + h.f;
                    int available = endTarget.g + i.f - startPosition;
                    int wrapValue = e.m;

                    if (available < wrapValue) {
                        e.d(available);
                    } else {
                        e.d(wrapValue);
                    }
                }

                // h is placed by bias b.g0 within the free space, and i follows at h.g + e.g. A
                // shared target forces the bias to 0.5 and ignores f. Targets 0 and 300 with f 10
                // and -10, e.g 80 and bias 0.5 give (290 - 10 - 80) * 0.5 + 10.5 = 110.5, so h is
                // 110 and i is 190.
                if (e.j &&
                        h.l.size() > 0 &&
                        i.l.size() > 0) {
                    mw3 startTarget = (mw3) start.l.get(0);
                    mw3 endTarget = (mw3) end.l.get(0);
                    int startPosition = startTarget.g;
                    int startWithMargin = h.f + startPosition;
                    int endPosition = endTarget.g;
                    int endWithMargin = i.f + endPosition;
                    float bias = b.g0;
                    if (startTarget == endTarget) {
                        bias = 0.5f;
                    } else {
                        startPosition = startWithMargin;
                        endPosition = endWithMargin;
                    }
                    h.d((int) ((endPosition - startPosition - e.g) * bias + (startPosition + 0.5f)));
                    i.d(h.g + e.g);
                }
            }
        }
    }
}
