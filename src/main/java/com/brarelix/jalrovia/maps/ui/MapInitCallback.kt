/*
 * Receives the result of JMap.init. On failure it logs the message and calls onError. On success
 * it makes the stage's map view visible, then passes the map's controller to onReady.
 */
package com.brarelix.jalrovia.maps.ui

import android.view.View

import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jmap.JMap
import com.zentario.jmapandroidsdk.rendering_engine.Stage

import timber.log.Timber

class MapInitCallback(
    private val stage: Stage,
    private val onReady: (JController) -> Unit,
    private val map: JMap,
    private val onError: () -> Unit
) :
    JMap.OnMapInitCallback {
    override fun onError(message: String) {
        Timber.d("MAPS-> map init onError - $message")
        onError.invoke()
    }

    override fun onReady() {
        Timber.d("MAPS-> map init onReady")
        // after initialising, the stage mapView should be set to View.VISIBLE
        stage.mapView.visibility = View.VISIBLE
        // The controller is read only after init reports ready, and the view is already visible
        // when onReady runs.
        val controller = map.controller
        onReady.invoke(controller)
    }
}
