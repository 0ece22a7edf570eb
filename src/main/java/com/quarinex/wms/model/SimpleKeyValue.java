package com.quarinex.wms.model;

/**
 * One labelled value of a preview or summary screen.
 */
public class SimpleKeyValue<K, V> {

    private final K key;
    private V value;

    public SimpleKeyValue(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
