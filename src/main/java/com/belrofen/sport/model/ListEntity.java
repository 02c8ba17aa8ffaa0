/*
 * Holds one page of a list response. list stays null when the JSON has no "list" key.
 */
package com.belrofen.sport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * {"list": [...]}: one page of items.
 */
public class ListEntity<T> {
    @SerializedName("list")
    public List<T> list = null;

    public List<T> getList() {
        return list;
    }
}
