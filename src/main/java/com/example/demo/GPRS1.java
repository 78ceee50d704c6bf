/*
 * Signs a user in to the recharge API. Login copies the three fields into the shared GlobalClass,
 * builds a BAL query from them and runs it on a background task. The task returns the response
 * body, or the exception's text if the request fails. Back on the main thread, a reply that is a
 * plain number such as 1000 or 12.50 is kept as the balance and opens Menuu. Any other reply, such
 * as Invalid User, is shown in a dialog.
 */
package com.example.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.one4allsolution361.demo.R;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The GPRS sign-in. Login keeps the account in GlobalClass and asks the API for its balance; a
 * balance for an answer signs in and opens Menuu, any other answer is shown.
 */
public class GPRS1 extends Activity {
	EditText et1,et2,et3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gprs1);
		et1=findViewById(R.id.uid);
		et2=findViewById(R.id.pwd);
		et3=findViewById(R.id.mno);
	}

	public void Login(View v)
	{
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		globalVariable.setUid(et1.getText().toString());
		globalVariable.setPassword(et2.getText().toString());
		globalVariable.setMobileNumber(et3.getText().toString());

		// Each value is URL-encoded, so a password like go&pay stays one parameter and does not
		// split the query.
		String st3="http://recharge-api.example/apis/apireqnew.aspx?uid="+Uri.encode(globalVariable.getUid())+"&pass="+Uri.encode(globalVariable.getPassword())+"&mno="+Uri.encode(globalVariable.getMobileNumber())+"&msg=BAL";
		new BalanceTask().execute(st3);
	}

	private class BalanceTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			try {
				return EntityUtils.toString(new DefaultHttpClient().execute(new HttpGet(urls[0])).getEntity());
			} catch (Exception e) {
				// Returning the exception's text instead of throwing sends a network failure to
				// the dialog, since that text is not a number.
				return e.toString();
			}
		}
		@Override
		protected void onPostExecute(String result) {
			// Html.fromHtml strips markup and trim drops surrounding whitespace, so a body like
			// "1000\n" still passes the number check.
			String txt=Html.fromHtml(result).toString().trim();
			if(txt.matches("\\d+(\\.\\d+)?"))
			{
				((GlobalClass) getApplicationContext()).setBalance(txt);
				Intent in=new Intent(GPRS1.this,Menuu.class);
				startActivity(in);
			}
			else
			{
				new AlertDialog.Builder(GPRS1.this).setTitle("Message").setMessage(txt).setPositiveButton("OK", null).show();
			}
		}
	}
}
