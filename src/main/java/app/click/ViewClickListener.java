package app.click;

import android.view.View;

/**
 * View OnClickListener that forwards clicks to a {@link ClickCallback} together with a fixed position.
 */

public final class ViewClickListener implements View.OnClickListener {

    final ClickCallback callback;
    /**
     * The position is fixed when the listener is built and cannot change. A view whose position
     * moves needs a new listener.
     */
    final int position;

    public ViewClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position, v);
    }

    /**
     * Receives the clicks forwarded by {@link ViewClickListener}.
     */
    public interface ClickCallback {

        void _internalCallbackOnClick(int position, View v);
    }
}
