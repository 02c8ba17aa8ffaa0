/*
 * Gson wrapper that maps a JSON object's "info" field to a value of type T.
 */
package com.belrofen.sport.model;

import com.google.gson.annotations.SerializedName;

public class InfoEntity<T> {
    @SerializedName("info")
    public T info;
}
