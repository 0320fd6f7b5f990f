/*
 * Holds a set of selected string keys as observable data and derives whether any key is selected.
 * Each add or remove replaces the whole set with a new one.
 */
package com.brarelix.jalrovia.design.arch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

class KeySelectionViewModel : MutableLiveData<Set<String>>() {

	/**
	 * Emits true only for a non-empty set; distinctUntilChanged drops repeats, so adding a second
	 * key emits nothing new.
	 */
	val hasSelection: LiveData<Boolean> = switchMap { mapToHasSelection(it) }.distinctUntilChanged()

	private fun mapToHasSelection(set: Set<String>): LiveData<Boolean> {
		return if (set.isNotEmpty()) MutableLiveData<Boolean>(true) else MutableLiveData<Boolean>(false)
	}

	init {
		// Starting with an empty set keeps add and remove from meeting a null value.
		clearSelection()
	}

	fun clearSelection() {
		value = emptySet()
	}

	fun addSelectedKey(key: String) {
		value = requireNotNull(value) { "value cannot be null" } + key
	}

	fun removeSelectedKey(key: String) {
		value = requireNotNull(value) { "value cannot be null" } - key
	}
}
