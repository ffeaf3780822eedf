/* Stand-in for the Parse client (see Parse.java): counts the objects saved in one class. */
package com.parse;

public class ParseQuery {
	private final String className;

	public ParseQuery(String className) {
		this.className = className;
	}

	public void countInBackground(final CountCallback callback) {
		Parse.later(() -> {
			ParseException e = Parse.offline();
			callback.done(e == null ? Parse.store().getInt(className, 0) : 0, e);
		});
	}
}
