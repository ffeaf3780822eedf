/*
 * Runs a 13-cell kanji crossword screen. onCreate binds the thirteen EditText cells and two
 * buttons, restores the cells from a private preferences file when the 'kioku' marker is set, and
 * hides the buttons when launched with 'hurikaeri' equal to 1. onPause writes every cell back and
 * sets that marker, so input survives leaving the screen. The check button scores all cells, and
 * only when every one matches an accepted kanji does it open TwoFloorActivity with 'hantei2' set
 * to 1 and close this screen. A menu offers three hints, unlocked in order through a 'hint_flag'
 * counter kept in the same preferences file.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class KanjiCrossActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the thirteen answer cells in the same order as ID in onCreate; cell i is saved and
	 * restored under pref_tag[i].
	 */
	EditText edtx[];
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	private static final String PREF_KEY="preferenceTest";
	/**
	 * Preference keys for the cells; only the first 13 entries are read or written, matching the
	 * 13 cells.
	 */
	String[] pref_tag={"edtx1","edtx2","edtx3","edtx4","edtx5","edtx6","edtx7","edtx8","edtx9"
			,"edtx10","edtx11","edtx12","edtx13","edtx14","edtx15","edtx16","edtx17","edtx18","edtx19"
			,"edtx20","edtx21","edtx22","edtx23","edtx24","edtx25","edtx26","edtx27","edtx28"};
	/**
	 * Score from the last check; it is reset to zero on each press of button2 before the cells are
	 * scored.
	 */
	int flag=0;
	/**
	 * Set to 1 once the back-key warning dialog is acknowledged, so the next back press leaves the
	 * screen.
	 */
	int back=0;
	/**
	 * Copied from the 'hurikaeri' extra; 1 hides both buttons and lets the back key leave without
	 * a warning.
	 */
	int review=0;
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crossword);
        
		Button bt1 =(Button) findViewById(R.id.button1);
		bt1.setOnClickListener(this);
		Button bt2 =(Button) findViewById(R.id.button2);
		bt2.setOnClickListener(this);
		
		edtx=new EditText[13];
		
		int ID[]={R.id.editText1,R.id.editText2,R.id.editText3,R.id.editText4,R.id.editText5,
				R.id.editText6,R.id.editText7,R.id.editText8,R.id.editText9,R.id.editText10,
				R.id.editText11,R.id.editText12,R.id.editText13};
		
		for(int i=0;i<13;i++){
			edtx[i]=(EditText)findViewById(ID[i]);
		}
		
		pref = getSharedPreferences(PREF_KEY, Activity.MODE_PRIVATE);
		
		// The marker is written only in onPause, so on a first launch the cells keep their layout
		// text; getString returns the null default for any key that is absent.
		if(pref.getInt("kioku", 0)==1){
			for(int i=0;i<13;i++){
				edtx[i].setText(pref.getString(pref_tag[i],null));
			}
		}
		
		Intent intent1 = getIntent();
		review=intent1.getIntExtra("hurikaeri", 0);
		if(review==1){
			bt1.setVisibility(Button.INVISIBLE);
			bt2.setVisibility(Button.INVISIBLE);
		}
    }
    
	@Override
	protected void onPause(){
		super.onPause();
		// Runs whenever the screen leaves the foreground, review mode included, so the stored
		// answers match what the cells last showed.
		editor = pref.edit();
		for(int i=0;i<13;i++){
			String content = edtx[i].getText().toString();
			editor.putString(pref_tag[i], content);
		}
		// Written after the strings so that onCreate knows saved cell values exist.
		editor.putInt("kioku", 1);
		// commit writes synchronously, so the values are stored before this method returns.
		editor.commit();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button1:
			new AlertDialog.Builder(this)
			.setTitle("説明")
			.setMessage("漢字は左から右、上から下に2字熟語にすべてなる。空欄に入る漢字を埋めよ。訓読み、音読み両方あるので注意せよ。")
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}).show();
			break;
			
		case R.id.button2:
			// Each cell adds 1 when its text equals one of that cell's accepted kanji and
			// subtracts 1 otherwise, so 13 is reached only when all cells are right; for example,
			// 12 right and 1 wrong gives 12 - 1 = 11. An empty cell yields "" and counts as wrong.
			flag=0;
			for(int i=0;i<13;i++){
				String str =edtx[i].getText().toString();
				switch(i){
				case 0:
					if(str.equals("希") || str.equals("多")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 1:
					if(str.equals("年")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 2:
					if(str.equals("日") || str.equals("一") || str.equals("毎")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 3:
					if(str.equals("面")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 4:
					if(str.equals("計") || str.equals("点")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 5:
					if(str.equals("絵") || str.equals("印")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 6:
					if(str.equals("名")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 7:
					if(str.equals("像") || str.equals("響")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 8:
					if(str.equals("家") || str.equals("質")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 9:
					if(str.equals("花") || str.equals("手") || str.equals("出") || str.equals("大") ||str.equals("小")
							|| str.equals("青") || str.equals("門")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 10:
					if(str.equals("外") || str.equals("他") || str.equals("流") || str.equals("旅") ||
							str.equals("新") || str.equals("傑")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 11:
					if(str.equals("芸") || str.equals("本") || str.equals("下") || str.equals("法") ||
							str.equals("先") || str.equals("数") || str.equals("鉄") || str.equals("相") || 
							str.equals("品") || str.equals("当")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				case 12:
					if(str.equals("口") || str.equals("前") || str.equals("力") || str.equals("生") ||
							str.equals("身") || str.equals("家") || str.equals("前") || str.equals("足") || 
							str.equals("物") || str.equals("事")){
						flag=flag+1;
						break;
					}
					flag=flag-1;
					break;
				}
			}
			Log.v("flag","flag:"+flag);
			// Only a full score advances; any other value shows the wrong-answer dialog and leaves
			// the entered text in place.
			if(flag==13){
				new AlertDialog.Builder(this)
				.setTitle("結果")
				.setMessage("正解\n\n通るがよい")
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						

						Intent inte=new Intent(KanjiCrossActivity.this.getApplication(),TwoFloorActivity.class);
						//インテントに値をセットして他のActivityに受け渡し
						inte.putExtra("hantei2",1);
						startActivity(inte);
						// finish removes this screen, so going back from the next floor does not
						// return here.
						finish();
					}
				}).show();
			}else{
				new AlertDialog.Builder(this)
				.setTitle("結果")
				.setMessage("不正解")
				.setPositiveButton("OK",null).show();
			}
			break;
		}
	}
	
	/**バックキーが押されたとき**/
	public void onBackPressed(){
		// The first back press outside review mode only shows a warning. Its OK sets back to 1, so
		// the following press reaches super.onBackPressed and closes the screen, and onPause then
		// saves the cells.
		if(back==1){
			super.onBackPressed();
		}else if(review==1){
			super.onBackPressed();
		}else if(review==0){
			new AlertDialog.Builder(this)
			.setTitle("確認")
			.setMessage("もう一度Backキーをタップすると終了します。途中データは自動保存されます。")
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					back=1;
				}
			}).show();
		}
	}
	
	/**メニュー作成**/
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater =getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	/**メニューが選択された時**/
	public boolean onOptionsItemSelected(MenuItem item){
		// Only menu1 is handled; any other item is ignored and the method still returns true.
		switch(item.getItemId()){
		case R.id.menu1:
			/**Dialogインスタンスの生成**/
			final CharSequence[] items ={"ヒント１","ヒント２","ヒント３"};
			AlertDialog.Builder menuDialog= new AlertDialog.Builder(this)
			.setTitle("ヒント")
			.setItems(items, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int item){
					switch(item){
					case 0:
						// hint_flag counts unlocked hints from 0 to 3 and persists in the
						// preferences file. Hint 1 asks for confirmation only while the count is
						// 0; confirming shows the hint and raises the count to 1, and later picks
						// show the hint directly.
						if(pref.getInt("hint_flag",0)==0){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント１")
							.setMessage(R.string.hint1_comfirm)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									new AlertDialog.Builder(KanjiCrossActivity.this)
									.setTitle("ヒント１")
									.setMessage("1:○薄\n2:一○\n3:○光\n4:画○\n5:○算\n6:○心\n")
									.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									}).show();
									// Stored after the hint dialog opens, so the confirmation is
									// not offered again, even after a restart.
									editor = pref.edit();
									editor.putInt("hint_flag", 1);
									editor.commit();
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}else{
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント１")
							.setMessage("1:○薄\n2:一○\n3:○光\n4:画○\n5:○算\n6:○心\n")
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}
						break;
					case 1:
						// Hint 2 needs hint 1 first. At 0 a warning is shown, at 1 a confirmation
						// unlocks it and raises the count to 2, and at 2 or more it is shown
						// directly.
						if(pref.getInt("hint_flag",0)==1){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント２")
							.setMessage(R.string.hint2_comfirm)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									new AlertDialog.Builder(KanjiCrossActivity.this)
									.setTitle("ヒント２")
									.setMessage("7:○前\n8:石○\n9:○屋\n10:草○\n11:○国\n12:○当\n13:○実")
									.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									}).show();
									editor = pref.edit();
									editor.putInt("hint_flag", 2);
									editor.commit();
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}else if(pref.getInt("hint_flag",0)==0){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("警告")
							.setMessage(R.string.hint_notice1)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}else if(pref.getInt("hint_flag",0)>=2){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント２")
							.setMessage("7:○前\n8:石○\n9:○屋\n10:草○\n11:○国\n12:○当\n13:○実")
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}
						break;
						
					case 2:
						// Hint 3 follows the same rule one step later. Below 2 it warns, at 2 a
						// confirmation raises the count to 3, and at 3 or more it is shown
						// directly.
						if(pref.getInt("hint_flag",0)==2){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント３")
							.setMessage(R.string.hint3_comfirm)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									new AlertDialog.Builder(KanjiCrossActivity.this)
									.setTitle("ヒント３")
									.setMessage("まだわからないのであれば、ピンポイントで教えますので、以下のキーワードをメールに書いて送ってください。\nキーワード：漢字クロス\nアドレス:hint@mail.example")
									.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
										}
									}).show();
									editor = pref.edit();
									editor.putInt("hint_flag", 3);
									editor.commit();
								}
							}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}else if(pref.getInt("hint_flag",0)<2){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("警告")
							.setMessage(R.string.hint_notice2)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}else if(pref.getInt("hint_flag",0)>=3){
							new AlertDialog.Builder(KanjiCrossActivity.this)
							.setTitle("ヒント３")
							.setMessage("まだわからないのであれば、ピンポイントで教えますので、以下のキーワードをメールに書いて送ってください。\nキーワード：漢字クロス\nアドレス:hint@mail.example")
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								}
							}).show();
						}
						break;
					}
				}
			});
			AlertDialog menu =menuDialog.create();
			menu.show();
			break;
		}
		return true;
	}

}
