// Stand-in for Sceneform's ViewRenderable (a 3D renderer, not served): an Android view placed in the scene; the view itself is inflated and kept.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    public enum HorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum VerticalAlignment { BOTTOM, CENTER, TOP }

    private final View view;
    private final ViewSizer sizer;

    private ViewRenderable(View view, ViewSizer sizer) {
        this.view = view;
        this.sizer = sizer;
        materials.add(Material.builder().build().join());
        setCollisionShape(new Box(sizer.getSize(view), Vector3.zero()));
    }

    public View getView() {
        return view;
    }

    public ViewSizer getSizer() {
        return sizer;
    }

    @Override
    public ViewRenderable makeCopy() {
        return new ViewRenderable(view, sizer);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private View view;
        private Context context;
        private int layoutId;
        /**
         * The default here is a fixed width of one metre; Sceneform's default sizer converts the
         * view's dp size to metres.
         */
        private ViewSizer sizer = new FixedWidthViewSizer(1);

        public Builder setView(Context context, View view) {
            this.view = view;
            return this;
        }

        public Builder setView(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
            return this;
        }

        public Builder setSizer(ViewSizer sizer) {
            this.sizer = sizer;
            return this;
        }

        /**
         * Both alignment setters ignore their argument in this stub, while Sceneform uses them to
         * place the view relative to its node.
         */
        public Builder setHorizontalAlignment(HorizontalAlignment alignment) {
            return this;
        }

        public Builder setVerticalAlignment(VerticalAlignment alignment) {
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            if (view == null && context != null) {
                view = LayoutInflater.from(context).inflate(layoutId, null);
            }
            if (view == null) {
                CompletableFuture<ViewRenderable> failed = new CompletableFuture<>();
                failed.completeExceptionally(new IllegalStateException("ViewRenderable has no view"));
                return failed;
            }
            return CompletableFuture.completedFuture(new ViewRenderable(view, sizer));
        }
    }
}
