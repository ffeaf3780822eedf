/*
 * Shows one of two screens chosen by the ango_flag extra: for 0 and 1, five entry boxes whose
 * digits are checked against a fixed code, and for 2 through 10, a single clue text. onCreate
 * picks the layout and sets page. When hurikaeri is 0, onBackPressed uses page to choose which
 * floor activity to return to. Box texts are saved to the preferenceTest preferences in onPause
 * and restored in onCreate once kioku1 is set. The options menu offers three hints that unlock in
 * order through the stored hint_flag value.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Ango4Activity extends Activity implements View.OnClickListener{
	/**
	 * angoFlag picks the screen, hurikaeri (from the intent, default 0) changes how back and the
	 * answer check behave, and flag is the running score built in onClick.
	 */
	int angoFlag ,flag, hurikaeri;
	SharedPreferences pref;
    SharedPreferences.Editor editor;
	/**
	 * page stays 0 unless angoFlag is between 0 and 10; with page 0 and hurikaeri 0, no case in
	 * onBackPressed matches, so the back key does nothing.
	 */
	int page = 0;
	private static final String PREF_KEY = "preferenceTest";
	/**
	 * Preference keys for the boxes, matched by index to edtx, so the text of edtx[i] is stored
	 * under pref_tag[i].
	 */
	String[] pref_tag = {"EditText1", "EditText2", "EditText3", "EditText4", "EditText5"};
	
	TextView tx1;
	/**
	 * Created only on the entry screen and left null on clue screens, which is what onPause tests
	 * before saving.
	 */
	EditText[] edtx;
	
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Intent intent = getIntent();	//  angoFlagの取得
        // Missing extras default to 0, so a launch without extras shows the entry screen and uses
        // the floor routing on back.
        angoFlag = intent.getIntExtra("ango_flag",0);
        hurikaeri = intent.getIntExtra("hurikaeri",0);
        
        this.pref = this.getSharedPreferences(PREF_KEY, MODE_PRIVATE); // SharedPreferencesオブジェクト取得
        	//switch文で出題画面を決定
        	switch (angoFlag){
        	// Cases 0 and 1 build the same entry screen; only this layout gets button1 wired to
        	// onClick.
        	case 0:
        		setContentView(R.layout.ango4);
		        Button bt = (Button) findViewById(R.id.button1);	//クリックリスナー設定
		        bt.setOnClickListener(this);
		        edtx = new EditText[5];								// EditTextの配列設定
		        int[] ID1 = { R.id.EditText1, R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5};
				for( int i = 0; i <= 4; i++ ){
				      edtx[i] = (EditText)findViewById( ID1[i] );
				}
				// kioku1 is set to 1 only by onPause, so texts are restored only after at least
				// one earlier save.
				if(pref.getInt("kioku1", 0) == 1){					//  前回用のテキストセット
					for( int i = 0; i <= 4; i++ ){					//	SharedPreferencesからテキスト読み込み
					      edtx[i].setText(pref.getString(pref_tag[i], null));
					 }
				}
				page = 1;	//いたる画面
        		break;
        	case 1:
        		setContentView(R.layout.ango4);
		        Button bt1 = (Button) findViewById(R.id.button1);	//クリックリスナー設定
		        bt1.setOnClickListener(this);
		        edtx = new EditText[5];								// EditTextの配列設定
		        int[] ID2 = { R.id.EditText1, R.id.EditText2, R.id.EditText3, R.id.EditText4, R.id.EditText5};
				for( int i = 0; i <= 4; i++ ){
				      edtx[i] = (EditText)findViewById( ID2[i] );
				}
				if(pref.getInt("kioku1", 0) == 1){					//  前回用のテキストセット
					for( int i = 0; i <= 4; i++ ){					//	SharedPreferencesからテキスト読み込み
					      edtx[i].setText(pref.getString(pref_tag[i], null));
					 }
				}
				page = 1;	//いたる画面
        		break;
        	case 2:
        		// Clue screens share layout ango40 and differ only in text and in page; page 1
        		// leads back to FourFloorActivity, up to page 5 for FourFloor_E_Activity.
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("幸福の数字（ラッキー○○○）が２つある");
        		page = 1;	//いたる画面
        		break;
        	case 3:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("どこかに0が入る");
        		page = 2;	//いたる画面
        		break;
        	case 4:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("トップになりきれない\n数字がある");
        		page = 2;	//いたる画面
        		break;
        	case 5:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("1ケタ目と5ケタ目は同じ");
        		page = 3;	//いたる画面
        		break;
        	case 6:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("ゴジラ松井に関係する\n数字がある（巨人、メジャー初期）");
        		page = 3;	//いたる画面
        		break;
        	case 7:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("5以上が3つ");
        		page = 4;	//いたる画面
        		break;
        	case 8:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("トップになりきれなかった\nので真ん中に");
        		page = 4;	//いたる画面
        		break;
        	case 9:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("全部たすと21");
        		page = 5;	//いたる画面
        		break;
        	case 10:
        		setContentView(R.layout.ango40);
        		tx1 = (TextView) findViewById(R.id.textview1);
        		tx1.setText("運が必要なときもある");
        		page = 5;	//いたる画面
        		break;
        	}
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Saves the five box texts for kioku1, as KanjiCrossActivity saves its cells. The clue
		// screens have no boxes.
		if(edtx != null){
			// All five texts are written, empty ones included, and commit writes them
			// synchronously before onPause returns.
			editor = pref.edit();
			for( int i = 0; i <= 4; i++ ){
				editor.putString(pref_tag[i], edtx[i].getText().toString());
			}
			// Marks that saved texts now exist, which enables the restore in onCreate.
			editor.putInt("kioku1", 1);
			editor.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// With hurikaeri 0, back starts the floor activity for page and finishes this one;
		// otherwise the default back behaviour applies.
		if (hurikaeri == 0){
			switch (page){
			case 1:
				Intent inte = new Intent( getApplication() , FourFloorActivity.class);
				startActivity(inte);
				finish();
				break;
			case 2:
				Intent inte2 = new Intent( getApplication() , FourFloor_B_Activity.class);
				startActivity(inte2);
				finish();
				break;
			case 3:
				Intent inte3 = new Intent( getApplication() , FourFloor_C_Activity.class);
				startActivity(inte3);
				finish();
				break;
			case 4:
				Intent inte4 = new Intent( getApplication() , FourFloor_D_Activity.class);
				startActivity(inte4);
				finish();
				break;	
			case 5:
				Intent inte5 = new Intent( getApplication() , FourFloor_E_Activity.class);
				startActivity(inte5);
				finish();
				break;	
			}
		}else{
			super.onBackPressed();
		}
	}
	

	public void onClick(View v) {
		// The score starts at 0, and each box adds 1 if it holds the expected digit or subtracts 1
		// otherwise, so only five correct boxes reach 5; for example, four right and one wrong
		// gives 4 - 1 = 3.
		flag=0;
		   for(int i = 0; i<=4; i++){
				// edtx is filled in onCreate for angoFlag 0 or 1, the only screens whose button
				// calls this method.
				String str = edtx[i].getText().toString();	
				  switch(i){ 
					  case 0:
						  // Both the ASCII and the full-width form of each digit are accepted; the
						  // comparison is exact, so an added space counts as wrong.
						  if(str.equals("7") || str.equals("７")){
							  flag=flag +1;
						  }else {flag=flag -1;
						  } break;
					  case 1:
						  if(str.equals("0") || str.equals("０")){
							  flag=flag +1;
						  }else {flag=flag -1;
						  } break;
					  case 2:
						  if(str.equals("2") || str.equals("２")){
							  flag=flag +1;
						  }else {flag=flag -1;
						  } break;
					  case 3:
						  if(str.equals("5") || str.equals("５")){
							  flag=flag +1;
						  }else {flag=flag -1;
						  } break;
					  case 4:
						  if(str.equals("7") || str.equals("７")){
							  flag=flag +1;
						  }else{flag=flag -1;
						  } break;
				  }
				
			}
		
		   // When hurikaeri is nonzero, the wrong-answer dialog is shown whatever the boxes hold.
		   if(hurikaeri == 0){
				if(flag == 5){
			    	new AlertDialog.Builder(this)
			    	.setTitle("結果").setMessage("正解\n\n通るがよい")
			    	.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				 		// Runs only when OK is pressed; it passes hantei4 = 1 to FourFloorActivity
				 		// and finishes this activity.
				 		public void onClick(DialogInterface dialog,int whichButton) {
						Intent inte = new Intent(getApplication() , FourFloorActivity.class);
						inte.putExtra("hantei4",1);
						startActivity(inte);
						finish();
				    	}
			    	}).show();	
				}else{
					new AlertDialog.Builder(this).setTitle("結果").setMessage("不正解").setPositiveButton("OK", null).show();	
				}					
			}else{
				new AlertDialog.Builder(this).setTitle("結果").setMessage("不正解").setPositiveButton("OK", null) .show();	
			}		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) { 
		super.onCreateOptionsMenu(menu); 
		MenuInflater inflater = getMenuInflater(); 
		// 設定したMenuレイアウトの指定 
		inflater.inflate(R.menu.menu, menu); 
		// Returning true makes the inflated menu visible.
		return true; 
		} 
	
	public boolean onOptionsItemSelected(MenuItem item) { 
		// Only menu1 opens the hint list; every item, menu1 or not, returns true as handled.
		switch (item.getItemId()) { 

		   case R.id.menu1:
			   final CharSequence[] items = {"ヒント１", "ヒント２", "ヒント３"};
				new AlertDialog.Builder(this)
				.setTitle("ヒント")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item){
						case 0:
							// hint_flag counts the hints unlocked and persists in the preference
							// file; hint 1 asks for confirmation only while it is 0, and after OK
							// it is raised to 1.
							if(pref.getInt("hint_flag", 0) == 0 ){
								new AlertDialog.Builder(Ango4Activity.this)
								.setTitle("ヒント１")
								.setMessage(R.string.hint1_comfirm)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										new AlertDialog.Builder(Ango4Activity.this)
										.setTitle("ヒント１").setMessage("これは脱出ゲームです。いたるところを探してみて！")
										.setPositiveButton("OK", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int whichButton) {
											}
										}).show();
										// This write runs right after show(), which does not wait
										// for the hint dialog to close.
										editor = pref.edit();
										editor.putInt("hint_flag", 1);
										editor.commit();
								}})
								.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
								    }
								}).show();
							}else{
								new AlertDialog.Builder(Ango4Activity.this).setTitle("ヒント１").setMessage("これは脱出ゲームです。いたるところを探してみて！").setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}
							break;
						case 1:
							// Hint 2 takes the confirmation path only at hint_flag 1, warns at 0,
							// and is shown directly at 2 or more.
							if(pref.getInt("hint_flag", 0) == 1 ){
								new AlertDialog.Builder(Ango4Activity.this)
								.setTitle("ヒント２")
								.setMessage(R.string.hint2_comfirm)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
											new AlertDialog.Builder(Ango4Activity.this).setTitle("ヒント２")
											.setMessage("ライトは探しましたか？")
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int whichButton) {
													}
												}).show();
											editor = pref.edit();
											editor.putInt("hint_flag", 2);
											editor.commit();
									}})
								.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}else if (pref.getInt("hint_flag", 0) == 0 ){
								new AlertDialog.Builder(Ango4Activity.this).setTitle("警告").setMessage(R.string.hint_notice1).setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}else if(pref.getInt("hint_flag", 0) >= 2 ){
								new AlertDialog.Builder(Ango4Activity.this).setTitle("ヒント２").setMessage("ライトは探しましたか？").setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}
							break;
						case 2:
							// Hint 3 unlocks only from hint_flag 2, warns below 2, and is shown
							// directly at 3 or more, so the hints must be opened in order.
							if(pref.getInt("hint_flag", 0) == 2 ){
								new AlertDialog.Builder(Ango4Activity.this)
								.setTitle("ヒント３")
								.setMessage(R.string.hint3_comfirm)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
											new AlertDialog.Builder(Ango4Activity.this).setTitle("ヒント３")
											.setMessage("床にも秘密あり！")
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int whichButton) {
													}
												}).show();
											editor = pref.edit();
											editor.putInt("hint_flag", 3);
											editor.commit();
										}})
								.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}else if (pref.getInt("hint_flag", 0) < 2){
								new AlertDialog.Builder(Ango4Activity.this).setTitle("警告").setMessage(R.string.hint_notice2).setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}else if (pref.getInt("hint_flag", 0) >= 3 ){
								new AlertDialog.Builder(Ango4Activity.this).setTitle("ヒント３").setMessage("床にも秘密あり！").setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
									}
								}).show();
							}
						}
						
					}
				}).show();
				break;	
		}
		return true; 
		}
}
