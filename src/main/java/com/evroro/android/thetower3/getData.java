package com.evroro.android.thetower3;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page over HTTP. The screens use it to tell whether the network really reaches the
 * outside.
 */
public class getData {
	/** Connect and read timeouts in milliseconds, kept short since the screens wait on the call. */
	private static final int TIMEOUT = 5000;

	/**
	 * Returns the page's text, or null when it can't be fetched.
	 */
	public static String get(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			try (InputStream in = con.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			} finally {
				con.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
