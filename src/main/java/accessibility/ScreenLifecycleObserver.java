/*
 * Lifecycle observer that also hands out a lifecycle as LiveData.
 */
package accessibility;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;

public interface ScreenLifecycleObserver extends DefaultLifecycleObserver {

  public LiveData getLifecycle();
}
