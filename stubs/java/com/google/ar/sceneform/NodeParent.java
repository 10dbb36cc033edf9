// Stand-in for Sceneform's NodeParent (a 3D renderer, not served): what holds child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public abstract class NodeParent {
    private final List<Node> children = new ArrayList<>();

    public final List<Node> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    public final void addChild(Node child) {
        child.setParent(this);
    }

    public final void removeChild(Node child) {
        if (children.contains(child)) {
            child.setParent(null);
        }
    }

    void attach(Node child) {
        children.add(child);
    }

    void detach(Node child) {
        children.remove(child);
    }

    /** Calls consumer on each descendant, depth first. */
    public void callOnHierarchy(Consumer<Node> consumer) {
        for (Node child : getChildren()) {
            child.callOnHierarchy(consumer);
        }
    }
}
