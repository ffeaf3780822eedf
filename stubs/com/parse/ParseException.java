/* Stand-in for the Parse client (see Parse.java): the error a failed request reports. */
package com.parse;

public class ParseException extends Exception {
	public ParseException(String message) {
		super(message);
	}
}
