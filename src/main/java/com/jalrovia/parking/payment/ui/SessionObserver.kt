/*
 * Bridges the view model and fragment: each session value starts a request with the fragment's
 * context and web view.
 */
package com.jalrovia.parking.payment.ui

import androidx.lifecycle.Observer
import com.brarelix.jalrovia.parkdentity.api.model.IframeSession
import com.jalrovia.parking.payment.model.AddPaymentWebViewModel

// Starts the web request once an iframe session is available.
internal class SessionObserver(
    val model: AddPaymentWebViewModel,
    val fragment: AddPaymentWebViewFragment,
    fragment1: AddPaymentWebViewFragment
) : Observer<IframeSession> {

    /**
     * The session itself is unused; any emission triggers a request.
     */
    override fun onChanged(session: IframeSession) =
        model.startRequest(fragment.requireContext(), fragment.webView)
}
