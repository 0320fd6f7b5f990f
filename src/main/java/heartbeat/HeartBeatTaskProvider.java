/*
 * Supplies the heartbeat as a Play services Task, declared with a raw type.
 */
package heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTaskProvider {
    Task getHeartBeatTask();
}
