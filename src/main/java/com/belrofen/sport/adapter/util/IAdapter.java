package com.belrofen.sport.adapter.util;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.belrofen.sport.adapter.item.AdapterItem;

import java.util.List;

/**
 * for update data
 *
 */
public interface IAdapter<T> {

    /**
     * 得到指定的Item的position值
     */
    int getCurrentPosition();

    /**
     * 为item提供一个值计算逻辑的处理的逻辑处理
     */
    @Keep
    @NonNull
    Object getConvertedData(T data, Object type);


    /**
     * 根据对应 类型创建 Item
     */
    @Keep
    @NonNull
    AdapterItem createItem(Object type);


    /**
     * 得到当前类型
     */
    Object getItemType(T item);


    /**
     * 设置相关数据
     */
    void setData(@NonNull List<T> data);

    /**
     * 获取当前显示的数据集
     */
    List<T> getData();

    /**
     * 通知改变数据
     */
    void notifyDataSetChanged();

}
