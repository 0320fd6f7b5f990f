package util.longset

import androidx.compose.ui.input.pointer.v_2

// An extremely small set of longs, backed by an array.
// Does not do bounds checking. It is up to the caller to check bounds against size.
class LongSet {
	// The current size of the set.
	var size: Int = 0
		private set
	// Backing storage for the set. This may be resized and copied at any time.
	private var values: LongArray = LongArray(2)

	/**
	 * Appends at index size only when absent, so stored values stay unique. Returns false for a
	 * duplicate.
	 */
	fun add(value: Long): Boolean {
		if (!this.contains(value)) {
			this.setAt(this.size, value)
			return true
		}
		return false
	}

	fun insert(value: Long): Boolean {
		return this.add(value)
	}

	fun clear() {
		// Keeps the backing array, and old values stay there until overwritten.
		this.size = 0
	}

	operator fun contains(value: Long): Boolean {
		for (i in 0..size - 1) {
			if (this.values[i] == value) {
				return true
			}
		}
		return false
	}

	// Returns the value stored at the given index, converted by v_2.b.
	fun valueAt(index: Int): Long {
		return v_2.b(this.values[index])
	}

	// Returns whether this set is empty.
	fun isEmpty(): Boolean {
		return this.size == 0
	}

	/**
	 * Removes a value from the set; returns true if it was present.
	 */
	fun remove(value: Long): Boolean {
		for (i in 0..size - 1) {
			if (value == this.valueAt(i)) {
				this.removeAt(i)
				return true
			}
		}
		return false
	}

	fun discard(value: Long): Boolean {
		return this.remove(value)
	}

	// Removes the value at the given index.
	fun removeAt(index: Int): Boolean {
		if (index < this.size) {
			// Shifts later values left. Removing index 1 of [5, 7, 9] gives [5, 9] with size 2.
			// The old last slot is left unchanged.
			for (i in index..this.size - 1 - 1) {
				this.values[i] = this.values.get(i + 1)
			}
			this.size--
			return true
		}
		return false
	}

	fun setAt(index: Int, value: Long) {
		// Ensure backing storage is large enough.
		if (index >= values.size) {
			// Grows to at least double. With capacity 2, index 2 gives 4 and index 9 gives 10.
			// copyOf pads new slots with zero.
			values = values.copyOf(
					Math.max(index + 1, values.size * 2))
		}
		values[index] = value
		// Setting past size pulls any skipped slots into the set, with their zeros or stale
		// values. setAt never checks for duplicates.
		if (index >= size) {
			size = index + 1
		}
	}
}
