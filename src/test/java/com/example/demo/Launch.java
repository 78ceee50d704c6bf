package com.example.demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app, its launcher activity (the manifest's MAIN/LAUNCHER) starts
 * as Android would start it, and the texts of its screen are printed.
 * Run with: mvn -q test -Dtest=Launch (surefire's default run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// The intent for the manifest's MAIN/LAUNCHER activity; null when there is none, which
		// fails here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Built with the launch intent so the activity gets the intent Android would give it.
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(launcher.getSimpleName() + " shows:");
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Depth-first; buttons and edit texts are TextViews too, so their texts print as well.
	 */
	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
