/*
 * Shows how many records each of seven Parse classes holds, as a ranking screen. onCreate shows a
 * spinner, initialises Parse and then starts one background count per entry of label. Each
 * successful callback writes its count into its own TextView and adds one to the shared flag. The
 * spinner closes when flag reaches 7. The button returns to PrologueActivity and closes this
 * screen.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class RankingActivity extends Activity implements View.OnClickListener{
	
	int back = 0;

	ParseObject EscapeObject = null;
	int num;
	/**
	 * Number of counts that have succeeded; 7 means every label has reported.
	 */
	int flag = 0;
	/**
	 * Parse class names; index k fills the TextView text(k+1).
	 */
	String[] label = {"Chale", "Elite", "Super", "Jokyu", "Futsu", "Minarai", "Heppoko"};
	/**
	 * Point-range prefixes, one fewer than label: index 0 has no range, so case k uses
	 * wording_point[k-1] for k from 1 to 6.
	 */
	String[] wording_point = {"１６５Ｐ：", "１６０Ｐ～１４０Ｐ：", "１３５Ｐ～１２０Ｐ：", "１１５Ｐ～１００Ｐ：", "９５Ｐ～５０Ｐ：", "４５Ｐ～０Ｐ："};
	/**
	 * Heading for each class, at the same index as label.
	 */
	String[] wording = {"全挑戦者\n", "エリート脱出者\n", "スーパ脱出者\n", "上級脱出者\n", "普通脱出者\n", "みならい脱出者\n", "かけだし脱出者\n"};

	private ProgressDialog progressDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("記録を読み込み中です");
        // Lets the user close the spinner, which is the only way it closes if any count fails.
        progressDialog.setCancelable(true);
        progressDialog.show();
		// Must run before any of the queries below is built.
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		// 7 matches the lengths of label and wording and the flag target.
		for(int i = 0; i < 7; i++){
			count(label[i], i);
		}
		Button bt = (Button)findViewById(R.id.button1);
        bt.setOnClickListener(this);
		
	}
	
	/**
	 * Counts one class and fills the TextView for its index; an index outside 0 to 6 does nothing.
	 * The cases differ only in the view id and the prefix. For example, index 2 with a count of 4
	 * shows wording_point[1] + wording[2] + "4人！".
	 */
	public void count(String className, int index){
		switch(index){
		case 0:
			ParseQuery query1 = new ParseQuery(className);
			query1.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					// On error the text is left as it is and flag does not grow, so the spinner
					// stays up.
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text1);
						text.setText(wording[0] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						// Callbacks may finish in any order; only the total of successes matters.
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 1:
			ParseQuery query2 = new ParseQuery(className);
			query2.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text2);
						text.setText(wording_point[0] + wording[1] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 2:
			ParseQuery query3 = new ParseQuery(className);
			query3.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text3);
						text.setText(wording_point[1] + wording[2] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 3:
			ParseQuery query4 = new ParseQuery(className);
			query4.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text4);
						text.setText(wording_point[2] + wording[3] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 4:
			ParseQuery query5 = new ParseQuery(className);
			query5.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text5);
						text.setText(wording_point[3] + wording[4] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 5:
			ParseQuery query6 = new ParseQuery(className);
			query6.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text6);
						text.setText(wording_point[4] + wording[5] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		case 6:
			ParseQuery query7 = new ParseQuery(className);
			query7.countInBackground(new CountCallback(){
				@Override
				public void done(int count, ParseException e){
					if(e == null){
						TextView text = (TextView) findViewById(R.id.text7);
						text.setText(wording_point[5] + wording[6] + count + "人！");
						flag++;
						Log.v("count", "count:"+ count);
						if(flag == 7){
							progressDialog.dismiss();
						}
					}
				}
			});
			break;
		}
	}
	@Override
	public void onClick(View v) {
        // Sends the player back to the prologue and removes this screen from the back stack.
        Intent inte = new Intent(this.getApplication(), PrologueActivity.class);
        startActivity(inte);
        finish();		
	}

}
