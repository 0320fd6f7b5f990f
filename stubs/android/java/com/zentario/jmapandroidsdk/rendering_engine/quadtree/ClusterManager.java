// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.quadtree;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Groups nearby labels when clustering is on; holds the items given to it. */
public class ClusterManager<T> {
    private final List<T> items = new ArrayList<>();

    public ClusterManager(Context context, Object owner) {
    }

    public void addItem(T item) { items.add(item); }
    public void clearItems() { items.clear(); }
    public boolean isClusterClear() { return items.isEmpty(); }
}
