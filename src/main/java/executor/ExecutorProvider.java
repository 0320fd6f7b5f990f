/*
 * Contract for creating an ExecutorService from a caller-supplied ThreadFactory and a thread
 * priority.
 */
package executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorProvider {
  ExecutorService newExecutor(ThreadFactory threadFactory, ThreadPriority priority);
}
