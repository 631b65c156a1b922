/*
 * Holds a name and value for one list row; the constructor stores command as name, description as
 * value.
 */
package com.belnozo.layout;

public class LayoutRowGeneric {

	private String name;
	private String value;
	private int hidden_int;
	
	
	public LayoutRowGeneric(String command, String description){
		name = command;
		value = description;
		hidden_int = 0;
	}
	
	public String getName(){
		return name;
	}
	
	public String getValue(){
		return value;
	}
}
