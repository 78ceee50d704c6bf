package com.example.demo;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's shared state: the GPRS account that GPRS1 signs in, its balance, and the provider code
 * that Recharge1 picks for the recharge screen. At the start it makes the tables that the history
 * screens read, so that they find them even before the first recharge.
 */
public class GlobalClass extends Application {
	/**
	 * All null until set and never persisted, so after the process restarts the account and
	 * balance are null again.
	 */
	private String rechargecode,uid,password,mobileNumber,balance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs once per process start, before any activity; IF NOT EXISTS leaves existing tables
		// and their rows as they are.
		SQLiteDatabase db=openOrCreateDatabase("RechargeDetailsDatabase2", MODE_PRIVATE, null);
		// Every column but idno is text: amounts, dd-MM-yyyy dates and times sort as strings, not
		// as numbers or dates.
		db.execSQL("CREATE TABLE IF NOT EXISTS recharge(idno INTEGER PRIMARY KEY AUTOINCREMENT, mobileno VARCHAR, provider VARCHAR, amount VARCHAR, status VARCHAR, Transaction_ID VARCHAR, recharge_date VARCHAR, recharge_time VARCHAR, ID VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS rechargesms(idno INTEGER PRIMARY KEY AUTOINCREMENT, mobileno VARCHAR, provider VARCHAR, amount VARCHAR, status VARCHAR, recharge_date VARCHAR, recharge_time VARCHAR)");
		db.close();
	}

	public String getRechargecode() {
		return rechargecode;
	}
	public void setRechargecode(String rechargecode) {
		this.rechargecode = rechargecode;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
}
