/*
 * Each chain takes its id from a static counter and collects distinct widgets. connect copies this
 * chain's widgets into another chain, stamps them with that chain's id for the given direction and
 * records it as headId. resolveChain then merges into that head when it is found in the list, and
 * removes the chain from the list if it is empty. measure loads the first widget's parent and all
 * widgets into a freshly reset solver system, solves it, records one ChainMeasure per widget and
 * returns the parent's solved extent along the orientation.
 */
package com.ixvonix.lib;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 相连的控件组
 * <br>
 * 按水平或者垂直方向相连的组件组
 */
public class WidgetChain {
    /**
     * Incremented by each constructor, so the first chain gets id 0.
     */
    public static int nextId = 0;
    public ArrayList<Widget> widgets = new ArrayList<>();
    public int chainId = -1;
    public int direction = 0;
    /**
     * Null until measure runs; replaced with a new list on each call.
     */
    public ArrayList<ChainMeasure> measures = null;
    /**
     * -1 means the chain has not been connected to another chain.
     */
    public int headId = -1;

    public WidgetChain(int direction) {
        this.chainId = nextId++;
        this.direction = direction;
    }

    /**
     * 添加控件
     * @param widget 要添加的控件
     * @return 控件已存在时返回 false
     */
    public boolean addWidget(Widget widget) {
        // The search is linear and uses equals, so adding n widgets costs on the order of n
        // squared comparisons.
        if (widgets.contains(widget)) {
            return false;
        } else {
            widgets.add(widget);
            return true;
        }
    }


    public void resolveChain(ArrayList<WidgetChain> chainList) {
        int number = widgets.size();
        // Only a chain with a head and at least one widget merges; the head is matched by chainId,
        // and connect sets headId to the same value again.
        if (headId != -1 && number > 0) {
            for (int i = 0; i < chainList.size(); i++) {
                WidgetChain chain = chainList.get(i);
                if (headId == chain.chainId) {
                    connect(direction, chain);
                }
            }
        }
        // An empty chain removes itself from the caller's list, so a caller looping over that list
        // by index must allow for it to shrink.
        if (number == 0) {
            chainList.remove(this);
        }
    }

    public int measure(SolverSystem system, int orientation) {
        int count = widgets.size();


        // With no widgets there is no parent container to read, so the size is 0.
        if (count == 0) {
            return 0;
        }
        ArrayList<Widget> widgets = this.widgets;

        // All widgets are taken to share the first widget's parent, which must be a
        // WidgetContainer.
        WidgetContainer container = (WidgetContainer) widgets.get(0).parent;
        // Resetting first leaves only this container and its widgets in the system.
        system.reset();
        container.addToSystem(system, false);
        for (int i = 0; i < widgets.size(); i++) {
            widgets.get(i).addToSystem(system, false);
        }
        // The helper runs only for the orientation being measured, and only when the container's
        // spread in that direction is positive.
        if (orientation == 0 && container.horizontalSpread > 0) {
            AppCompatDelegateImpl.e.a(container, system, widgets, 0);
        }
        if (orientation == 1 && container.verticalSpread > 0) {
            AppCompatDelegateImpl.e.a(container, system, widgets, 1);
        }
        // A failed solve is only printed; measuring goes on with whatever values the system holds.
        try {
            system.solve();
        } catch (Exception e) {
            e.printStackTrace();
        }
        measures = new ArrayList<>();
        for (int i = 0; i < widgets.size(); i++) {
            Widget widget = widgets.get(i);
            ChainMeasure chainMeasure = new ChainMeasure(widget, system, orientation);
            measures.add(chainMeasure);
        }
        // Example: a container solved to left 10 and right 250 yields 240; the system is reset
        // after the read.
        int left = 0, right = 0;
        if (orientation == 0) {
            left = system.getValue(container.left);
            right = system.getValue(container.right);
            system.reset();
        } else {
            left = system.getValue(container.top);
            right = system.getValue(container.bottom);
            system.reset();
        }
        return right - left;
    }

    public void connect(int direction, WidgetChain chain) {
        for (Widget widget : widgets) {
            chain.addWidget(widget);
            // Direction 0 sets horizontalGroup; any other value sets verticalGroup.
            if (direction == 0) {
                widget.horizontalGroup = chain.chainId;
            } else {
                widget.verticalGroup = chain.chainId;
            }
        }
        // headId is set even when this chain has no widgets to copy.
        headId = chain.chainId;
    }

    @Override
    public String toString() {
        String result;
        // For example, a vertical chain with id 3 holding widgets a and b prints "Vertical [3] < a
        // b >".
        result = (direction == 0)
                ? "Horizontal"
                : (direction == 1)
                ? "Vertical"
                : (direction == 2)
                ? "Both"
                : "Unknown";
        result += " [" + chainId + "] <";
        for (Widget widget : widgets) {
            result += " " + widget.debugName;
        }
        result += " >";
        return result;
    }

    public class ChainMeasure {

        public ChainMeasure(Widget widget, SolverSystem system, int orientation) {
            new WeakReference<Widget>(widget);
            system.getValue(widget.left);
            system.getValue(widget.top);
            system.getValue(widget.right);
            system.getValue(widget.bottom);
            system.getValue(widget.baseline);
        }
    }
}
