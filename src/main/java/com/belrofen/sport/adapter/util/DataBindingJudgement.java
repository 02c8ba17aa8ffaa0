/*
 * Records once, when the class loads, whether Android data binding is present on the classpath.
 */
package com.belrofen.sport.adapter.util;

/**
 * 本类提供DataBinding协助处理扩展
 *
 */

public class DataBindingJudgement {

    public static final boolean SUPPORT_DATABINDING;

    static {
        boolean temp;
        try {
            // If this class is absent, ClassNotFoundException is thrown and the flag ends up
            // false.
            Class.forName("android.databinding.ObservableList");
            temp = true;
        } catch (ClassNotFoundException e) {
            temp = false;
        }
        SUPPORT_DATABINDING = temp;
    }
}
