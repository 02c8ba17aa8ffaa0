/*
 * Holds a developer key as a compile-time string constant.
 */
package com.belrofen.sport.api;

public class DeveloperKey {
    public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
