/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves: where the SDK's own
 * screens would find their resources. Those screens are not here, so the package is not needed.
 */
package com.umeng.fb.util;

public class Res {
    /**
     * The name given is kept nowhere.
     */
    public static void setPackageName(String packageName) {
    }
}
