/*
 * Routes Android view clicks to one shared Listener, tagging each click with the integer id fixed
 * at construction so the listener can tell which source fired.
 */
package com.jalrovia.parking.ui.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The view argument is passed through unchanged alongside the stored id.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, View view);
    }

}
