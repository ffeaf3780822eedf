package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

/**
 * The seabed puzzle, built like Ango4Activity: answer boxes checked by button1 and three hints
 * through the menu. The other floors' puzzle screens extend it and set the fields below.
 */
public class AngoActivity extends Activity implements View.OnClickListener{
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	private static final String PREF_KEY = "preferenceTest";
	int flag, hurikaeri;
	EditText[] edtx;

	/** The screen's layout. */
	int layout = R.layout.ango;
	/** The floor a right answer opens, with the extra hantei set to 1; null for the screen beneath. */
	Class<?> floor = StartActivity.class;
	String hantei = "hantei";
	/** The texts each box accepts, one row a box; no rows for a clue without boxes. */
	String[][] answer = {{"1", "１"}, {"0", "０"}, {"1", "１"}};
	String[] hint = {"喜劇は笑って終わる劇、悲劇は死で終わる劇です。",
			"ハムレットは最後にどうなったでしょう？", "悲劇はハムレットだけです。"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		hurikaeri = getIntent().getIntExtra("hurikaeri", 0);
		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);

		int[] ID = {R.id.EditText1, R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5};
		edtx = new EditText[answer.length];
		for(int i = 0; i < answer.length; i++){
			edtx[i] = (EditText)findViewById(ID[i]);
		}
		if(answer.length > 0){
			findViewById(R.id.button1).setOnClickListener(this);
		}
		// Looking back at the seabed from the tenth floor is what lets the shakes there count.
		if(hurikaeri == 1 && floor == StartActivity.class){
			editor = pref.edit();
			editor.putInt("hantei_last", 1);
			editor.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// As in Ango4Activity, Back opens the floor again. In review, or with no floor, it returns
		// to the screen beneath.
		if(hurikaeri == 0 && floor != null){
			startActivity(new Intent(getApplication(), floor));
			finish();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Each box adds one if it holds a text it accepts and subtracts one otherwise, so only all
		// boxes right reach answer.length.
		flag = 0;
		for(int i = 0; i < answer.length; i++){
			if(Arrays.asList(answer[i]).contains(edtx[i].getText().toString())){
				flag++;
			}else{
				flag--;
			}
		}
		// In review the answer is always wrong.
		if(hurikaeri == 0 && flag == answer.length){
			new AlertDialog.Builder(this)
			.setTitle("結果").setMessage("正解\n\n通るがよい")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent inte = new Intent(getApplication(), floor);
					inte.putExtra(hantei, 1);
					startActivity(inte);
					finish();
				}
			}).show();
		}else{
			new AlertDialog.Builder(this).setTitle("結果").setMessage("不正解").setPositiveButton("OK", null).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu1){
			final CharSequence[] items = {"ヒント１", "ヒント２", "ヒント３"};
			new AlertDialog.Builder(this)
			.setTitle("ヒント")
			.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					hint(item);
				}
			}).show();
		}
		return true;
	}

	/**
	 * Shows hint n (0 to 2) with Ango4Activity's steps: hint_flag counts the hints taken, a hint is
	 * confirmed the first time and then free, and one asked for out of order gives a warning.
	 */
	void hint(final int n) {
		String title = "ヒント" + "１２３".charAt(n);
		int hint_flag = pref.getInt("hint_flag", 0);
		if(hint_flag > n){
			new AlertDialog.Builder(this).setTitle(title).setMessage(hint[n]).setPositiveButton("OK", null).show();
		}else if(hint_flag == n){
			int[] comfirm = {R.string.hint1_comfirm, R.string.hint2_comfirm, R.string.hint3_comfirm};
			new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(comfirm[n])
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// The level is raised only on OK; Cancel leaves hint_flag as it was.
					editor = pref.edit();
					editor.putInt("hint_flag", n + 1);
					editor.commit();
					hint(n);
				}
			})
			.setNegativeButton("Cancel", null).show();
		}else{
			new AlertDialog.Builder(this).setTitle("警告")
			.setMessage(n == 1 ? R.string.hint_notice1 : R.string.hint_notice2)
			.setPositiveButton("OK", null).show();
		}
	}
}
