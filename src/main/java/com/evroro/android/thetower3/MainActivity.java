package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Title screen, opened from the launcher: a new game, the game continued on the saved floor, or
 * the record.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	private static final String PREF_KEY = "preferenceTest";
	SharedPreferences pref;
	/**
	 * The floor screens by the number each one saves under "floor": 11 is the seabed, 1 the tenth
	 * floor.
	 */
	Class<?>[] floors = {null, TenFloorActivity.class, NineFloorActivity.class, EightFloorActivity.class,
			SevenFloorActivity.class, SixFloorActivity.class, FiveFloorActivity.class, FourFloorActivity.class,
			ThreeFloorActivity.class, TwoFloorActivity.class, OneFloorActivity.class, StartActivity.class};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.conti).setOnClickListener(this);
		findViewById(R.id.record).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.start:
			startActivity(new Intent(getApplication(), SetsumeiActivity.class));
			finish();
			break;
		case R.id.conti:
			int floor = pref.getInt("floor", 0);
			if(floor == 0){
				new AlertDialog.Builder(this)
				.setTitle("つづきから")
				.setMessage("セーブデータがありません。\n「はじめから」を選んでください。")
				.setPositiveButton("OK", null).show();
			}else{
				startActivity(new Intent(getApplication(), floors[floor]));
				finish();
			}
			break;
		case R.id.record:
			startActivity(new Intent(getApplication(), RecordActivity.class));
			break;
		}
	}
}
