/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: the package whose
 * resources the SDK's screens would use.
 */
package com.umeng.fb.util;

public class Res {
    private static String sPackageName;

    public static void setPackageName(String packageName) {
        sPackageName = packageName;
    }

    public static String getPackageName() {
        return sPackageName;
    }
}
