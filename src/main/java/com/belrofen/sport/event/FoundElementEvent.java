/*
 * Carries a found flag and an index for whoever receives this event.
 */
package com.belrofen.sport.event;

public class FoundElementEvent {

    public boolean found;
    public int index;

    public FoundElementEvent(boolean found, int index) {
        this.found = found;
        this.index = index;
    }
}
