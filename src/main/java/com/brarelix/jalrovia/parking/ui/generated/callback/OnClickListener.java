/*
 * Adapts a Listener to View.OnClickListener: each click is forwarded with the sourceId fixed at
 * construction, so one Listener can serve many views and tell them apart by id.
 */
package com.brarelix.jalrovia.parking.ui.generated.callback;

import android.view.View;

  public final class OnClickListener implements android.view.View.OnClickListener {
        final Listener mListener; final int mSourceId ; 
        public OnClickListener(Listener listener, int sourceId) {
               this.mListener = listener;
               this.mSourceId = sourceId;
        }
        @Override
        public final void onClick(android.view.View view) {
               mListener._internalCallbackOnClick(mSourceId, view);
        }

        public interface Listener {
               void _internalCallbackOnClick(int sourceId, View view);
        }
}
