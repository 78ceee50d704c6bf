/*
 * Screen that shows the stored balance, takes an account number and an amount, and sends a payment
 * request to the same remote API used elsewhere, with credentials taken from GlobalClass. Recharge
 * validates the inputs, builds the request URL and hands it to DownloadWebPageTask1, whose reply
 * is shown in a dialog. A progress dialog is shown for a fixed four seconds and is dismissed
 * independently of the request. Home and Back both open Menuu, and the logout menu item opens the
 * device home screen.
 */
package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo.util.SystemUiHider;
import com.one4allsolution361.demo.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WalletRequest extends Activity {
	public static final String PREFS_NAME = "LoginPrefs";

	EditText et1,et2;
	TextView tv1;
	String st1,st2;

	private static final boolean AUTO_HIDE = true;

	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;


	private static final boolean TOGGLE_ON_CLICK = true;

	private static final int HIDER_FLAGS = 6;

	private SystemUiHider mSystemUiHider;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginactivity);

		et1=findViewById(R.id.ext1);
		et2=findViewById(R.id.ext2);
		tv1=findViewById(R.id.tv);
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		 String bl = globalVariable.getBalance();
		 
		// If getBalance returns null, String.valueOf displays the text "null".
		tv1.setText(String.valueOf(bl));

	}

	public void Recharge(View V)
	{
		st1=et1.getText().toString();
		st2=et2.getText().toString();
		// The fields are cleared before validation, so after a rejected entry the user must type
		// both values again.
		et1.setText("");
		et2.setText("");
		// Checks run in order, so with both fields empty only the combined message is shown.
		if(st1.length()==0 && st2.length()==0)
		{
			Toast.makeText(getApplicationContext(),"Enter  Account Number and Amount",Toast.LENGTH_LONG).show();
		}
		else if(st1.length()==0)
		{
			Toast.makeText(getApplicationContext(),"Enter  Account Number",Toast.LENGTH_LONG).show();
		}
		else if(st2.length()==0)
		{
			Toast.makeText(getApplicationContext(),"Enter a Amount",Toast.LENGTH_LONG).show();
		}

		else
		{
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			String uid = globalVariable.getUid();
			String pwd=globalVariable.getPassword();
		    String  mnumber=globalVariable.getMobileNumber();

			// Only the credentials and the two inputs are encoded; request already returns an
			// encoded msg value.
			String st3="http://recharge-api.example/apis/apireqnew.aspx?uid="+Uri.encode(uid)+"&pass="+Uri.encode(pwd)+"&mno="+Uri.encode(mnumber)+"&msg="+request(st1,st2);
			DownloadWebPageTask1 task2 = new DownloadWebPageTask1(); 
	        task2.execute(new String[] {st3});
			
			final ProgressDialog ringProgressDialog = ProgressDialog.show(WalletRequest.this, "Please wait ...", "Processing is going on...", true);
			new Thread(new Runnable() {
			  @Override
			  public void run() {
			   try{
			    // The dialog closes after 4000 ms whether or not the request has finished; the
			    // reply dialog appears on its own when the task completes.
			    Thread.sleep(4000);
			   }catch (Exception e) {
			     }
			   ringProgressDialog.dismiss();
			   }
			 }).start();
			
			
		}


	}
	/**
	 * The msg that Recharge sends: a payment here, a recharge in MobileRecharge1.
	 */
	String request(String account, String amount)
	{
		// request("123", "50") returns "PAY%20123%2050", which the server decodes as "PAY 123 50";
		// encoding each part keeps a space or '&' in the input from splitting the query.
		return "PAY%20"+Uri.encode(account)+"%20"+Uri.encode(amount);
	}
	public void Home(View v)
	{
		Intent in=new Intent(WalletRequest.this,Menuu.class);
		startActivity(in);

	}

	public void Back(View V)
	{
		// Back does the same as Home: it starts Menuu instead of finishing this activity.
		Intent in=new Intent(WalletRequest.this,Menuu.class);
		startActivity(in);

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.menu, menu);
	    return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    	 if (item.getItemId() == R.id.logout) {
	    	 // Logout only brings the launcher to the front; this activity is not finished, and
	    	 // the superclass handler is still called.
	    	 Intent intent = new Intent(Intent.ACTION_MAIN);
	         intent.addCategory(Intent.CATEGORY_HOME);
	         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	         startActivity(intent);
	    }
	    return super.onOptionsItemSelected(item);
	}

	public class DownloadWebPageTask1 extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
		  String response = "";        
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
		      // On failure the exception text replaces the response, so the user sees the error in
		      // the dialog instead of an empty message.
		      response = e.toString();
		    }
		    client.getConnectionManager().shutdown();
		  }
		  return response;
		}
		@Override
        protected void onPostExecute(String result) 
		{
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
				    WalletRequest.this);
				    builder2.setTitle("Message");
				    // The reply is shown as HTML, so markup from the server is rendered instead of
				    // displayed as raw text.
				    builder2.setMessage(Html.fromHtml(result));
				    builder2.setPositiveButton("OK",
				        new DialogInterface.OnClickListener() {

				            public void onClick(DialogInterface dialog,
				                int which) {
				                dialog.cancel();
				            }
				        });
				    builder2.show();

		}
	}
}
