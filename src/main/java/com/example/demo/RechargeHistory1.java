package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.one4allsolution361.demo.R;

import java.util.TimerTask;

/**
 * Same screen as RechargeHistory, but it reads the rechargesms table and shows all rows, not only
 * the current user's.
 */
public class RechargeHistory1 extends Activity {
	StringBuffer buffer,buffer1;
	SQLiteDatabase db;
	TimerTask doAsynchronousTask;
	String mnumber1,uid,bl;
	final Context context = this;
	private ProgressDialog progressDialog;
	GlobalClass globalVariable;
	Handler handler;
	Runnable refresh;
	Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		globalVariable=(GlobalClass)getApplicationContext();
		uid=globalVariable.getUid();
		buffer1= new StringBuffer();
		buffer=new StringBuffer();
		// Opens or creates the database shared with RechargeHistory.
		db=openOrCreateDatabase("RechargeDetailsDatabase2", Context.MODE_PRIVATE ,null);
		try
		{   
			// No user filter is applied. Its columns have no transaction id: 5 is the date and 6
			// is the time.
			Cursor c= db.rawQuery("SELECT * FROM rechargesms ORDER BY idno DESC", null);
			if(c.getCount()==0)
			{
				// As in RechargeHistory, the progress and details dialogs still follow this one.
				showMessage("Error", "No Recharge found");
			}
			buffer = new StringBuffer();
			while (c.moveToNext())
			{   String s1=c.getString(1);
			// Numbers longer than 10 characters are labelled DTH. A null number throws into the
			// catch below.
			if(s1.length()>10){
				buffer.append("DTH Number: " +c.getString(1)+"\n");}
			else{
				buffer.append("Mobile Number: " +c.getString(1)+"\n");}
			buffer.append("Provider: " +c.getString(2)+"\n");
			buffer.append("Amount: " +c.getString(3)+"\n");
			buffer.append("Status: " +c.getString(4)+"\n");
			buffer.append("Date: " +c.getString(5)+"\n");
			buffer.append("Time: " +c.getString(6) +"\n\n");
			}
			c.close();
			db.close();
			new LoadViewTask().execute();	

		}

		catch(Exception e){
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();  
		}

	}
	public void showMessage(String title, String message)
	{
		AlertDialog.Builder  builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}
	private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
		// Before running code in separate thread
		@Override
		protected void onPreExecute()
		{
			// Create a new progress dialog
			progressDialog = new ProgressDialog(RechargeHistory1.this);
			// Set the progress dialog to display a horizontal progress bar
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// Set the dialog title to 'Loading...'
			progressDialog.setTitle("Loading...");
			// Set the dialog message to 'Loading Recharge Report, please wait...'
			progressDialog.setMessage("Loading Recharge Report, please wait...");
			// This dialog can't be canceled by pressing the back key
			progressDialog.setCancelable(false);
			// This dialog isn't indeterminate
			progressDialog.setIndeterminate(false);
			// The maximum number of items is 100
			progressDialog.setMax(100);
			// Set the current progress to zero
			progressDialog.setProgress(0);
			// Display the progress dialog
			progressDialog.show();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			// The wait lasts five steps of 850 ms. Progress goes 25 to 125, and the display is
			// capped at 100.
			try {
				// Lock on the task so that wait() can be used
				synchronized (this)
				{
					// Initialize an integer (that will act as a counter) to zero
					int counter = 0;
					// While the counter is at most four
					while(counter <= 4)
					{
						// Wait 850 milliseconds
						this.wait(850);
						// Increment the counter
						counter++;
						// Set the current progress.
						// This value is going to be passed to the onProgressUpdate() method.
						publishProgress(counter*25);


					}
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		// Update the progress
		@Override
		protected void onProgressUpdate(Integer... values)
		{
			// set the current progress of the progress dialog
			progressDialog.setProgress(values[0]);
		}
		// after executing the code in the thread
		@Override
		protected void onPostExecute(Void result)
		{
			// close the progress dialog
			progressDialog.dismiss();

			// Shows the text built before the task started.
			showMessage("Recharge Details", buffer.toString());

		}
	}
}
