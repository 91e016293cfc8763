/*
 * Solver widget that keeps child widgets in the children array, of which only the first childCount
 * entries are live. When dispatched, it adds every live child to groupOfIds and then passes each
 * one, along with solveGroup and both lists, to u.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.util.ArrayList;

public class GroupItemContainer extends SolverWidget  implements SolverHelper {
    public SolverWidget[] children = new SolverWidget[4];
    public int childCount = 0;
    public GroupItemContainer() {
    }

    public void dispatchToChildren(ArrayList<WidgetGroup> idsToSolve, int solveGroup, WidgetGroup groupOfIds) {
        for (int i = 0; i < childCount; i++) {
            groupOfIds.add(children[i]);
        }
        // All children are added to groupOfIds before any of them is passed on.
        for (int i = 0; i < childCount; i++) {
            AppCompatDelegateImpl.e.u(children[i], solveGroup, idsToSolve, groupOfIds);
        }

    }

    @Override
    public void updateConstraints(SolverWidgetContainer container) {

    }
}
