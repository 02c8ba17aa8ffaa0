package com.belrofen.sport.helper;

/**
 * Holds the title, content, image URL and target URL of one share.
 */
public class ShareItem {

    public String TITLE;

    public String CONTENT;

    public String IMAGE_URL;

    public String TARGET_URL;
}
