/*
 * Runs the tenth-floor escape screen: shaking the device while the stored hantei_last value is 1
 * raises a counter until the exit door image appears. A single tap on that door then awards Tower
 * points by the stored hint_flag, once the network checks pass, and moves on to EpilogueActivity.
 * Shared preferences under PREF_KEY hold the points, hint and award state read and written here.
 * The shake listener is active only between onResume and onPause, and every touch on the door
 * image is fed into a GestureDetector whose tap callback does the network and point work. The
 * options menu reopens earlier floors, and the back key needs a confirmed dialog before it leaves.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

public class TenFloorActivity extends Activity implements View.OnClickListener {

	SharedPreferences pref;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor2;

	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences parse;
	/**
	 * Starts at 0, becomes 1 once the door has appeared, which enables the tap path, and is set to
	 * -1 when an award dialog is shown.
	 */
	int flag = 0;
	/**
	 * Set to 1 only by OK in the back-key dialog; while it is 0, each back press shows the dialog
	 * again.
	 */
	int back = 0;
	ConnectivityManager cm;

	private SensorManager mSensorManager;
	private ShakeListener mShakeListener;
	/**
	 * Counts shake directions and is never reset in this class; 20 or more reveals the door.
	 */
	int shake_flag = 0;

	ParseObject EscapeObject = null;
	ParseQuery query = null;

	private ShakeListener.OnShakeListener mOnShakeListener = new ShakeListener.OnShakeListener() {

		@Override
		public void onShaked(int direction) {
			// Shakes are counted only while hantei_last is 1; any other value leaves the counter
			// unchanged.
			if (pref.getInt("hantei_last", 0) == 1) {
				// Bits 1 and 0x10 are tested separately, so a callback with both set adds 2; for
				// example, ten such callbacks take shake_flag from 0 to 20.
				if ((direction & 1) > 0) {
					shake_flag++;
					Log.v("Shaked", "shale_flag:" + shake_flag);

				}
				if ((direction & 0x10) > 0) {
					shake_flag++;
					Log.v("Shaked", "shale_flag:" + shake_flag);

				}
			}

			// 20回以上振ると出口の扉が現れる
			if (shake_flag >= 20 && pref.getInt("hantei_last", 0) == 1) {
				ImageView img = (ImageView) findViewById(R.id.imageView2);
				img.setBackgroundResource(R.drawable.door_exit);
				flag = 1;
			}
		}
	};

	private GestureDetector gesDetect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ten);

		ImageView exit = (ImageView) findViewById(R.id.imageView2);
		// Returning true consumes every touch on the door, so all events reach gesDetect and none
		// fall through to the view's default handling.
		exit.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				gesDetect.onTouchEvent(event);
				return true;
			}
		});
		ImageView kami = (ImageView) findViewById(R.id.imageView3);
		kami.setOnClickListener(this);

		// Created after the touch listener is attached, which works because the listener reads
		// gesDetect only when a touch arrives, after onCreate has returned.
		gesDetect = new GestureDetector(this, onGestureListener);

		pref = getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		editor = pref.edit();
		// Stores floor as 1 and commits at once, each time this screen is created.
		editor.putInt("floor", 1);
		editor.commit();

		cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mShakeListener = new ShakeListener();

		TextView text1 = (TextView) findViewById(R.id.textview1);
		// The point total is read only here; awards below do not refresh this text because the
		// screen is finished right after them.
		text1.setText("現在のTowerポイント：" + pref.getInt("point", 0));

	}

	public void onResume() {
		super.onResume();
		// Pairs with the unregister in onPause, so shakes are counted only while this screen is in
		// the foreground.
		mShakeListener.registerListener(mSensorManager, mOnShakeListener, true);
	}

	public void onPause() {
		super.onPause();
		mShakeListener.unregisterListener(mSensorManager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu2, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The index matches the case numbers below: 0 is 海底 and 1 to 9 are 1F to 9F. Each opens
		// its screen with hurikaeri set to 1, and this screen stays on the stack.
		final CharSequence[] items = { "海底", "1F", "2F", "3F", "4F", "5F", "6F",
				"7F", "8F", "9F" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
				.setTitle("振り返る")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
							Intent i = new Intent(getApplication(),
									AngoActivity.class);
							i.putExtra("hurikaeri", 1);
							startActivity(i);
							break;
						case 1:
							Intent inte = new Intent(getApplication(),
									Ango2Activity.class);
							inte.putExtra("hurikaeri", 1);
							startActivity(inte);
							break;
						case 2:
							Intent intent = new Intent(getApplication(),
									KanjiCrossActivity.class);
							intent.putExtra("hurikaeri", 1);
							startActivity(intent);
							break;
						case 3:
							Intent intent3 = new Intent(getApplication(),
									Ango3Activity.class);
							intent3.putExtra("hurikaeri", 1);
							startActivity(intent3);
							break;
						case 4:
							Intent intent4 = new Intent(getApplication(),
									Ango4Activity.class);
							intent4.putExtra("hurikaeri", 1);
							startActivity(intent4);
							break;
						case 5:
							Intent intent5 = new Intent(getApplication(),
									Ango5Activity.class);
							intent5.putExtra("hurikaeri", 1);
							startActivity(intent5);
							break;
						case 6:
							Intent intent6 = new Intent(getApplication(),
									ArunashiActivity.class);
							intent6.putExtra("hurikaeri", 1);
							startActivity(intent6);
							break;
						case 7:
							Intent intent7 = new Intent(getApplication(),
									Ango6Activity.class);
							intent7.putExtra("hurikaeri", 1);
							startActivity(intent7);
							break;
						case 8:
							Intent intent8 = new Intent(getApplication(),
									Ango7Activity.class);
							intent8.putExtra("hurikaeri", 1);
							startActivity(intent8);
							break;
						case 9:
							Intent intent9 = new Intent(getApplication(),
									Ango8Activity.class);
							intent9.putExtra("hurikaeri", 1);
							startActivity(intent9);
							break;

						default:
							break;
						}
					}
				});
		alertDialogBuilder.show();
		// Any menu item opens the same dialog, since the item's id is never checked.
		return true;
	}

	@Override
	public void onBackPressed() {
		// A press after OK was chosen falls through to the default back behavior and closes the
		// screen.
		if (back == 1) {
			super.onBackPressed();
			return;
		}

		new AlertDialog.Builder(this)
				.setTitle("確認")
				.setMessage(
						"もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Only OK arms the exit; dismissing the dialog another way leaves back at
						// 0.
						back = 1;
					}
				}).show();

	}

	/**
	 * Every callback except onSingleTapUp only logs and defers to the default behavior.
	 */
	private final GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.v("Gesture", "onDoubleTap");
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			Log.v("Gesture", "onDoubleTapEvent");
			return super.onDoubleTapEvent(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			Log.v("Gesture", "onDown");
			return super.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.v("Gesture", "onFling  X:" + velocityX + "Y:" + velocityY);
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Log.v("Gesture", "onLongPress");
			super.onLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			Log.v("Gesture", "onScroll");
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public void onShowPress(MotionEvent e) {
			Log.v("Gesture", "onShowPress");
			super.onShowPress(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			Log.v("Gesture", "onSingleTapConfirmed");
			return super.onSingleTapConfirmed(event);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {

			// Taps do nothing until the door has appeared and flag is 1.
			if (flag == 1) {
				Log.v("Gesture", "onSingleTapUp");
	
				// Three cases end in the same offline warning: no active network, a network that
				// is not connected, or getData.get returning null.
				NetworkInfo nInfo = cm.getActiveNetworkInfo();

				if (nInfo == null) { // データ通信状態(wifi,LTE等)を取得できなかった場合.電波のきていない地下等
					new AlertDialog.Builder(TenFloorActivity.this)
							.setTitle("警告")
							.setMessage(
									"まもなく脱出だ！\nしかし、圏外のようだ。\nエンディングで何人目の\n脱出者であるか記録をする。\nオンラインになるまで\nしばし待て。")
							.setPositiveButton("OK", null).show();
				} else {

					if (nInfo.isConnected()) { // データ通信の状態を取得可能でそれが接続状態の場合
						
						// Only a null result counts as offline; any other string lets the award
						// path continue.
						String string = getData.get("http://www.google.com");

						if (string == null) {
							new AlertDialog.Builder(TenFloorActivity.this)
									.setTitle("警告")
									.setMessage(
											"まもなく脱出だ！\nしかし、圏外のようだ。\nエンディングで何人目の\n脱出者であるか記録をする。\nオンラインになるまで\nしばし待て。")
									.setPositiveButton("OK", null).show();
						} else {

							if (flag == 1) {
								// point_flag 0 means no award has been given yet. Setting flag to
								// -1 first stops further taps from opening a second award dialog
								// before OK is pressed.
								if (pref.getInt("point_flag", 0) == 0) {
									flag = -1;
									// hint_flag selects the award: 0 gives 15, 1 gives 10, 2 gives
									// 5, and 3 gives 0. Any other value shows no dialog, and with
									// flag at -1, taps then do nothing until a shake sets flag
									// back to 1.
									switch (pref.getInt("hint_flag", 0)) {
									case 0: // ヒントなし 15:＋0
										new AlertDialog.Builder(
												TenFloorActivity.this)
												.setTitle("Towerポイント")
												.setMessage("15ポイント獲得した！")
												.setPositiveButton(
														"OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {

																// point is re-read when OK is pressed, so a stored
																// 40 becomes 55. hint_flag is reset to 0 and
																// point_flag set to 1 in the same commit, so a later
																// tap takes the direct epilogue path instead.
																int point = pref.getInt(
																		"point",
																		0); // 個数を取得
																editor = pref
																		.edit();
																editor.putInt("point", point + 15);
																editor.putInt(
																		"hint_flag",
																		0);
																editor.putInt(
																		"point_flag",
																		1);
																editor.commit();
																
																// The epilogue starts only after the commit, and
																// finish removes this screen so back does not return
																// here.
																Intent inte = new Intent(getApplication(),EpilogueActivity.class);
																startActivity(inte);
																finish(); // 前の画面終了
															}
														}).show();
										break;
									case 1: // ヒント1 10：ー５
										new AlertDialog.Builder(
												TenFloorActivity.this)
												.setTitle("Towerポイント")
												.setMessage("10ポイント獲得した！")
												.setPositiveButton(
														"OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {

																int point = pref.getInt(
																		"point",
																		0); // 個数を取得
																editor = pref
																		.edit();

																editor.putInt("point", point + 10);
																editor.putInt(
																		"hint_flag",
																		0);
																editor.putInt(
																		"point_flag",
																		1);
																editor.commit();
																
																Intent inte = new Intent(getApplication(),EpilogueActivity.class);
																startActivity(inte);
																finish(); // 前の画面終了
															}
														}).show();
										break;
									case 2: // ヒント２ 5:-10
										new AlertDialog.Builder(
												TenFloorActivity.this)
												.setTitle("Towerポイント")
												.setMessage("5ポイント獲得した！")
												.setPositiveButton(
														"OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {

																int point = pref.getInt(
																		"point",
																		0); // 個数を取得
																editor = pref
																		.edit();
																editor.putInt(
																		"point",
																		point + 5);
																editor.putInt(
																		"hint_flag",
																		0);
																editor.putInt(
																		"point_flag",
																		1);

																editor.commit();
																
																Intent inte = new Intent(getApplication(),EpilogueActivity.class);
																startActivity(inte);
																finish(); // 前の画面終了
															}
														}).show();
										break;
									case 3: // ヒント３ ０ー１５
										new AlertDialog.Builder(
												TenFloorActivity.this)
												.setTitle("Towerポイント")
												.setMessage("ポイントを獲得できなかった。")
												.setPositiveButton(
														"OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {

																int point = pref.getInt(
																		"point",
																		0); // 個数を取得
																editor = pref
																		.edit();
																// Adds 0 so this branch still resets hint_flag and
																// records point_flag exactly like the others.
																editor.putInt(
																		"point",
																		point
																				+ 0);
																editor.putInt(
																		"hint_flag",
																		0);
																editor.putInt(
																		"point_flag",
																		1);
																editor.commit();
																
																Intent inte = new Intent(getApplication(),EpilogueActivity.class);
																startActivity(inte);
																finish(); // 前の画面終了
															}
														}).show();
										break;
									default:
										break;

									}
								} else {
									// The award was already given, so the epilogue opens with no
									// points added.
									Intent inte = new Intent(getApplication(),
											EpilogueActivity.class);
									startActivity(inte);
									finish(); // 前の画面終了
								}
							}
						}

					} else {
						// 接続されていない場合
						new AlertDialog.Builder(TenFloorActivity.this)
								.setTitle("警告")
								.setMessage(
										"まもなく脱出だ！\nしかし、圏外のようだ。\nエンディングで何人目の\n脱出者であるか記録をする。\nオンラインになるまで\nしばし待て。")
								.setPositiveButton("OK", null).show();
					}
				}
			}
			// The default result is returned whichever branch ran.
			return super.onSingleTapUp(e);

		}
	};

	@Override
	public void onClick(View v) {
		// Opens LastActivity without finishing this screen, so back returns here.
		if (v.getId() == R.id.imageView3) {
			Intent inte = new Intent(getApplication(), LastActivity.class);
			startActivity(inte);
		}
	}
}
