/*
 * Shows the SMS menu; historyFunction, called with the clicked View by a layout button, opens
 * RechargeHistory1, which lists the rechargesms table.
 */
package com.example.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.one4allsolution361.demo.R;

/**
 * The SMS menu.
 */
public class Menu1 extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu1);
	}
	public void historyFunction(View v){
		Intent in = new Intent(this,RechargeHistory1.class);
		startActivity(in);
	}
}
