/*
 * Publishes touch-exploration on/off changes as one-shot Events through LiveData, tied to a screen
 * lifecycle. onCreate calls start, which registers a listener on the lazily obtained
 * AccessibilityManager that wraps each reported state in an Event. onDestroy calls stop, which
 * removes that same listener. Nothing is posted until the system reports a change, so observers
 * get no value for the state at start.
 */
package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import app.ui.helpers.AccessibilityAnnouncer

class TouchExplorationObserver(private val context: Context) : ScreenLifecycleObserver {

    private var touchExplorationListener: AccessibilityManager.TouchExplorationStateChangeListener? = null
    private val stateLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * If this is null, start and stop register and remove nothing, and no event is ever posted.
     */
    private val accessibilityManager: AccessibilityManager? by lazy {
        AccessibilityAnnouncer.getAccessibilityManager(context)
    }

    /** Events of whether touch exploration (a screen reader) is on. */
    override fun getLifecycle(): LiveData<Event<Boolean>> = stateLiveData

    fun start() {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            stateLiveData.value = Event(enabled)
        }
        // Kept so that stop can remove the same listener instance; clearing it afterwards makes a
        // second stop do nothing.
        touchExplorationListener = listener

        accessibilityManager?.addTouchExplorationStateChangeListener(listener)
    }

    fun stop() {
        touchExplorationListener?.let {
            accessibilityManager?.removeTouchExplorationStateChangeListener(it)
        }
        touchExplorationListener = null
    }

    override fun onCreate(owner: LifecycleOwner) {
        start()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
    }
}
