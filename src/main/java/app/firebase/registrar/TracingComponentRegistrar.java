/*
 * Rewraps each Firebase component from a registrar. Named components build their instances between
 * WebViewClientSetup.begin and end calls that carry the component name, and unnamed ones pass
 * through unchanged. Order is kept, so the returned list matches the registrar's.
 */
package app.firebase.registrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {

        List<Component<?>> tracingComponents = new ArrayList<>();

        for(Component component : registrar.getComponents()) {
            final String name = component.getName();

            // Named components get a factory that runs inside a trace section
            if(name != null) {
                final Component finalComponent = component;
                // The original component is captured first because the loop variable is reassigned
                // below; the lambda must call the old factory, not the wrapped one, or it would
                // call itself.
                Component traceInstrumentedComponent = component.withFactory(container -> runWithTrace(name, finalComponent, container));
                component = traceInstrumentedComponent;
            }

            tracingComponents.add(component);
        }

        return tracingComponents;
    }

    private static Object runWithTrace(String name, Component component, ComponentContainer container) {
        try {
            WebViewClientSetup.begin(name);
            return component.getFactory().create(container);
        } finally {
            // end runs even when the factory throws, so every begin gets its matching end.
            WebViewClientSetup.end();
        }
    }
}
