/*
 * Carries a single list index for whoever receives this event.
 */
package com.belrofen.sport.event;

public class UpdateListEvent {

    public int index;

    public UpdateListEvent(int index) {
        this.index = index;
    }
}
