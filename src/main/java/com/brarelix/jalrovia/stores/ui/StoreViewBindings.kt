/*
 * Data binding adapters that map layout attributes onto the map tile's click callbacks and
 * markdown content. A null markdown value leaves the current content unchanged.
 */
package com.brarelix.jalrovia.stores.ui

import androidx.databinding.BindingAdapter
import com.brarelix.jalrovia.design.MarkdownContentWebView
import com.brarelix.jalrovia.stores.MappingTileView

@BindingAdapter("onMapClick")
fun MappingTileView.bindOnMapClick(onClick: (() -> Unit)?) {
  onMapClick = onClick
}

@BindingAdapter("onStoresClick")
fun MappingTileView.bindOnStoresClick(onClick: (() -> Unit)?) {
  onStoresClick = onClick
}

@BindingAdapter("markdown")
fun MarkdownContentWebView.bindMarkdown(markdown: String?) {
  markdown?.let { setMarkdown(it) }
}
