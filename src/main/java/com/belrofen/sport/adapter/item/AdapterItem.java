/*
 * Contract for a list row that names its layout resource, finds child views under a root view,
 * sets listeners, and fills itself from a model and position.
 */
package com.belrofen.sport.adapter.item;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {


    /**
     * 返回布局的id
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * 绑定得到view
     */
    void bindViews(View root);

    /**
     * 设置每个item的监听事件
     */
    void setViews();

    /**
     * 处理数据
     */
    void handleData(T model, int position);

}
