/*
 * Wraps a response whose payload sits in the inherited info field, which getdata returns.
 */
package com.belrofen.sport.model;

/**
 * A response body of the sports API, {"info": {...}}; getdata returns the "info" object, or null
 * when the body has none.
 */
public class BasicResult<T> extends InfoEntity<T> {

    public T getdata() {
        return info;
    }
}
