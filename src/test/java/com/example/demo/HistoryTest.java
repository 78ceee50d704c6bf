/*
 * Checks the two history screens against rows written straight into the database. RechargeHistory
 * shows only the signed-in user's recharge rows, newest first. RechargeHistory1 shows every
 * rechargesms row. Both say No Recharge found when their table is empty.
 */
package com.example.demo;

import static com.example.demo.Screens.app;
import static com.example.demo.Screens.database;
import static com.example.demo.Screens.reply;
import static com.example.demo.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	/**
	 * Shared with ApiJobsTest; unlike the app's own insert, it also sets Transaction_ID, so a row
	 * can be seeded either settled or Processing.
	 */
	static final String RECHARGE = "INSERT INTO recharge(mobileno, provider, amount, status, Transaction_ID, recharge_date, recharge_time, ID) VALUES(?, ?, ?, ?, ?, ?, ?, ?)";

	@Test
	public void rechargeHistoryShowsTheUsersRowsNewestFirst() throws InterruptedException {
		// Rows are filtered by their ID column against this uid, so shop2's row must not appear.
		app().setUid("demo");
		SQLiteDatabase db = database();
		db.execSQL(RECHARGE, new Object[] {"9876543210", "AT", "50", "Success", "TXN1001#", "01-12-2026", "10:00:00", "demo"});
		db.execSQL(RECHARGE, new Object[] {"9123456780", "VO", "20", "Success", "TXN1002#", "01-12-2026", "10:05:00", "shop2"});
		// A 12-digit number, which the screen labels DTH Number instead of Mobile Number.
		db.execSQL(RECHARGE, new Object[] {"300012345678", "TS", "300", "Processing", null, "02-12-2026", "09:00:00", "demo"});
		setupActivity(RechargeHistory.class);
		settle(() -> reply() != null);
		String shown = reply();
		// The row with the later date and time comes first.
		assertTrue(shown, shown.startsWith("DTH Number: 300012345678\nProvider: TS\nAmount: 300\nStatus: Processing\n"));
		// Settled rows add Transaction_ID, Date and Time lines after the status.
		assertTrue(shown, shown.contains("Mobile Number: 9876543210\nProvider: AT\nAmount: 50\nStatus: Success\nTransaction_ID: TXN1001#\nDate: 01-12-2026\nTime: 10:00:00"));
		assertFalse(shown, shown.contains("9123456780"));
	}

	@Test
	public void rechargeHistory1ShowsEverySmsRecharge() throws InterruptedException {
		SQLiteDatabase db = database();
		String sms = "INSERT INTO rechargesms(mobileno, provider, amount, status, recharge_date, recharge_time) VALUES(?, ?, ?, ?, ?, ?)";
		db.execSQL(sms, new Object[] {"9876543210", "AT", "50", "Success", "01-12-2026", "10:00:00"});
		db.execSQL(sms, new Object[] {"9123456780", "VO", "20", "Fail", "02-12-2026", "11:00:00"});
		setupActivity(RechargeHistory1.class);
		settle(() -> reply() != null);
		// RechargeHistory1 applies no ID filter and shows no Transaction_ID line; each entry ends
		// with a blank line, and the later row comes first.
		assertEquals("Mobile Number: 9123456780\nProvider: VO\nAmount: 20\nStatus: Fail\nDate: 02-12-2026\nTime: 11:00:00\n\n"
				+ "Mobile Number: 9876543210\nProvider: AT\nAmount: 50\nStatus: Success\nDate: 01-12-2026\nTime: 10:00:00\n\n", reply());
	}

	@Test
	public void emptyTablesSayNoRechargeFound() throws InterruptedException {
		// Both screens run in one test, so shown dialogs accumulate and the expected count grows
		// by one per screen.
		List<Class<? extends Activity>> screens = Arrays.asList(RechargeHistory.class, RechargeHistory1.class);
		for (int i = 0; i < screens.size(); i++) {
			setupActivity(screens.get(i));
			List<String> shown = new ArrayList<>();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				shown.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
			}
			// Every shown dialog is counted, not just the latest, because the empty details dialog
			// may come after the No Recharge found one.
			assertEquals(i + 1, Collections.frequency(shown, "No Recharge found"));
			// the empty details follow; waiting for them keeps this screen's task out of the next one
			settle(() -> "".equals(reply()));
		}
	}
}
