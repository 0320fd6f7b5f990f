/*
 * Lets layouts pass markdown to MarkdownContentWebView through bindMarkdown; a null value leaves
 * the current content as it is.
 */
package com.brarelix.jalrovia.velronor.ui

import androidx.databinding.BindingAdapter
import com.brarelix.jalrovia.design.MarkdownContentWebView

@BindingAdapter("bindMarkdown")
fun MarkdownContentWebView.bindMarkdown(markdown: String?) {
  markdown?.let {
    setMarkdown(it)
  }
}
