/*
 * Lets an adapter choose a view type per item and map each type to a layout id.
 */
package com.belrofen.sport.adapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
