package com.example.demo;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The recharge screen: WalletRequest's form, with the number to recharge in ext1, for the provider
 * whose code Recharge1 stored in GlobalClass. Each recharge it sends is kept in table recharge as
 * Processing, for UpdateStatus to settle.
 */
public class MobileRecharge1 extends WalletRequest {
	@Override
	String request(String mobile, String amount) {
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		String code = globalVariable.getRechargecode();
		Date now = new Date();
		SQLiteDatabase db = openOrCreateDatabase("RechargeDetailsDatabase2", MODE_PRIVATE, null);
		// Written as Processing with a null Transaction_ID for UpdateStatus to settle; ID ties the
		// row to the signed-in user.
		db.execSQL("INSERT INTO recharge(mobileno, provider, amount, status, recharge_date, recharge_time, ID) VALUES(?, ?, ?, ?, ?, ?, ?)",
				new Object[] {mobile, code, amount, "Processing", new SimpleDateFormat("dd-MM-yyyy").format(now),
						new SimpleDateFormat("HH:mm:ss").format(now), globalVariable.getUid()});
		db.close();
		// Provider code, number and amount, space-separated: AT, 9988776655 and 50 give
		// AT%209988776655%2050.
		return Uri.encode(code)+"%20"+Uri.encode(mobile)+"%20"+Uri.encode(amount);
	}
}
