/*
 * Holds one title string, set once by the constructor, with no setter.
 */
package com.belnozo.layout;

public class LayoutRowSeparator {

	private String title;
	
	public LayoutRowSeparator(String text)
	{
		title = text;
	}
	
	public String getTitle()
	{
		return title;
	}
}
