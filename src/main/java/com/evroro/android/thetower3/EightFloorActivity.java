/*
 * Runs the eighth-floor screen. onCreate reads the "hantei7" extra to choose between two states:
 * the door image shown open and clickable, or only imageView3 clickable. It also saves a floor
 * value and shows the stored point total. Tapping imageView3 opens Ango7Activity. Tapping the open
 * door shows a dialog whose OK adds points based on "hint_flag", resets that flag and opens
 * NineFloorActivity. Back exits only after a dialog's OK has first armed the back flag.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

// ８階フロアのアクティビティクラス
public class EightFloorActivity extends Activity implements View.OnClickListener {
	/**
	 * Every read and write goes through this preferences file. editor is reassigned from
	 * pref.edit() before each batch of writes.
	 */
	SharedPreferences pref;
	SharedPreferences parse;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor2;
	private static final String PREF_KEY = "preferenceTest";

	ConnectivityManager cm;
	NetworkInfo nInfo;
	int flag = 0;

	// Backキー押下フラグ
	int back = 0;
	ParseObject EscapeObject = null;
	ParseQuery query = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.eight);

		//	画像設定
		//	前の画面から値を受け取り、扉を開くかどうかを決めている
		if (getIntent().getIntExtra("hantei7", 0) == 1) {
			ImageView door = (ImageView) findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		} else {
			ImageView kami = (ImageView) findViewById(R.id.imageView3);
			kami.setOnClickListener(this);
		}

		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		editor = pref.edit();
		// commit writes synchronously, so the floor value is saved before this method returns.
		editor.putInt("floor", 3);
		editor.commit();

		// コンテキスト関連
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// ポイントを表示する
		TextView text1 = (TextView) findViewById(R.id.textview1);
		// Shows 0 when no "point" value has been stored yet.
		text1.setText("現在のTowerポイント：" + pref.getInt("point", 0));
	}

	@Override
	public void onBackPressed() {
		// Back2回押下で終了
		if (back == 1) {
			super.onBackPressed();
			return;
		}

		new AlertDialog.Builder(EightFloorActivity.this).setTitle("確認")
				.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								back = 1;
							}
						}).show();
	}

	// クリック時の挙動
	public void onClick(View v) {

		if (v.getId() == R.id.imageView3) {
			Intent inte = new Intent(this.getApplication(), Ango7Activity.class);
			startActivity(inte);
			// finish removes this screen, so Back from the next screen does not return here.
			finish();
		} else if (v.getId() == R.id.imageView2) {

			// ポイントを追加する
			switch (pref.getInt("hint_flag", 0)) {
			case 0:
				new AlertDialog.Builder(EightFloorActivity.this)
						.setTitle("Towerポイント")
						.setMessage("15ポイント獲得した！")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// The total is read when OK is tapped, not when the door
										// was clicked.
										int point = pref.getInt("point", 0);
										editor = pref.edit();
										editor.putInt("point", point + 15);
										// Resets the flag to 0, so the next award starts from the
										// full reward unless the flag is raised again.
										editor.putInt("hint_flag", 0);
										editor.commit();
										Intent inte = new Intent(
												getApplication(),
												NineFloorActivity.class);
										startActivity(inte);
										finish();

									}
								}).show();
				break;
			case 1:
				new AlertDialog.Builder(EightFloorActivity.this)
						.setTitle("Towerポイント")
						.setMessage("10ポイント獲得した！")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										int point = pref.getInt("point", 0);
										editor = pref.edit();
										editor.putInt("point", point + 10);
										editor.putInt("hint_flag", 0);
										editor.commit();
										Intent inte = new Intent(
												getApplication(),
												NineFloorActivity.class);
										startActivity(inte);
										finish();

									}
								}).show();
				break;
			case 2:
				new AlertDialog.Builder(EightFloorActivity.this)
						.setTitle("Towerポイント")
						.setMessage("5ポイント獲得した！")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										int point = pref.getInt("point", 0);
										editor = pref.edit();
										editor.putInt("point", point + 5);
										editor.putInt("hint_flag", 0);
										editor.commit();
										Intent inte = new Intent(
												getApplication(),
												NineFloorActivity.class);
										startActivity(inte);
										finish();

									}
								}).show();
				break;
			case 3:
				new AlertDialog.Builder(EightFloorActivity.this)
						.setTitle("Towerポイント")
						.setMessage("ポイントを獲得できなかった。")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										int point = pref.getInt("point", 0);
										editor = pref.edit();
										// Adding 0 leaves the total unchanged, but the flag is
										// still reset and the player still moves on.
										editor.putInt("point", point + 0);
										editor.putInt("hint_flag", 0);
										editor.commit();
										Intent inte = new Intent(
												getApplication(),
												NineFloorActivity.class);
										startActivity(inte);
										finish();

									}
								}).show();
				break;
			}
		}
	}
}
