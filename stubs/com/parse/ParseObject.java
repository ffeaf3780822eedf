/* Stand-in for the Parse client (see Parse.java): saving an object adds one to its class's count. */
package com.parse;

import android.content.SharedPreferences;

public class ParseObject {
	private final String className;

	public ParseObject(String className) {
		this.className = className;
	}

	public void saveInBackground() {
		saveInBackground(null);
	}

	public void saveInBackground(final SaveCallback callback) {
		Parse.later(() -> {
			ParseException e = Parse.offline();
			if (e == null) {
				SharedPreferences store = Parse.store();
				store.edit().putInt(className, store.getInt(className, 0) + 1).commit();
			}
			if (callback != null) {
				callback.done(e);
			}
		});
	}
}
