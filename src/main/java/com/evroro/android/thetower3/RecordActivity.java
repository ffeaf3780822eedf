/*
 * Shows how many players are recorded in each of seven Parse classes, one count per TextView.
 * onCreate shows a cancelable spinner, initializes Parse, then calls count once for each index
 * from 0 to 6. Each call starts an asynchronous count whose callback writes its line and
 * increments the shared flag. The spinner is dismissed by whichever successful callback brings
 * flag to 7, so the counts may finish in any order.
 */
package com.evroro.android.thetower3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.parse.CountCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class RecordActivity  extends Activity  {
	
	 int back =0;
	 ParseObject EscapeObject = null;
	 int num;
	 /**
	  * Number of counts that have succeeded so far; all seven callbacks share it and compare it
	  * with 7 to decide when to dismiss the spinner.
	  */
	 int flag=0;
	 /**
	  * Parse class names queried by count, indexed 0 to 6 in the same order as wording and as the
	  * views text1 to text7.
	  */
	 String label[] = {"Chale", "Elite", "Super", "Jokyu", "Futsu" , "Minarai", "Heppoko"};
	 /**
	  * Point ranges for the six rank lines only: case i (1 to 6) uses entry i-1, while case 0, the
	  * overall total, has no range. Example: case 2 shows wording_point[1] + wording[2] + count +
	  * "人！".
	  */
	 String wording_point[] = {"１６５Ｐ：","１６０Ｐ～１４０Ｐ：","１３５Ｐ～１２０Ｐ：","１１５Ｐ～１００Ｐ：","９５Ｐ～５０Ｐ：","４５Ｐ～０Ｐ："} ;
	 String wording[] = {"全挑戦者\n","エリート脱出者\n","スーパ脱出者\n","上級脱出者\n","普通脱出者\n","みならい脱出者\n","かけだし脱出者\n"};
	private ProgressDialog progressDialog;
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.record);
	       
	        
            progressDialog = new ProgressDialog(this);
	        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  // スピナー型を選択
	        progressDialog.setMessage("記録を読み込み中です");
	        progressDialog.setCancelable(true);
	        progressDialog.show(); 
	       
	        
	        // Must run before any ParseQuery is built in count below.
	        Parse.initialize(this, "YOUR_APPLICATION_ID", "YOUR_CLIENT_KEY"); 
	        
	        // Seven matches the lengths of label and wording, and each index selects one case in
	        // count.
	        for (int i = 0; i < 7; i++) {
	       
	         count(label[i],i);
	        }
	       
	    }
	    
	    /**
	     * Starts a background count of rows in className and, on success, writes the labelled
	     * total into the view chosen by i. An i outside 0 to 6 matches no case and does nothing. A
	     * failed count (e not null) leaves its text unchanged and does not increment flag, so flag
	     * cannot reach 7 in that round.
	     */
	    public void count(String className, int i) {
	    	
	        // Parseのクラスごとの件数を非同期に取得する
	   switch (i) {
	   case 0:
	   
        ParseQuery query1 = new ParseQuery(className);   
        query1.countInBackground(new CountCallback() {  
        public void done(int count, ParseException e) {
            if (e == null) {
               //取得した件数を画面に表示する
            	TextView text = (TextView) findViewById(R.id.text1);
                text.setText(wording[0]+count+"人！");
                flag++;
                 Log.v("count","count:"+count);
                 // Only the seventh successful callback, whichever index it belongs to, sees flag
                 // equal to 7 and closes the dialog.
                 if(flag==7){
       	        progressDialog.dismiss();
                 }
            }
        }
        });  
	   break;
	   case 1:
		   ParseQuery query2 = new ParseQuery(className);   
		   query2.countInBackground(new CountCallback() {  
        public void done(int count, ParseException e) {
            if (e == null) {
               //取得した件数を画面に表示する
            	TextView text = (TextView) findViewById(R.id.text2);
                // The index is offset by one: text2 pairs the first point range with the second
                // label.
                text.setText(wording_point[0]+wording[1]+count+"人！");
                flag++;
                Log.v("count","count:"+count);
                if(flag==7){
       	        progressDialog.dismiss();
                 }
            }
        }
        });  
	   break;
	   case 2:
	    ParseQuery query3 = new ParseQuery(className);   
	    query3.countInBackground(new CountCallback() {  
        public void done(int count, ParseException e) {
            if (e == null) {
               //取得した件数を画面に表示する
            	TextView text = (TextView) findViewById(R.id.text3);
                text.setText(wording_point[1]+wording[2]+count+"人！");
                flag++;
                 Log.v("count","count:"+count);
                 if(flag==7){
        	        progressDialog.dismiss();
                 }
            }
        }
        });  
	   break;
	    
       case 3:
    		    ParseQuery query4 = new ParseQuery(className);   
    		    query4.countInBackground(new CountCallback() {  
            public void done(int count, ParseException e) {
                if (e == null) {
                   //取得した件数を画面に表示する
                	TextView text = (TextView) findViewById(R.id.text4);
                    text.setText(wording_point[2]+wording[3]+count+"人！");
                    flag++;
                     Log.v("count","count:"+count);
                     if(flag==7){
   	                 progressDialog.dismiss();
                     }
                }
            }
            });  
    	 break;
	   case 4:
		    ParseQuery query5 = new ParseQuery(className);   
		    query5.countInBackground(new CountCallback() {  
     public void done(int count, ParseException e) {
         if (e == null) {
            //取得した件数を画面に表示する
         	TextView text = (TextView) findViewById(R.id.text5);
             text.setText(wording_point[3]+wording[4]+count+"人！");
             flag++;
             Log.v("count","count:"+count);
             if(flag==7){
	         progressDialog.dismiss();
          }
         }
     }
     });  
    	break;
	   case 5:
		    ParseQuery query6 = new ParseQuery(className);   
		    query6.countInBackground(new CountCallback() {  
     public void done(int count, ParseException e) {
         if (e == null) {
            //取得した件数を画面に表示する
         	TextView text = (TextView) findViewById(R.id.text6);
             text.setText(wording_point[4]+wording[5]+count+"人！");
             flag++;
             Log.v("count","count:"+count);
             if(flag==7){
	         progressDialog.dismiss();
             }
         }
     }
     });  
    		 break;
	
	   case 6:
		    ParseQuery query7 = new ParseQuery(className);   
		    query7.countInBackground(new CountCallback() {  
     public void done(int count, ParseException e) {
         if (e == null) {
            //取得した件数を画面に表示する
         	TextView text = (TextView) findViewById(R.id.text7);
             // Last case: wording_point[5] is the final point range and is paired with wording[6].
             text.setText(wording_point[5]+wording[6]+count+"人！");
             flag++;
             Log.v("count","count:"+count);
             if(flag==7){
	         progressDialog.dismiss();
            }
         }
     }
     });  
    		 break;
	   }	
	   
	    }
	    }
