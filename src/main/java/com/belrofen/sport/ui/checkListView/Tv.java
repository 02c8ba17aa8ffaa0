/*
 * Holds one stream URL, set at construction and returned unchanged by getStream.
 */
package com.belrofen.sport.ui.checkListView;

public class Tv {

    private String url;

    public Tv(String url) {
        this.url = url;
    }

    public String getStream(){
        return this.url;
    }

}
