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
 * Shows the signed-in user's recharge records, newest first, in a dialog after a timed progress
 * bar.
 */
public class RechargeHistory extends Activity {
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
		// Rows are filtered by this user id. If no user is set, the query matches nothing.
		uid=globalVariable.getUid();
		buffer1= new StringBuffer();
		buffer=new StringBuffer();
		// Opens or creates the same local database that RechargeHistory1 reads.
		db=openOrCreateDatabase("RechargeDetailsDatabase2", Context.MODE_PRIVATE ,null);
		try
		{   
			// Column order matters below: 1 number, 2 provider, 3 amount, 4 status, 5 transaction
			// id, 6 date, 7 time. ORDER BY idno DESC puts the latest record first.
			Cursor c= db.rawQuery("SELECT * FROM recharge WHERE ID=? ORDER BY idno DESC", new String[]{String.valueOf(uid)});
			if(c.getCount()==0)
			{
				// With no rows, the error dialog appears, but the loading task still runs and then
				// shows an empty details dialog on top.
				showMessage("Error", "No Recharge found");
			}
			buffer = new StringBuffer();
			while (c.moveToNext())
			{   String s1=c.getString(1);
			// A number longer than 10 characters is labelled as a DTH number, otherwise as a
			// mobile number. A null number here throws, and the catch below shows it as a toast.
			if(s1.length()>10){
				buffer.append("DTH Number: " +c.getString(1)+"\n");}
			else{
				buffer.append("Mobile Number: " +c.getString(1)+"\n");}
			buffer.append("Provider: " +c.getString(2)+"\n");
			buffer.append("Amount: " +c.getString(3)+"\n");
			buffer.append("Status: " +c.getString(4)+"\n");
			buffer.append("Transaction_ID: " +c.getString(5)+"\n");
			buffer.append("Date: " +c.getString(6)+"\n");
			buffer.append("Time: " +c.getString(7) +"\n\n");
			}
			c.close();
			db.close();
			// The buffer is complete before the task starts, so onPostExecute only displays it.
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
			progressDialog = new ProgressDialog(RechargeHistory.this);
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
			// The loop runs five times, waiting 850 ms each time, which gives about 4.25 s in
			// total. It publishes 25, 50, 75, 100 and then 125. The dialog's max is 100, so the
			// last value shows as full.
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
				// An interrupt ends the wait early, and the details are still shown.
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

			// Runs on the UI thread after the delay and shows the text built in onCreate.
			showMessage("Recharge Details", buffer.toString());

		}
	}
}
