/*
 * Checks which activity each menu button and grid tile starts by reading the intent a screen
 * started last, with no network involved. Logout from Recharge1 and from WalletRequest must start
 * the home screen.
 */
package com.example.demo;

import static com.example.demo.Screens.app;
import static com.example.demo.Screens.click;
import static com.example.demo.Screens.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.one4allsolution361.demo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	@Test
	public void smsOpensMenu1AndItsHistory() {
		// SMSGPRS is the screen that offers the SMS and GPRS choices.
		SMSGPRS start = setupActivity(SMSGPRS.class);
		click(start, "SMS");
		// Menu1 is built from the intent SMSGPRS started, and then its own button is checked.
		Menu1 menu = buildActivity(Menu1.class, opened(start, Menu1.class)).setup().get();
		click(menu, "Recharge History");
		opened(menu, RechargeHistory1.class);
	}

	@Test
	public void gprsOpensTheSignIn() {
		SMSGPRS start = setupActivity(SMSGPRS.class);
		click(start, "GPRS");
		opened(start, GPRS1.class);
	}

	@Test
	public void menuuOpensItsFourScreens() {
		// Each click is checked before the next one, since opened takes the started intents one at
		// a time, in order.
		Menuu menu = setupActivity(Menuu.class);
		click(menu, "Recharge");
		opened(menu, Recharge1.class);
		click(menu, "Wallet");
		opened(menu, WalletRequest.class);
		click(menu, "Recharge History");
		opened(menu, RechargeHistory.class);
		click(menu, "Update Status");
		opened(menu, UpdateStatus.class);
	}

	@Test
	public void aTileStoresItsCodeAndOpensTheRechargeScreen() {
		Recharge1 providers = setupActivity(Recharge1.class);
		GridView grid = providers.findViewById(R.id.gridView1);
		// Position 1 stores AT and opens MobileRecharge1, while position 15 stores RL and opens
		// MobileRecharge, so tiles do not all open the same class.
		grid.performItemClick(null, 1, 1);
		assertEquals("AT", app().getRechargecode());
		opened(providers, MobileRecharge1.class);
		grid.performItemClick(null, 15, 15);
		assertEquals("RL", app().getRechargecode());
		opened(providers, MobileRecharge.class);
	}

	@Test
	public void logoutStartsTheHomeScreen() {
		for (Class<? extends Activity> screen : Arrays.asList(Recharge1.class, WalletRequest.class)) {
			Activity activity = setupActivity(screen);
			shadowOf(activity).clickMenuItem(R.id.logout);
			// Logout starts an intent with the home category, which leaves the app for the
			// launcher.
			assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		}
	}
}
