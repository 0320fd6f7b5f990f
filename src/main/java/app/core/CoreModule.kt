/*
 * Wires three core services by building a concrete type behind each interface: a touch-exploration
 * observer made from a Context, an RxJava scheduler pair and a player registry. Each provide
 * method builds a fresh object on every call and keeps no state of its own.
 */
package app.core

import accessibility.ScreenLifecycleObserver
import accessibility.TouchExplorationObserver
import android.content.Context
import app.video.PlayerRegistry
import app.video.VideoPlayerManager
import com.brarelix.jalrovia.design.arch.viewmodel.SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class CoreModule {

    fun provideScreenLifecycleObserver(context: Context): ScreenLifecycleObserver {
        return TouchExplorationObserver(context)
    }

    fun provideSchedulers(): SchedulerProvider {
        return SchedulersProvider()
    }

    fun provideVideoPlayerManager(): VideoPlayerManager {
        return PlayerRegistry()
    }

    private class SchedulersProvider : SchedulerProvider {
        /**
         * Both schedulers are looked up once when the provider is built, and each getter returns
         * the same reference on every call.
         */
        private val ioScheduler = Schedulers.io()
        private val mainScheduler = AndroidSchedulers.mainThread()

        override fun getIoScheduler(): Scheduler {
            return ioScheduler
        }

        override fun getMainScheduler(): Scheduler {
            return mainScheduler
        }
    }
}
