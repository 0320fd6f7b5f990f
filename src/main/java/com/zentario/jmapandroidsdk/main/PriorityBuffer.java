/*
 * Keeps its elements in a list laid out as a binary heap, where the children of index i sit at
 * 2i+1 and 2i+2 and the parent at (i-1)/2, so index 0 always holds the least element by the
 * comparator. add appends at the end and sifts up. Both removals go through removeAt, which fills
 * the gap with the last element and then restores the heap order.
 */
package com.zentario.jmapandroidsdk.main;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A binary min-heap ordered by the given comparator. remove() takes the least element;
 * remove(Object) takes out a given element (by identity) so it can be added again after its key
 * changed.
 */
public class PriorityBuffer {
    private final List<Object> heap = new ArrayList<>();
    /**
     * The comparator is raw and is given every pair of stored elements, so it must accept each
     * element ever added, or the comparison throws ClassCastException.
     */
    private final Comparator comparator;

    public PriorityBuffer(Comparator comparator) {
        this.comparator = comparator;
    }

    public int size() {
        return heap.size();
    }

    public boolean isEmpty() {
        return heap.isEmpty();
    }

    public void add(Object element) {
        heap.add(element);
        siftUp(heap.size() - 1);
    }

    public Object remove() {
        // An empty buffer gives null instead of throwing, so callers check isEmpty or test for
        // null.
        if (heap.isEmpty()) return null;
        return removeAt(0);
    }

    public boolean remove(Object element) {
        // This is a linear scan by identity (==). An equal but distinct object is not found, and
        // if the same object was added twice, only its first slot found is removed.
        for (int i = 0; i < heap.size(); i++) {
            if (heap.get(i) == element) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }

    private Object removeAt(int index) {
        Object removed = heap.get(index);
        Object last = heap.remove(heap.size() - 1);
        // When the removed slot was the last one, taking the last element off already finishes the
        // removal.
        if (index < heap.size()) {
            heap.set(index, last);
            // Both sifts are needed because the moved element may belong above or below the gap.
            // Take [1,5,2,6,7,3,4] and remove the 6 at index 3: the 4 moves into index 3, has no
            // children, and siftUp swaps it with its parent 5, giving [1,4,2,5,7,3].
            siftDown(index);
            siftUp(index);
        }
        return removed;
    }

    @SuppressWarnings("unchecked")
    private boolean less(int a, int b) {
        return comparator.compare(heap.get(a), heap.get(b)) < 0;
    }

    private void siftUp(int i) {
        while (i > 0) {
            int parent = (i - 1) / 2;
            // The test is strictly less, so an element equal to its parent stays where it is.
            if (!less(i, parent)) break;
            swap(i, parent);
            i = parent;
        }
    }

    private void siftDown(int i) {
        int n = heap.size();
        while (true) {
            // m ends as the least of the node and its children. The right child is compared
            // against m, so the smaller child wins.
            int l = 2 * i + 1, r = l + 1, m = i;
            if (l < n && less(l, m)) m = l;
            if (r < n && less(r, m)) m = r;
            if (m == i) return;
            swap(i, m);
            i = m;
        }
    }

    private void swap(int a, int b) {
        Object t = heap.get(a);
        heap.set(a, heap.get(b));
        heap.set(b, t);
    }
}
