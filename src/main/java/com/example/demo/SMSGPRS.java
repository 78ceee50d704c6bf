/*
 * Shows the smsgprs layout and offers two View-taking handlers that each start one screen:
 * smsFunction opens Menu1 and GPRSFunction opens GPRS1, with no extras passed.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.one4allsolution361.demo.R;

public class SMSGPRS extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsgprs);
	}
	public void smsFunction(View v){
		Intent in = new Intent(this,Menu1.class);
		startActivity(in);
	}
	public void GPRSFunction(View v){
		Intent in = new Intent(this,GPRS1.class);
		startActivity(in);
	}
}
