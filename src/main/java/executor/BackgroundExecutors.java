/*
 * Holds a process-wide ExecutorProvider in a volatile field, set in the static block to a default
 * that builds single-thread pools whose idle thread exits after 60 seconds. The work queue is an
 * unbounded LinkedBlockingQueue, so extra tasks wait rather than being rejected.
 */
package executor;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutors {
  private static final ExecutorProvider defaultFactory = new DefaultExecutorFactory();
  private static volatile ExecutorProvider factory;

  static {
    factory = defaultFactory;
  }

  public static ExecutorProvider getFactory() {
    return factory;
  }

  private static class DefaultExecutorFactory implements ExecutorProvider {
    @Override
    public ExecutorService newExecutor(ThreadFactory factory, ThreadPriority priority) {
      // The priority argument is not passed on; threads come only from the given ThreadFactory.
      return this.createPool(1, factory, priority);
    }

    public ExecutorService createPool(int poolSize, ThreadFactory factory, ThreadPriority priority) {
      ThreadPoolExecutor exec = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
      // Let idle core threads terminate after the keep-alive time
      exec.allowCoreThreadTimeOut(true);
      // Wrapping hides the ThreadPoolExecutor, so callers cannot cast back and change its size or
      // timeout.
      return Executors.unconfigurableExecutorService(exec);
    }
  }
}
