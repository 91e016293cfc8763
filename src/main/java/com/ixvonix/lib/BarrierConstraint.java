/*
 * Derives a value for h from the g values of a v5 container's children, with the container's t0
 * choosing which side to follow. d() builds the links: each included child's run lists h in its k
 * and h lists that run in l, while h lists the container's own two runs in its k and they list h
 * in l. a() then reduces the g values in h.l to one number and passes it to h.c, and e() copies
 * h.g into the widget. d() has to run before a(), because a() reads the h.l list that d() fills.
 */
package com.ixvonix.lib;

public class BarrierConstraint extends u6 {
    public BarrierConstraint(y5 widget) {
        super(widget);
    }

    @Override
    public void f() {
        this.c = null;
        this.h.b();
    }

    @Override
    public boolean k() {
        return false;
    }

    @Override
    public void a(j6 dependency) {
        // Casts b to v5 directly, unlike d() and e(), which check with instanceof first.
        v5 container = (v5) this.b;
        int mBarrierType = container.t0;
        // -1 marks that no child has been seen yet, so the first g always replaces it. With g
        // values 10, 40 and 25 and v0 of 5, t0 of 0 or 2 passes 15 and any other t0 passes 45. If
        // h.l is empty, t0 0 and 2 pass v0 minus 1 and the others pass v0.
        int targetMarginStart = -1;
        int targetMarginEnd = 0;
        for (l6 dn : this.h.l) {
            int value = dn.g;
            if (targetMarginStart == -1 || value < targetMarginStart) {
                targetMarginStart = value;
            }
            if (targetMarginEnd < value) {
                targetMarginEnd = value;
            }
        }
        if (mBarrierType == 0 || mBarrierType == 2) {
            this.h.c(targetMarginStart + container.v0);
        } else {
            this.h.c(targetMarginEnd + container.v0);
        }
    }

    @Override
    public void d() {
        y5 constraintWidget = this.b;
        if (constraintWidget instanceof v5) {
            l6 widgetRun;
            // Set before the switch, so it is true even when t0 falls outside 0 to 3 and nothing
            // gets linked.
            this.h.b = true;
            v5 container = (v5) constraintWidget;
            int mBarrierType = container.t0;
            boolean mAllowsGoneWidget = container.u0;
            switch (mBarrierType) {
                case 0:
                    this.h.e = l6.a.LEFT;
                    for (int i = 0; i < container.s0; i++) {
                        y5 child = container.r0[i];
                        // A child whose i0 is 8 is left out unless u0 is true; children left out
                        // are not in h.l and do not affect the value a() computes.
                        if (mAllowsGoneWidget || child.i0 != 8) {
                            widgetRun = child.d.h;
                            widgetRun.k.add(this.h);
                            this.h.l.add(widgetRun);
                        }
                    }
                    // The container's own two runs on this axis are linked to h, so they depend on
                    // it just as h depends on the children.
                    linkAnchor(this.b.d.h);
                    linkAnchor(this.b.d.i);
                    return;
                case 1:
                    this.h.e = l6.a.RIGHT;
                    for (int i = 0; i < container.s0; i++) {
                        y5 child2 = container.r0[i];
                        if (mAllowsGoneWidget || child2.i0 != 8) {
                            widgetRun = child2.d.i;
                            widgetRun.k.add(this.h);
                            this.h.l.add(widgetRun);
                        }
                    }
                    linkAnchor(this.b.d.h);
                    linkAnchor(this.b.d.i);
                    return;
                case 2:
                    this.h.e = l6.a.TOP;
                    for (int i = 0; i < container.s0; i++) {
                        y5 child3 = container.r0[i];
                        if (mAllowsGoneWidget || child3.i0 != 8) {
                            widgetRun = child3.e_3.h;
                            widgetRun.k.add(this.h);
                            this.h.l.add(widgetRun);
                        }
                    }
                    linkAnchor(this.b.e_3.h);
                    linkAnchor(this.b.e_3.i);
                    return;
                case 3:
                    this.h.e = l6.a.BOTTOM;
                    for (int i = 0; i < container.s0; i++) {
                        y5 child4 = container.r0[i];
                        if (mAllowsGoneWidget || child4.i0 != 8) {
                            widgetRun = child4.e_3.i;
                            widgetRun.k.add(this.h);
                            this.h.l.add(widgetRun);
                        }
                    }
                    linkAnchor(this.b.e_3.h);
                    linkAnchor(this.b.e_3.i);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void e() {
        y5 constraintWidget = this.b;
        if (constraintWidget instanceof v5) {
            // t0 0 and 1 write a0 and every other value writes b0, in line with d(), which follows
            // the d runs for 0 and 1 and the e_3 runs for 2 and 3.
            switch (((v5) constraintWidget).t0) {
                case 0:
                case 1:
                    this.b.a0 = this.h.g;
                    return;
                default:
                    this.b.b0 = this.h.g;
                    return;
            }
        }
    }

    /**
     * Links both ways: target goes into h.k and h goes into target.l, the same pairing d() makes
     * for each child but with h on the other side.
     */
    public final void linkAnchor(l6 target) {
        this.h.k.add(target);
        target.l.add(this.h);
    }
}
