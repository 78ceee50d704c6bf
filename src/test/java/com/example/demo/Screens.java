package com.example.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.one4allsolution361.demo.R;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests do on the app's screens as a user would. */
final class Screens {
	static GlobalClass app() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	static SQLiteDatabase database() {
		// Same name and mode (0 is MODE_PRIVATE) as the app, so tests read and write its own
		// tables.
		return app().openOrCreateDatabase("RechargeDetailsDatabase2", 0, null);
	}

	/** Taps the button (or any view) that shows exactly this text. */
	static void click(Activity screen, String text) {
		ArrayList<View> views = new ArrayList<>();
		// This search matches substrings and ignores case, so the text is compared exactly below.
		screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views) {
			if (((TextView) view).getText().toString().equals(text)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	/** Types the number and amount into WalletRequest's form (MobileRecharge1's too) and submits it. */
	static void submit(WalletRequest screen, String number, String amount) {
		((EditText) screen.findViewById(R.id.ext1)).setText(number);
		((EditText) screen.findViewById(R.id.ext2)).setText(amount);
		click(screen, "Submit");
	}

	/** The intent that the screen started last, checked to open the given activity. */
	static Intent opened(Activity from, Class<? extends Activity> to) {
		// getNextStartedActivity removes the intent it returns; with none started it is null and
		// this throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(to.getName(), next.getComponent().getClassName());
		return next;
	}

	/** The message of the dialog shown last, or null while a progress dialog is the last one. */
	static String reply() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A ProgressDialog is an AlertDialog too, so while one shows there is no reply yet.
		return dialog == null || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** Runs the main thread's work, background tasks going on meanwhile, until done (10 s at most). */
	static void settle(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms; the sleep lets background threads run, idle runs what they
		// posted to the main thread.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if still not done after 10 s.
		assertTrue(done.getAsBoolean());
	}
}
