package com.belrofen.sport.dataCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holder class for a Single, configured Gson Object. Use #get() to return the Gson instance.
 */
public class GsonHelper {
    /**
     * Nulls are written as explicit fields. Output carries a non-executable prefix, which Gson's
     * own fromJson skips but other parsers may not.
     */
    private static final Gson GSON = new GsonBuilder()
            // We'll serialize use nulls
            .serializeNulls()
            // Prefix the generated json with a non-executable prefix
            .generateNonExecutableJson()
            .create();

    private GsonHelper() {
    }

    public static Gson get() {
        return GSON;
    }
}
