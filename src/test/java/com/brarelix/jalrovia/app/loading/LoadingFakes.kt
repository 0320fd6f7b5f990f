package com.brarelix.jalrovia.app.loading

import com.brarelix.jalrovia.centerselection.presence.Center
import java.lang.reflect.Proxy

/** An interface answering [answer] by method name; anything else gets null/false/0. */
internal inline fun <reified T> fake(noinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        answer(method.name) ?: when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    } as T

/** The selected centre the presence manager answers. */
internal val riversideCenter = Center(
    "1", "riverside", "Riverside", null, null, null, null, Center.Country.NEW_ZEALAND, null, null,
    emptyList(), emptyList(), null, Center.Status.OPEN, null, null
)
