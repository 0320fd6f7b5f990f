package com.brarelix.jalrovia.app

import android.app.Application
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/** Hands Hilt the app's component, without JalroviaApp's start-up. */
class ComponentApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy {
        DaggerAppComponent.builder().applicationContextModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = component

    companion object {
        /** The component [app]'s screens are injected from: ComponentApp's own, else a fresh one on [app]'s context. */
        internal fun componentOf(app: Application): DaggerAppComponent.SingletonC =
            (app as? ComponentApp)?.component as? DaggerAppComponent.SingletonC
                ?: DaggerAppComponent.builder().applicationContextModule(ApplicationContextModule(app)).build()
                    as DaggerAppComponent.SingletonC
    }
}
