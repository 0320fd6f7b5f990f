/*
 * Hosts a third-party map inside Compose. An AndroidView factory builds a Stage, derives map
 * options from the id and host URL, and wraps them in a JMap. It then starts the map's
 * initialisation, whose callback reports either a controller or an error message to the caller.
 * The same Stage is stored in a local variable that a lifecycle observer reads, so host resume and
 * pause events reach the stage's map view once the factory has run. LifecycleEventEffect registers
 * that observer on the current lifecycle owner and removes it when the composable leaves or the
 * owner changes.
 */
package com.brarelix.jalrovia.maps.ui

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zentario.jmapandroidsdk.jcontroller.JController
import com.zentario.jmapandroidsdk.jmap.JMap
import com.zentario.jmapandroidsdk.rendering_engine.Stage
import map.MapOptionsFactory
import timber.log.Timber

@Composable
fun MapHost(
    id: Int,
    hostUrl: String,
    onReady: (JController) -> Unit,
    onNotReady: (String) -> Unit
) {

    // Holds the stage created by the factory so lifecycle events can pause and resume its map
    var stage: Stage? = remember { null }

    LifecycleEventEffect() { _, event ->
        when (event){
            // Until the factory has assigned stage, this branch and the pause branch only log,
            // because the safe calls skip the map view.
            Lifecycle.Event.ON_RESUME -> {
                stage?.mapView?.resumeMap()
                Timber.d("MAPS-> resume map")
            }
            Lifecycle.Event.ON_PAUSE -> {
                stage?.mapView?.pauseMap()
                Timber.d("MAPS-> pause map")
            }
            else -> {
                // noop
            }
        }
    }

    AndroidView (
        factory = { ctx ->
            Timber.d("MAPS-> factory")
            Timber.d("MAPS-> id:$id host url: $hostUrl")
            Stage(ctx)
                .apply {
                    // Stored first, so from here on the lifecycle handler above can reach this
                    // stage's map view.
                    stage = this
                    val map = MapOptionsFactory.instance.createMapOptions(
                        id,
                        hostUrl,
                        this
                    ).run {
                        JMap(ctx, this)
                    }
                    // The result arrives later through MapInitCallback, so onReady or onNotReady
                    // is invoked from there rather than from this factory.
                    map.init(MapInitCallback(map, this, onReady, onNotReady))
                }
        },
        modifier = Modifier
            .fillMaxSize(),
        update = {
            Timber.d("MAPS-> update")
        },
        onRelease = {
            Timber.d("MAPS-> release")
        }

    )
}

@Composable
fun LifecycleEventEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // If `lifecycleOwner` changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner) {
        // Create an observer that forwards lifecycle events to onEvent
        val observer = LifecycleEventObserver { owner, event ->
            onEvent(owner, event)
        }
        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Passes JMap's init outcome to the composable's lambdas. On success it makes the stage's map view
 * visible before handing the map's controller to onReady. On failure it passes the SDK message
 * straight through.
 */
private class MapInitCallback(
    private val map: JMap,
    private val stage: Stage,
    private val onReady: (JController) -> Unit,
    private val onNotReady: (String) -> Unit
) : JMap.OnMapInitCallback {
    override fun onError(message: String) {
        Timber.d("MAPS-> map init onError - $message")
        onNotReady.invoke(message)
    }

    override fun onReady() {
        Timber.d("MAPS-> map init onReady")
        stage.mapView.visibility = View.VISIBLE
        onReady.invoke(map.controller)
    }
}
