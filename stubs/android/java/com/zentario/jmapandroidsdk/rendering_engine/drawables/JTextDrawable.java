// Stand-in for the indoor-map SDK's rendering engine (the vendor SDK is not available): it is not a
// renderer. It holds what the SDK's controller gives it (layers, drawables, styles, transforms) so the
// controller's logic runs; nothing is drawn.
package com.zentario.jmapandroidsdk.rendering_engine.drawables;

import com.zentario.jmapandroidsdk.styles.JStyle;

/** A text label on a map layer. */
public class JTextDrawable extends JDrawable {
    private String text;

    public JTextDrawable(String text) {
        this.text = text;
        setStyle(new JStyle());
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
