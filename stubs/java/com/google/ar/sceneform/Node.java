// Stand-in for Sceneform's Node (a 3D renderer, not served): a scene node: its transform in its parent, children, renderable and light; nothing is drawn.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Light;
import com.google.ar.sceneform.rendering.Renderable;
import com.google.ar.sceneform.rendering.RenderableInstance;
import java.util.function.Consumer;

/**
 * Keeps parent, transform and flags in plain fields and works out world values by walking up the
 * parent chain on every call. No change reaches a renderer, and no tap or transform listeners are
 * kept.
 */
public class Node extends NodeParent {
    private String name = "Node";
    private NodeParent parent;
    private Vector3 localPosition = Vector3.zero();
    private Quaternion localRotation = Quaternion.identity();
    private Vector3 localScale = Vector3.one();
    private boolean enabled = true;
    private boolean selectable = true;
    private RenderableInstance renderableInstance;
    private Light light;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NodeParent getParent() {
        return parent;
    }

    public void setParent(NodeParent parent) {
        if (this.parent == parent) {
            return;
        }
        if (this.parent != null) {
            this.parent.detach(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.attach(this);
        }
    }

    public Scene getScene() {
        NodeParent p = parent;
        while (p instanceof Node) {
            p = ((Node) p).parent;
        }
        return p instanceof Scene ? (Scene) p : null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /** Turning a node on or off calls onActivate or onDeactivate. */
    public void setEnabled(boolean enabled) {
        // Activation here follows the enabled flag alone. A node never added to a scene still gets
        // onActivate, and adding or removing a node calls neither. Sceneform calls them whenever
        // the node becomes active or inactive, scene membership included.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            onActivate();
        } else {
            onDeactivate();
        }
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    /** Enabled, and so are all its parents up to a scene. */
    public boolean isActive() {
        return enabled && (parent instanceof Scene || (parent instanceof Node && ((Node) parent).isActive()));
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = new Quaternion(rotation).normalized();
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    private Node parentNode() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Vector3 getWorldScale() {
        Node p = parentNode();
        if (p == null) {
            return getLocalScale();
        }
        Vector3 s = p.getWorldScale();
        return new Vector3(s.x * localScale.x, s.y * localScale.y, s.z * localScale.z);
    }

    public Quaternion getWorldRotation() {
        Node p = parentNode();
        return p == null ? getLocalRotation() : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = parentNode();
        setLocalRotation(p == null ? rotation : Quaternion.multiply(p.getWorldRotation().inverted(), rotation));
    }

    public Vector3 localToWorldPoint(Vector3 point) {
        Vector3 s = getWorldScale();
        Vector3 scaled = new Vector3(point.x * s.x, point.y * s.y, point.z * s.z);
        return Vector3.add(Quaternion.rotateVector(getWorldRotation(), scaled), getWorldPosition());
    }

    public Vector3 worldToLocalPoint(Vector3 point) {
        Vector3 r = Quaternion.rotateVector(getWorldRotation().inverted(), Vector3.subtract(point, getWorldPosition()));
        Vector3 s = getWorldScale();
        return new Vector3(r.x / s.x, r.y / s.y, r.z / s.z);
    }

    public Vector3 getWorldPosition() {
        Node p = parentNode();
        return p == null ? getLocalPosition() : p.localToWorldPoint(localPosition);
    }

    public void setWorldPosition(Vector3 position) {
        Node p = parentNode();
        setLocalPosition(p == null ? position : p.worldToLocalPoint(position));
    }

    public Vector3 getForward() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
    }

    public Vector3 getLookDirection() {
        return getForward();
    }

    /** Turns the node so its forward axis points along direction. */
    public void setLookDirection(Vector3 direction) {
        setLookDirection(direction, Vector3.up());
    }

    public void setLookDirection(Vector3 direction, Vector3 upDirection) {
        setWorldRotation(Quaternion.lookRotation(direction, upDirection));
    }

    public Renderable getRenderable() {
        return renderableInstance == null ? null : renderableInstance.getRenderable();
    }

    public RenderableInstance setRenderable(Renderable renderable) {
        if (renderableInstance != null) {
            renderableInstance.destroy();
        }
        renderableInstance = renderable == null ? null : new RenderableInstance(this, renderable);
        return renderableInstance;
    }

    public RenderableInstance getRenderableInstance() {
        return renderableInstance;
    }

    public Light getLight() {
        return light;
    }

    public void setLight(Light light) {
        this.light = light;
    }

    @Override
    public void callOnHierarchy(Consumer<Node> consumer) {
        consumer.accept(this);
        super.callOnHierarchy(consumer);
    }

    /** Called once a frame while the node is active. */
    public void onUpdate(FrameTime frameTime) {
    }

    public boolean onTouchEvent(HitTestResult hitTestResult, MotionEvent motionEvent) {
        return false;
    }

    /** Runs onUpdate on this node and its active children. */
    void dispatchUpdate(FrameTime frameTime) {
        if (!enabled) {
            return;
        }
        onUpdate(frameTime);
        for (Node child : getChildren()) {
            child.dispatchUpdate(frameTime);
        }
    }
}
