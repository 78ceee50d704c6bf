/*
 * Polls a remote recharge API for every locally stored recharge that is still pending and writes
 * the answers back into the local SQLite table. A Timer fires every two minutes and posts the work
 * to a Handler, so the database query and the Toasts run on the thread that created the activity.
 * For each open row it starts a DownloadWebPageTask3, which fetches the reply in the background
 * and then, back on the UI thread, either marks that row failed or parses the reply into
 * per-record status and transaction-id updates. onDestroy cancels the Timer so no further polls
 * are scheduled.
 */
package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Toast;

import com.one4allsolution361.demo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateStatus extends Activity {
	public static final String PREFS_NAME = "LoginPrefs";
	/**
	 * Opened in onCreate and shared by the polling runnable and every DownloadWebPageTask3, so it
	 * must be open before the first timer tick.
	 */
	SQLiteDatabase db;
	Context mContext;
	Runnable refresh;
	Handler handler;
	Timer timer;
	TimerTask doAsynchronousTask ;
	ContentValues values;
	private ProgressDialog progressDialog;

	/**
	 * Columns of the cursor row being handled; each loop iteration overwrites them, which is why
	 * each task copies them when it is created.
	 */
	String mobilenumber,provider1,amount1,status1,id1,dt1,tm1;
	/**
	 * Fields of the server record being parsed in onPostExecute; they are reused for every
	 * comma-separated record.
	 */
	String mbno,tm,amount2,status3,id,dt,provider2;
	StringBuffer buffer;


	  @SuppressWarnings("deprecation")
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
            setContentView(R.layout.rechargedetails);
            mContext = this;
		    handler = new Handler();
            timer = new Timer();
            values = new ContentValues();
            // Must run before timer.schedule below, because the first run happens immediately
            // (delay 0) and queries this database.
            db = openOrCreateDatabase("RechargeDetailsDatabase2", MODE_PRIVATE, null);

                 // Periodically queries the status of every recharge that is still processing or pending
                 doAsynchronousTask = new TimerTask() {       
          	        @Override
          	        public void run() {
          	                      // TimerTask.run executes on the Timer's own thread; posting to
          	                      // the handler created in onCreate moves the query, Toasts and
          	                      // task start onto the activity's thread.
          	                      handler.post(new Runnable() {
          	                              public void run() {       
          	                                      try {
          	                                       Cursor c1=db.rawQuery("SELECT * FROM recharge WHERE status='Processing' or status='Pending' ", null);
          	                                       while(c1.moveToNext()){
          	                         		
          	                         		Toast.makeText(getApplicationContext(), "Recharge Record is read", Toast.LENGTH_LONG).show();
          	                         		
          	                         		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
          	                     			String uid1 = globalVariable.getUid();
          	                     			String pwd=globalVariable.getPassword();
          	                     		    String  mnumber=globalVariable.getMobileNumber();
          	                     		    
          	                     		    // Columns are read by position from SELECT *, so this
          	                     		    // depends on the table's column order; index 0 is
          	                     		    // never read.
          	                     		    mobilenumber=c1.getString(1);
          	                     		    provider1=c1.getString(2);
          	                     		    amount1=c1.getString(3);
          	                     		    status1=c1.getString(4);
          	                     		    id1=c1.getString(5);
          	                     		    dt1=c1.getString(6);
          	                     		    tm1=c1.getString(7);
          	                     		    
          	                     		    Toast.makeText(getApplicationContext(), status1 +" "+"mobile no="+mobilenumber, Toast.LENGTH_LONG).show();
          	                     		   
          	                         			String st3="http://recharge-api.example/apis/apireqnew.aspx?uid="+Uri.encode(uid1)+"&pass="+Uri.encode(pwd)+"&mno="+Uri.encode(mnumber)+"&msg=cr"+Uri.encode(mobilenumber);
          	                         			DownloadWebPageTask3 task4 = new DownloadWebPageTask3(); 
          	                         	         task4.execute(new String[] {st3});
          	                         	         Toast.makeText(getApplicationContext(), "Hit is done", Toast.LENGTH_LONG).show();

          	                         }
          	                                       c1.close();
          	               
          	                                      }
          	                                      catch (Exception e) {
          	                                    	 // Any failure in the query or the loop ends this
          	                                    	 // poll with only a Toast; the next tick runs the
          	                                    	 // query again.
          	                                    	 Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
          	                                      }
          	                              }
          	                      });
          	        }
          	    };
          	    // The first run happens at once, then every 120000 ms, which is two minutes.
          	    timer.schedule(doAsynchronousTask, 0, 120000); //execute every 120000 ms
              }

	@Override
	protected void onDestroy() {
		// Stops further ticks; without this the Timer thread would keep posting queries for a
		// destroyed activity.
		timer.cancel();
		super.onDestroy();
	}

				/**
				 * Shows a cancelable dialog with no buttons; used for SQL errors and for replies
				 * that cannot be parsed.
				 */
				public void showMessage(String title,String message)
			    {
			    	AlertDialog.Builder builder=new AlertDialog.Builder(this);

			    	builder.setCancelable(true);

			    	builder.setTitle(title);
			    	builder.setMessage(message);
			    	builder.show();

			    }				

				/**
				 * The outer row fields change on the next loop iteration, often before
				 * onPostExecute runs, so the "Not Found" update must use this task's own copies.
				 */
				private class DownloadWebPageTask3 extends AsyncTask<String, Void, String> {
					// the row that this task asks about, as read when it was made
					final String mobilenumber=UpdateStatus.this.mobilenumber, amount1=UpdateStatus.this.amount1, provider1=UpdateStatus.this.provider1, dt1=UpdateStatus.this.dt1, tm1=UpdateStatus.this.tm1;
					@Override
					protected String doInBackground(String... urls) {
					  String response = "";        
					  // Lines are joined with no separator, so a reply split over several lines
					  // reaches onPostExecute as one string; a failed request leaves whatever was
					  // read so far, possibly "".
					  for (String url : urls) {
					    DefaultHttpClient client = new DefaultHttpClient();
					    HttpGet httpGet = new HttpGet(url);
					    try {
					      HttpResponse execute = client.execute(httpGet);
					      InputStream content = execute.getEntity().getContent();

					      BufferedReader buffer = new BufferedReader(
					          new InputStreamReader(content));
					      
					      
					      String s = "";
					      while ((s = buffer.readLine()) != null) {
					        response += s;
					      }

					    } catch (Exception e) {
					      e.printStackTrace();
					    }
					    // The client is shut down after each URL, including after a failed
					    // request.
					    client.getConnectionManager().shutdown();
					  }
					  return response;
					}
					@Override
			        protected void onPostExecute(String result) {
						String txt=null;
						String r;
						
						// Turns any HTML in the reply into plain text before matching and
						// tokenizing.
						txt=Html.fromHtml(result).toString();
						
						 // Only the snapshot row is matched, on all five of mobile, amount,
						 // provider, date and time.
						 if(txt.contains("Not Found"))
							    {
							    	  try
							          {
							  	          	     db.execSQL("UPDATE recharge SET status='Fail' WHERE mobileno=? and amount=? and provider=? and recharge_date=? and recharge_time=?",
							  	          	    		 new Object[] {mobilenumber, amount1, provider1, dt1, tm1});
							           }
							           catch(Exception e)
							           {
							         	    showMessage("Error",e.getMessage());
							           }
							    }
						 else if(!txt.equals(""))
				            {
								try {
								// A reply such as "x,m a S T1 T2# d t p" gives one record after
								// the skipped "x"; its id becomes "T1 T2#".
								StringTokenizer st= new StringTokenizer(txt,",");
								
						    		// the first element is skipped
						    		st.nextElement().toString();

						    		while(st.hasMoreTokens())
						    		{
						    			 r=st.nextElement().toString();

						    			StringTokenizer st1= new StringTokenizer(r," ");
						    			mbno=st1.nextElement().toString();
						    			amount2=st1.nextElement().toString();
						    			status3=st1.nextElement().toString();
						    			id=st1.nextElement().toString();
						    			
						    			// the transaction id may span several tokens and ends with '#'
						    			while(true)
						    			{
						    				// The loop keeps appending space-separated tokens
						    				// until one contains '#'; if none does, nextElement
						    				// throws and the catch below reports the whole text.
						    				if (id.contains("#"))
													{
													break;
													}
													else
													{
														id=id+" "+st1.nextElement().toString();
													}
						    				
						    			}
						    			dt=st1.nextElement().toString();
						    			tm=st1.nextElement().toString();
						    			provider2=st1.nextElement().toString();
						    			
						    			// replaceAll changes every matching letter, so a token "S"
						    			// becomes "Success"; checks run in the order S, P, F.
						    			if(status3.contains("S"))
						    			{
						    			    status3 = status3.replaceAll("S", "Success");
						    			}
						    			else if(status3.contains("P"))
						    			{
						    				status3 = status3.replaceAll("P", "Pending");
						    			}
						    			else if(status3.contains("F"))
						    			{
						    				status3 = status3.replaceAll("F", "Fail");
						    			}
						
						    			else if(status3.contains("MF"))
						    			{
						    				status3 = status3.replaceAll("MF", "MFail");
						    			}
						    			try
										{
											 // Rows are matched on mobile, amount, provider and
											 // date only, so rows that differ only in time all
											 // receive this status and id.
											 db.execSQL("UPDATE recharge SET status=?, Transaction_ID=? WHERE mobileno=? AND amount=? AND provider=? AND recharge_date=? ",
													 new Object[] {status3, id, mbno, amount2, provider2, dt});
						    			}
										catch(Exception e)
										{
											showMessage("Error",e.getMessage());
										}
						    			
						    		}
								} catch (NoSuchElementException e) {
									// Catches a record with too few tokens; records updated before
									// the bad one keep their new status.
									showMessage("Error", txt);
								}
				            }
				}
			    }
}
