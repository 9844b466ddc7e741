package app.core;

import android.graphics.RenderNode;

/**
 * Creates an Android RenderNode with the given name, a new one on each call.
 */
public abstract class RenderNodes {
    public static RenderNode createRenderNode(String str) {
        return new RenderNode(str);
    }
}
