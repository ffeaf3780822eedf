package com.evroro.android.thetower3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests do as a player: open screens as the game opens them, tap, read dialogs. */
class Game {

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		opened.put(controller.get(), controller);
		return controller.get();
	}

	private static final Map<Activity, ActivityController<?>> opened = new HashMap<>();

	/** The player leaves the screen: it is paused, stopped and destroyed. */
	static void leave(Activity screen) {
		opened.remove(screen).pause().stop().destroy();
	}

	/** Opens the screen that from started last, with the intent it built; checks its class. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static void type(Activity screen, int[] boxes, String... texts) {
		for (int i = 0; i < texts.length; i++) {
			((EditText) screen.findViewById(boxes[i])).setText(texts[i]);
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A touch at (x, y) at the given time, in milliseconds, handed to the view. */
	static void touch(View view, int action, long time, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Idles the main looper in real time until done holds, for the screens that run a Timer. */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper's clock run, for the screens that type their text. */
	static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void ok() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferenceTest", Context.MODE_PRIVATE);
	}

	private static ServerSocket web;

	/**
	 * Connected, and the pages the game fetches come from a local server that the JVM's proxy
	 * points at. It answers every request with a small page.
	 */
	static void online() throws IOException {
		if (web == null) {
			web = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
			Thread server = new Thread(() -> {
				while (true) {
					try (Socket client = web.accept()) {
						BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
						while (!request.readLine().isEmpty()) {
						}
						client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok".getBytes("UTF-8"));
					} catch (IOException e) {
						return;
					}
				}
			});
			server.setDaemon(true);
			server.start();
		}
		proxy(web.getLocalPort());
	}

	private static void connected() {
		shadowOf(connectivity()).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED));
	}

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Connected, but no page can be fetched: the proxy is a closed port. */
	static void unreachable() throws IOException {
		try (ServerSocket closed = new ServerSocket(0)) {
			proxy(closed.getLocalPort());
		}
	}

	private static void proxy(int port) {
		connected();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void offline() {
		shadowOf(connectivity()).setActiveNetworkInfo(null);
	}
}
