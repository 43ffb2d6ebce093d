package app.pagestack;

import android.content.ComponentName;

import app.logging2.Transferable;

import com.google.common.collect.ImmutableList;

/**
 * One live activity of the route stack, with the trace of its own page and its child pages.
 */
public final class RouteActivity {
    public final ComponentName componentName;
    public final RouteItem page;
    public final ImmutableList<RouteItem> children;

    public RouteActivity(ComponentName componentName, RouteItem page, ImmutableList<RouteItem> children) {
        this.componentName = componentName;
        this.page = page;
        this.children = children;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public Transferable getTransferable() {
        return page != null ? page.getTransferable() : null;
    }

    public ImmutableList<RouteItem> getChildren() {
        return children;
    }
}
