/*
 * Runs one tower floor screen: an int extra from the launching intent decides whether the open
 * door or a second image takes taps. onCreate stores the floor in shared preferences and shows the
 * saved point total. A tap on the second image opens the puzzle screen. A tap on the door shows a
 * dialog, and its OK button adds points chosen by the stored hint_flag, clears that flag and opens
 * the third floor screen. The back key needs a confirmed dialog before a second press leaves.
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

public class TwoFloorActivity extends Activity implements View.OnClickListener{

	NetworkInfo nInfo ;
	ConnectivityManager cm;
	int flag = 0;
	int back = 0;

	/**
	 * Same preferences file name as the third floor screen, so the point and hint_flag keys carry
	 * across floors.
	 */
	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences pref ;
	SharedPreferences parse;
	SharedPreferences.Editor editor;
	SharedPreferences.Editor editor2;

	ParseObject EscapeObject;
	ParseQuery query;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two);

		EscapeObject = null;
		query = null;

		Intent intent = getIntent();
		// An absent extra gives 0, which takes the closed-door branch.
		int hantei2 = intent.getIntExtra("hantei2",0);
		// Just one image is wired to this listener, and which one depends on this check. onClick
		// therefore never sees a tap on the other one.
		if(hantei2 == 1){
			//扉が開いている場合
			ImageView door = (ImageView)findViewById(R.id.imageView2);
			door.setBackgroundResource(R.drawable.door_open);
			door.setOnClickListener(this);
			flag = 2;
		}
		else{
			//扉が閉まっている場合
			ImageView kami = (ImageView)findViewById(R.id.imageView3);
			kami.setOnClickListener(this);
		}


		pref = getSharedPreferences(PREF_KEY,Activity.MODE_PRIVATE);
		editor = pref.edit();
		// Committed right away, so the floor is saved even if the player leaves before tapping
		// anything.
		editor.putInt("floor", 9);
		editor.commit();

		cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		TextView tv = (TextView)findViewById(R.id.textview1);
		// Falls back to 0 points when nothing has been stored yet.
		tv.setText("現在のTowerポイント："+pref.getInt("point",0));
	}

	@Override
	public void onBackPressed() {
		// The first press only shows the dialog. Only its OK button sets back to 1, after which
		// the next press runs the default back handling. If the dialog is dismissed, back stays 0.
		if(back==1){
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this)
		.setTitle("確認")
		.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						back = 1;
					}
				}).show();

	}

	public void onClick(View v) {
		if(v.getId()==R.id.imageView3){
		// finish is called so this floor is dropped once the puzzle screen starts.
		Intent inte = new Intent(getApplication(), KanjiCrossActivity.class);
		startActivity(inte);
		finish();
		}

		// 扉のタップイベント
		else if(v.getId()==R.id.imageView2){

			// hint_flag selects the reward: 0 gives 15 points, 1 gives 10, 2 gives 5 and 3 gives
			// none. Other values fall through every case, and nothing is shown.
			switch(pref.getInt("hint_flag", 0))
			{

			case 0:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("15ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// The stored total is read at OK time and then updated together
								// with the reset of hint_flag. For example, point 40 with
								// hint_flag 0 becomes 55.
								int point = pref.getInt("point", 0);
								editor = pref.edit();
								editor.putInt("point", point+15);
								editor.putInt("hint_flag", 0);
								editor.commit();

								// Launched only after the commit, so the third floor opens with
								// the new values already stored.
								Intent inte = new Intent(getApplication(), ThreeFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;

			case 1:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("10ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

									// Mirrors the 15 point case with 10: point 40 becomes 50.
									int point = pref.getInt("point", 0);
									editor = pref.edit();
									editor.putInt("point", point+10);
									editor.putInt("hint_flag", 0);
									editor.commit();

									Intent inte = new Intent(getApplication(), ThreeFloorActivity.class);
									startActivity(inte);
									finish();
							}
						}).show();
				break;
			case 2:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("5ポイント獲得した！")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								int point = pref.getInt("point", 0);
								editor = pref.edit();
								editor.putInt("point", point+5);
								editor.putInt("hint_flag", 0);
								editor.commit();

								Intent inte = new Intent(getApplication(), ThreeFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;
			case 3:
				new AlertDialog.Builder(this)
				.setTitle("Towerポイント")
				.setMessage("ポイントを獲得できなかった。")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								int point = pref.getInt("point", 0);
								editor = pref.edit();
								// No points are added, but hint_flag is still reset to 0 before
								// moving on.
								editor.putInt("point", point+0);
								editor.putInt("hint_flag", 0);
								editor.commit();

								Intent inte = new Intent(getApplication(), ThreeFloorActivity.class);
								startActivity(inte);
								finish();
							}
						}).show();
				break;
			}

		}
	}

}
