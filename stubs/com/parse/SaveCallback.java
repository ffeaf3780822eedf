/* Stand-in for the Parse client (see Parse.java): called when a save has ended, e null on success. */
package com.parse;

public interface SaveCallback {
	void done(ParseException e);
}
