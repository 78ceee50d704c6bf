/*
 * Runs the screens that call the recharge API against the HTTP server from stubs/. The server is
 * started fresh from stubs/accounts.txt before each test and stopped after it, so balances and
 * transaction ids restart with every test. Each test drives the screens through the Screens
 * helpers and waits with settle for the background replies. It then checks the dialogs, the
 * activities started and the recharge table.
 */
package com.example.demo;

import static com.example.demo.Screens.app;
import static com.example.demo.Screens.click;
import static com.example.demo.Screens.database;
import static com.example.demo.Screens.opened;
import static com.example.demo.Screens.reply;
import static com.example.demo.Screens.settle;
import static com.example.demo.Screens.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.one4allsolution361.demo.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.RechargeApi;

/** The jobs that go through the recharge API, with its stand-in from stubs/ running. */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {
	HttpServer api;

	@Before
	public void startApi() throws IOException {
		api = RechargeApi.start(Path.of("stubs/accounts.txt"));
	}

	@After
	public void stopApi() {
		// Stopping with no delay frees port 80 for the next test's server.
		api.stop(0);
	}

	/**
	 * Fills GPRS1's three fields as a user would and taps Login. The BAL request then runs in the
	 * background, so callers must settle before they check the outcome.
	 */
	static GPRS1 login(String password) {
		GPRS1 signIn = setupActivity(GPRS1.class);
		((EditText) signIn.findViewById(R.id.uid)).setText("demo");
		((EditText) signIn.findViewById(R.id.pwd)).setText(password);
		((EditText) signIn.findViewById(R.id.mno)).setText("9876543210");
		click(signIn, "Login");
		return signIn;
	}

	/** The account as GPRS1 leaves it in GlobalClass once signed in. */
	static void signedIn() {
		app().setUid("demo");
		app().setPassword("demo123");
		app().setMobileNumber("9876543210");
	}

	/**
	 * Joins status and Transaction_ID of the first row for this number and amount with a space. A
	 * NULL id reads as "null", as in "Processing null" before UpdateStatus runs.
	 */
	static String status(String mobile, String amount) {
		Cursor c = database().rawQuery("SELECT status, Transaction_ID FROM recharge WHERE mobileno=? AND amount=?", new String[] {mobile, amount});
		c.moveToFirst();
		String status = c.getString(0) + " " + c.getString(1);
		c.close();
		return status;
	}

	@Test
	public void signInOpensMenuuAndTheWalletShowsTheBalance() throws InterruptedException {
		GPRS1 signIn = login("demo123");
		// GPRS1 starts an activity only when the BAL reply is a number, so this waits for a
		// successful sign-in.
		settle(() -> shadowOf(signIn).peekNextStartedActivity() != null);
		opened(signIn, Menuu.class);
		// The wallet shows the balance that sign-in stored, 1000 for the demo account.
		WalletRequest wallet = setupActivity(WalletRequest.class);
		assertEquals("1000", ((TextView) wallet.findViewById(R.id.tv)).getText().toString());
	}

	@Test
	public void aWrongPasswordShowsInvalidUserAndStays() throws InterruptedException {
		GPRS1 signIn = login("wrong");
		// The server answers Invalid User because the password does not match; GPRS1 shows that
		// reply and starts nothing.
		settle(() -> reply() != null);
		assertEquals("Invalid User", reply());
		assertNull(shadowOf(signIn).peekNextStartedActivity());
	}

	@Test
	public void aRechargeIsSentKeptAndShownInTheHistory() throws InterruptedException {
		signedIn();
		Recharge1 providers = setupActivity(Recharge1.class);
		((GridView) providers.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		// Launches the recharge screen with the very intent that Recharge1 started.
		MobileRecharge1 screen = buildActivity(MobileRecharge1.class, opened(providers, MobileRecharge1.class)).setup().get();
		submit(screen, "9988776655", "50");
		settle(() -> reply() != null);
		// The server's first recharge gets id TXN1001#, and 50 fits in the 1000 balance, so it
		// succeeds.
		assertTrue(reply(), reply().startsWith("Recharge Success AT 9988776655 50 Txn TXN1001#"));
		// The app keeps its own row as Processing with no transaction id until UpdateStatus
		// settles it.
		assertEquals("Processing null", status("9988776655", "50"));
		setupActivity(RechargeHistory.class);
		// The history screen shows the new row first, still Processing.
		settle(() -> reply() != null && reply().startsWith("Mobile Number: 9988776655\nProvider: AT\nAmount: 50\nStatus: Processing\n"));
	}

	@Test
	public void emptyFieldsGiveTheirToastAndSendNothing() {
		signedIn();
		MobileRecharge1 screen = setupActivity(MobileRecharge1.class);
		// Each combination of empty fields has its own toast text, matched exactly, double space
		// included.
		submit(screen, "", "");
		assertEquals("Enter  Account Number and Amount", ShadowToast.getTextOfLatestToast());
		submit(screen, "", "50");
		assertEquals("Enter  Account Number", ShadowToast.getTextOfLatestToast());
		submit(screen, "9988776655", "");
		assertEquals("Enter a Amount", ShadowToast.getTextOfLatestToast());
		// No dialog and no row show that the empty-field check runs before both the request and
		// the database insert.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, DatabaseUtils.queryNumEntries(database(), "recharge"));
	}

	@Test
	public void updateStatusSettlesEachProcessingRow() throws InterruptedException {
		signedIn();
		// A password holding & checks that the credentials reach the server intact.
		app().setUid("shop3");
		app().setPassword("go&pay");
		app().setRechargecode("AT");
		// the first row read: its Not Found reply comes after the later rows have been read
		database().execSQL(HistoryTest.RECHARGE, new Object[] {"9000000000", "AT", "10", "Processing", null, "01-12-2026", "10:00:00", "shop3"});
		MobileRecharge1 screen = setupActivity(MobileRecharge1.class);
		submit(screen, "9988776655", "50");
		settle(() -> reply() != null);
		// 5000 is more than the account holds, so the server records the recharge as failed under
		// the next id, TXN1002#.
		submit(screen, "9988776655", "5000");
		settle(() -> reply() != null);
		ActivityController<UpdateStatus> update = buildActivity(UpdateStatus.class).setup();
		// Waiting until no row is Processing covers the replies for all three rows.
		settle(() -> DatabaseUtils.queryNumEntries(database(), "recharge", "status=?", new String[] {"Processing"}) == 0);
		// The server's S becomes Success in the table, and its F becomes Fail.
		assertEquals("Success TXN1001#", status("9988776655", "50"));
		assertEquals("Fail TXN1002#", status("9988776655", "5000"));
		// The server never recharged this number, so its reply is Not Found and the row ends as
		// Fail with no id.
		assertEquals("Fail null", status("9000000000", "10"));
		update.destroy();
		// java.util.Timer throws IllegalStateException when asked to schedule after it was
		// cancelled, which shows that destroy cancelled the screen's timer.
		assertThrows(IllegalStateException.class, () -> update.get().timer.schedule(new TimerTask() {
			public void run() {
			}
		}, 0));
	}

	@Test
	public void updateStatusShowsAReplyThatHoldsNoRecharges() throws Exception {
		// Replaces the server on the same port with one that answers every path with HTTP 500 and
		// a plain message.
		api.stop(0);
		api = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		api.createContext("/", exchange -> {
			byte[] page = "Server Error, please try again later".getBytes();
			exchange.sendResponseHeaders(500, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		api.start();
		signedIn();
		database().execSQL(HistoryTest.RECHARGE, new Object[] {"9988776655", "AT", "50", "Processing", null, "01-12-2026", "10:00:00", "demo"});
		ActivityController<UpdateStatus> update = buildActivity(UpdateStatus.class).setup();
		settle(() -> reply() != null);
		update.destroy();
		// UpdateStatus shows a reply it can't read as recharges and leaves the row untouched.
		assertEquals("Server Error, please try again later", reply());
		assertEquals("Processing null", status("9988776655", "50"));
	}

	@Test
	public void walletPayTakesTheAmountFromTheBalance() throws InterruptedException {
		signedIn();
		WalletRequest wallet = setupActivity(WalletRequest.class);
		// Pays 200 from demo's 1000 to shop2, and the reply carries the new balance.
		submit(wallet, "shop2", "200");
		settle(() -> reply() != null);
		assertEquals("Paid 200 to shop2. Balance: 800", reply());
		// The form was emptied after the payment, so submitting again gives the empty-fields
		// toast.
		click(wallet, "Submit");
		assertEquals("Enter  Account Number and Amount", ShadowToast.getTextOfLatestToast());
		// The trailing space in shop2 still reaches that account, and 800 drops to 700.
		submit(wallet, "shop2 ", "100");
		settle(() -> "Paid 100 to shop2. Balance: 700".equals(reply()));
	}
}
