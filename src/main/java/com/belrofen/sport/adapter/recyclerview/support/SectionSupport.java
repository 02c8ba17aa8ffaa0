package com.belrofen.sport.adapter.recyclerview.support;

/**
 * 本类提供多表格头部布局
 *
 */
public interface SectionSupport<T> {
    /**
     * get first character for list sort
     *
     * @param itemTitle item title
     * @return first character
     */
    String getTitle(T itemTitle);

    /**
     * get header item layout id
     *
     * @return header item layout id
     */
    int sectionHeaderLayoutId();

    /**
     * header item view id for textview
     */
    int sectionTitleTextViewId();
}
