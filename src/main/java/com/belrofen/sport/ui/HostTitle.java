/*
 * Lets a component ask whatever hosts it to show a given title string.
 */
package com.belrofen.sport.ui;

public interface HostTitle {

	void setTitle(String title);
}
