/*
 * Holds the base model for a feed tile: its ordering and relevance data, the factory that renders
 * it, where a click navigates, and its analytics parameters. Whoever owns the tile sets
 * onTileActionListener. Calls to sendTileAction forward to that listener, and dispose clears it,
 * so any later actions are dropped. The nested NavDestination2 subclasses do the navigation with a
 * given activity and NavController and then run their optional callback. Equality compares only a
 * fixed subset of fields.
 */
package com.brarelix.jalrovia.tile.model

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.offer.ImpressionEvent2
import app.ui.helpers.openInBrowser
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.tile.ui.TileViewHolderFactory
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDateTime

abstract class Tile : Disposable {

    /**
     * This value is compared first in equals and is the seed of hashCode. Changing it while a tile
     * is stored in a hashed collection makes that tile impossible to find.
     */
    internal var providerOrder: Int = 0

    abstract val groupIdentifier: TileGroupIdentifier
    open val important: Boolean = false

    open val relevantDate: LocalDateTime? = null
    open val relevanceScore: Double = 0.0

    open val collapseIdentifier: String? = null
    abstract val viewHolderFactory: TileViewHolderFactory
    open val navDestination: NavDestination2 = NoOpNavDestination()

    /**
     * While this is null, sendTileAction does nothing.
     */
    internal var onTileActionListener: ((TileAction) -> Unit)? = null

    open val correlationId: String? = null

    open val containsPersonalInfo: Boolean = false

    open val params: Map<ParameterName, Any?> = mapOf()
    open val impressionEvents: List<ImpressionEvent2>? = null

    open val clickUrl: String? = null

    open val squareImageUrl: String? = null
    open val videoUrl: String? = null
    private val defaultGroupIdentifier = TileGroupIdentifier.DEFAULT

    override fun isDisposed() = true

    /**
     * Clearing the listener releases the tile's reference to its receiver, so later sendTileAction
     * calls are ignored.
     */
    override fun dispose() {
        onTileActionListener = null
    }

    fun sendTileAction(tileAction: TileAction) {
        onTileActionListener?.invoke(tileAction)
    }

    open fun onResume() {
    }

    open fun onDestroyView() {
    }

    /**
     * Both objects must have the same runtime class. params, impressionEvents, clickUrl,
     * correlationId and the media URLs are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Tile
        if (providerOrder != other.providerOrder) return false
        if (important != other.important) return false
        if (relevantDate != other.relevantDate) return false
        if (relevanceScore != other.relevanceScore) return false
        if (collapseIdentifier != other.collapseIdentifier) return false
        if (viewHolderFactory != other.viewHolderFactory) return false
        if (navDestination != other.navDestination) return false
        return true
    }

    /**
     * Combines the same seven fields that equals checks, using a multiplier of 31, so equal tiles
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = providerOrder
        result = 31 * result + important.hashCode()
        result = 31 * result + (relevantDate?.hashCode() ?: 0)
        result = 31 * result + relevanceScore.hashCode()
        result = 31 * result + (collapseIdentifier?.hashCode() ?: 0)
        result = 31 * result + viewHolderFactory.hashCode()
        result = 31 * result + navDestination.hashCode()
        return result
    }

    /**
     * The default is plain equals; subclasses can override it to compare more content.
     */
    open fun isContentEqual(other: Any?): Boolean = equals(other)

    class NavIdDestination(
        @IdRes private val destinationId: Int,
        private val args: Bundle? = null,
        callback: (() -> Unit)? = null
    ) : NavDestination2(callback) {

        override fun navigate(activity: FragmentActivity, navController: NavController) {
            // Navigates by destination id, passing args, which may be null, unchanged.
            navController.navigate(destinationId, args)
            callback?.invoke()
        }
    }

    class NavUriDestination(
        private val uri: Uri,
        callback: (() -> Unit)?
    ) : NavDestination2(callback) {

        override fun navigate(activity: FragmentActivity, navController: NavController) {
            // Navigate in-app when the graph handles the deep link, otherwise open it outside the app
            val navigationFlow = navController.graph.firstOrNull {
                // Checks each node the graph iterates for a deep link that matches this uri.
                it.hasDeepLink(uri)
            }

            if (navigationFlow != null) {
                navController.navigate(uri)
            } else {
                activity.openInBrowser(uri)
            }
            // The callback runs after either branch, in-app or browser.
            callback?.invoke()
        }

        /**
         * Only the uri is compared, so two destinations that differ only in callback are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as NavUriDestination

            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            return uri.hashCode()
        }
    }

    /**
     * Holds the callback that every subclass invokes after it finishes its own navigation step.
     */
    abstract class NavDestination2(
        val callback: (() -> Unit)?
    ) {
        abstract fun navigate(activity: FragmentActivity, navController: NavController)
    }

    class NoOpNavDestination(
        callback: (() -> Unit)? = null
    ) : NavDestination2(callback) {
        override fun navigate(activity: FragmentActivity, navController: NavController) {
            // Nothing is navigated; only the callback runs, so a tile with the default destination
            // can still react to a click.
            callback?.invoke()
        }
    }
}
