/*
 * Results screen: it reads "score" and "rank" from the intent, prints the player's place within
 * that rank together with the point total saved in preferences, and then asks Parse how many
 * records each of six rank classes holds. A spinner stays up while the six counts run in the
 * background. Each successful count fills one row and marks the player's own rank row in red. The
 * three arrays and the rows line up by index, with index 0 for rank 1.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class KaisetsuActivity extends Activity{

	private static final String PREF_KEY = "preferenceTest";
	
    SharedPreferences pref;

    /**プログレスダイアログ**/
    private ProgressDialog progressDialog;
    
	int i = 0;
	/**
	 * flag counts successful count callbacks and reaches 6 only once all six queries have
	 * succeeded. rank is expected to be 1 to 6, and any other value matches no message and no row.
	 */
	int flag = 0, rank = 0;
	String put_word = "";
	String put_text = "";
	/**
	 * Index order is shared by label, wording_point, wording and rows text1 to text6. For example,
	 * index 2 pairs "Jokyu" with "１３５Ｐ～１２０Ｐ：" and the text3 row.
	 */
	String label[] = {"Elite", "Super", "Jokyu" ,"Futsu" ,"Minarai" ,"Heppoko"};
	String wording_point[] = {"１６５Ｐ：", "１６０Ｐ～１４０Ｐ：", 
							"１３５Ｐ～１２０Ｐ：", "１１５Ｐ～１００Ｐ：", "９５Ｐ～５０Ｐ：", "４５Ｐ～０Ｐ："}; 
	String wording[] = {"エリート脱出者\n", "スーパ脱出者\n", "上級脱出者\n", 
						"普通脱出者\n", "みならい脱出者\n", "かけだし脱出者\n"}; 
    ParseObject EscapeObject = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaisetsu);

		pref = getSharedPreferences(PREF_KEY, MODE_PRIVATE);	
		
		Intent inte = getIntent();
		// Both extras default to 0. Rank 0 hits the default case, so tx1 keeps its layout text.
		int score = inte.getIntExtra("score", 0);
		rank = inte.getIntExtra("rank", 0);		
		
        TextView tx1 = (TextView)findViewById(R.id.tx1);

		switch(rank){
			case 1:
				// The point total comes from the shared preferences, not from the intent, so it is
				// whatever was saved last under "point".
				tx1.setText("\nあなたは" + score + "人目のエリート脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
				break;
			case 2:
	        	tx1.setText("\nあなたは" + score + "人目のスーパ脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
	        	break;
			case 3:
	        	tx1.setText("\nあなたは" + score + "人目の上級脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
	        	break;
			case 4:
	        	tx1.setText("\nあなたは" + score + "人目の普通脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
	        	break;
			case 5:
	        	tx1.setText("\nあなたは" + score + "人目のみならい脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
	        	break;
			case 6:
	        	tx1.setText("\nあなたは" + score + "人目のかけだし脱出者です！\n" + "獲得ポイントは" + pref.getInt("point", 0) + "ポイントでした！");
	        	break;
			default:
				break;
		}

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("記録を読み込み中です");
        // Cancelable lets Back close the spinner. A failed query never increments flag, so without
        // this the spinner could not be closed.
        progressDialog.setCancelable(true);
        progressDialog.show();
	        
		// Parse must be initialized before count() builds its ParseQuery objects in the loop
		// below.
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        // Each class name goes in with its index, and count() uses the index to choose the row and
        // rank to match.
        for(int i = 0; i < 6; i++)
			count(label[i], i);
	}
	
	/**
	 * Starts one background count for className and returns at once, and the result arrives later
	 * in the callback. For i = 3 the callback writes wording_point[3] + wording[3] + count + "人！"
	 * into text4 and turns it red only if rank == 4. An i outside 0 to 5 matches no case and
	 * starts nothing.
	 */
	public void count(String className, int i){
		
        switch(i){
        	case 0:
		        ParseQuery query1 = new ParseQuery(className);
		        query1.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                // On error the callback does nothing: the row keeps its layout text and
		                // flag stays lower, so the spinner is not dismissed automatically.
		                if (e == null) {
							TextView text1 = (TextView)findViewById(R.id.text1);
							text1.setText(wording_point[0] + wording[0] + count + "人！");
							if(rank == 1)
								text1.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    // The callbacks can finish in any order. Whichever is the sixth
		                    // success closes the spinner.
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        	case 1:
		        ParseQuery query2 = new ParseQuery(className);
		        query2.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                if (e == null) {
							TextView text2 = (TextView)findViewById(R.id.text2);
							text2.setText(wording_point[1] + wording[1] + count + "人！");
							// Same steps as case 0, applied to row text2 and rank 2.
							if(rank == 2)
								text2.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        	case 2:
		        ParseQuery query3 = new ParseQuery(className);
		        query3.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                if (e == null) {
							TextView text3 = (TextView)findViewById(R.id.text3);
							text3.setText(wording_point[2] + wording[2] + count + "人！");
							// Row text3 is the one highlighted for rank 3.
							if(rank == 3)
								text3.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        	case 3:
		        ParseQuery query4 = new ParseQuery(className);
		        query4.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                if (e == null) {
							TextView text4 = (TextView)findViewById(R.id.text4);
							text4.setText(wording_point[3] + wording[3] + count + "人！");
							if(rank == 4)
								text4.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        	case 4:
		        ParseQuery query5 = new ParseQuery(className);
		        query5.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                if (e == null) {
							TextView text5 = (TextView)findViewById(R.id.text5);
							text5.setText(wording_point[4] + wording[4] + count + "人！");
							// Row text5 turns red only for rank 5.
							if(rank == 5)
								text5.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        	case 5:
		        ParseQuery query6 = new ParseQuery(className);
		        query6.countInBackground(new CountCallback() {
		            public void done(int count, ParseException e) {
		                if (e == null) {
							TextView text6 = (TextView)findViewById(R.id.text6);
							text6.setText(wording_point[5] + wording[5] + count + "人！");
							// The last row, text6, is highlighted for rank 6, which pairs with
							// "４５Ｐ～０Ｐ：".
							if(rank == 6)
								text6.setTextColor(Color.RED);
							flag++;
		                    Log.v("count", "count:" + count); 
		                    if(flag == 6)
		                    	progressDialog.dismiss();
		                }
		            }
				});
		        break;
        }
	}
}
