/*
 * Launches DRMLicensing and then ArelWars2Launcher under Robolectric and prints, rather than
 * asserts, what happens, with every log line echoed to standard output. The game activity is built
 * directly, not from any intent the licence activity started. The main looper is idled so that
 * posted work runs before the view tree under R.id.flayout is printed depth first.
 */
package com.rentevo.ArelWars2.global;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way Android does, under Robolectric: the launcher activity with its licence
 * check, then the game activity behind it. Prints what the stand-ins log and what the screen
 * shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		// Set before any activity is built, so logs written during setup are echoed too.
		ShadowLog.stream = System.out;
		DRMLicensing launcher = Robolectric.buildActivity(DRMLicensing.class).setup().get();
		System.out.println("== DRMLicensing finishing: " + launcher.isFinishing() + ", game activity started: "
				+ (shadowOf(launcher).getNextStartedActivity() != null));
		System.out.println("== ArelWars2Launcher, started behind the licence check");
		ArelWars2Launcher game = Robolectric.buildActivity(ArelWars2Launcher.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== The screen:");
		print(game.findViewById(R.id.flayout), "");
	}

	/**
	 * Prints one line per view: its class, its resource entry name when it has an id, quoted text
	 * for a TextView, "(hidden)" for INVISIBLE or GONE, and width x height. Children follow,
	 * indented two more spaces.
	 */
	private static void print(View view, String indent) {
		String name = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
		System.out.println(indent + view.getClass().getSimpleName() + name + text + shown + " " + view.getWidth() + "x"
				+ view.getHeight());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
