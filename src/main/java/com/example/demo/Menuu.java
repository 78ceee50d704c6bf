/*
 * Shows the menu reached after GPRS sign-in. Each of its four handlers is called with the clicked
 * View by a layout button and starts one screen: Recharge1, WalletRequest, RechargeHistory or
 * UpdateStatus.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.one4allsolution361.demo.R;

/**
 * The GPRS menu, opened once GPRS1 has signed in.
 */
public class Menuu extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menuu);
	}
	/**
	 * No handler finishes this activity, so going back returns to the menu.
	 */
	public void rechargeFunction(View v){
		Intent in = new Intent(this,Recharge1.class);
		startActivity(in);
	}
	public void walletFunction(View v){
		Intent in = new Intent(this,WalletRequest.class);
		startActivity(in);
	}
	public void historyFunction(View v){
		Intent in = new Intent(this,RechargeHistory.class);
		startActivity(in);
	}
	public void updateFunction(View v){
		Intent in = new Intent(this,UpdateStatus.class);
		startActivity(in);
	}
}
