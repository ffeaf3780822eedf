/* Stand-in for the Parse client (see Parse.java): called with the count, e null on success. */
package com.parse;

public interface CountCallback {
	void done(int count, ParseException e);
}
