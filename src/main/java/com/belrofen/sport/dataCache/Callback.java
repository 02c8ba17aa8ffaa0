package com.belrofen.sport.dataCache;

/**
 * Receives a value read back from a cache class, such as a cached item list.
 */
public interface Callback<T> {
    /**
     * Receive the cached value
     *
     * @param value the cached value
     */
    void onValue(T value);
}
