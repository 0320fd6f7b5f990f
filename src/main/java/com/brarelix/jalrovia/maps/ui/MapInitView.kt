/*
 * Hosts the map as an Android view inside Compose. The view factory creates a Stage, builds
 * options through ZentarioConfig, starts JMap initialisation with a MapInitCallback and returns
 * the stage as the view. A lifecycle observer pauses and resumes that stage's map view. The caller
 * learns the init result only through onReady or onError. ComposableLifecycle ties the observer to
 * the composition, so the observer is removed when the effect ends.
 */
package com.brarelix.jalrovia.maps.ui

import android.content.Context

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
import com.brarelix.jalrovia.maps.zentario.ZentarioConfig

import timber.log.Timber

@Composable
fun MapInitView(
    id: Int,
    hostUrl: String,
    onReady: (JController) -> Unit,
    onError: () -> Unit
) {
    val stage: Stage? = remember { null }

    // Set by the view factory so lifecycle events can pause and resume the map
    var currentStage = stage
    // Until the factory assigns currentStage it is null, so pause and resume events do nothing
    // because of the safe calls.
    ComposableLifecycle { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                currentStage?.mapView?.resumeMap()
                Timber.d("MAPS-> resume map")
            }
            Lifecycle.Event.ON_PAUSE -> {
                currentStage?.mapView?.pauseMap()
                Timber.d("MAPS-> pause map")
            }
            else -> { // Empty on purpose
            }
        }
    }

    // AndroidView calls the factory once for each view instance. Update and onRelease only log, so
    // changing id or hostUrl after the view is created does not rebuild the map.
    AndroidView(
        factory = { context: Context ->
            Timber.d("MAPS-> factory")
            Timber.d("MAPS-> id:$id host url: $hostUrl")
            currentStage = Stage(context)

            val jMapOptions =
                ZentarioConfig.createMapOptions(context, id, hostUrl, currentStage!!)

            val jMap = JMap(context, jMapOptions)
            jMap.init(MapInitCallback(currentStage!!, onReady, jMap, onError))

            currentStage!!
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            Timber.d("MAPS-> update")
        },
        onRelease = {
            Timber.d("MAPS-> release")
        }
    )
}

/**
 * Forwards the lifecycle events of [lifecycleOwner] to [onEvent] while this is in the composition.
 */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on lifecycleOwner: when the owner changes, the old effect is disposed and removes its
    // observer before a new observer is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Returned as the effect's result, so leaving the composition removes the observer from
        // the lifecycle.
        DisposableLifecycleObserver(lifecycleOwner, observer)
    }
}
