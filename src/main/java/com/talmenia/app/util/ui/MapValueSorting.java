/*
 * Compares keys by reading their values from a map it holds by reference, so that map must not
 * change while a sorted structure uses this comparator.
 */
package com.talmenia.app.util.ui;

import java.util.Comparator;
import java.util.Map;

/**
 * 按 map 中的值升序比较键；值相同时按键本身的顺序，保证不同的键不会被 TreeMap 合并。
 */
public class MapValueSorting<K> implements Comparator<K> {

    private Map<K, Integer> base;

    public MapValueSorting(Map<K, Integer> base) {
        this.base = base;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(K a, K b) {
        // Every compared key must be in base; a missing key makes get return null and the unboxing
        // throws.
        int result = base.get(a).compareTo(base.get(b));
        if (result != 0) {
            return result;
        }
        // Keys must implement Comparable; for example, equal values 3 for "b" and "a" put "a"
        // first.
        return ((Comparable<K>) a).compareTo(b);
    }
}
