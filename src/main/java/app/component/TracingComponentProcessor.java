/*
 * Rewrites a registrar's component list so that every component with a non-null name has its
 * factory wrapped in a trace section named after it. Unnamed components pass through unchanged,
 * and the returned list keeps the registrar's order.
 */
package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps every named component so that its creation is traced.
 */
public class TracingComponentProcessor implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> components = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                Component c = component;
                // The original component is kept in c because the loop variable is reassigned
                // here, so the lambda cannot refer to it.
                component = component.withFactory((container) ->
                {
                    try {
                        TraceSection.begin(name);
                        return c.getFactory().create(container);

                    }   finally {
                        // end() sits in finally so the section is closed even when the factory
                        // throws.
                        TraceSection.end();
                    }
                });
            }
            components.add(component);
        }
        return components;
    }
}
