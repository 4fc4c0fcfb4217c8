package com.norlalin.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, with Robolectric as its host: the stand-in servers, then the
 * launcher screen (or the screen and extras named as arguments: Class [name value]...). Prints
 * what the screen shows and writes a screenshot to target/screen.png. The tests use its helpers.
 */
public class Start {
	static int toastsShown;

	public static void main(String[] a) {
		System.setProperty("start.args", String.join("\n", a));
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		System.exit(new JUnitCore().run(Host.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Host {
		@Test
		public void run() throws Exception {
			// Robolectric loads this class again in its sandbox: the arguments come through a property.
			String[] args = System.getProperty("start.args").isEmpty() ? new String[0] : System.getProperty("start.args").split("\n");
			Class<?> screen = args.length > 0 ? Class.forName("com.norlalin.app." + args[0]) : main.class;
			String[] extras = new String[Math.max(0, args.length - 1)];
			System.arraycopy(args, Math.min(1, args.length), extras, 0, extras.length);
			Activity activity = launch(screen, extras);
			settle(8);
			show(activity);
		}
	}

	/** What the host does before the app starts: stand-in servers up, a package signature that is not the app's own. */
	static void host() {
		standin.Servers.start();
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.signatures = new Signature[] {new Signature("0a0b0c0d")};
		toastsShown = 0;
	}

	static Activity launch(Class<?> screen, String... extras) {
		host();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return (Activity) Robolectric.buildActivity((Class) screen, intent).setup().get();
	}

	/** Runs the main looper while the app's threads work, for about that many seconds; prints each new toast. */
	static void settle(double seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			List<String> toasts = toasts();
			for (; toastsShown < toasts.size(); toastsShown++) System.out.println("toast: " + toasts.get(toastsShown));
		}
	}

	/** The texts of all toasts shown so far. */
	static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			try {
				Field text = ShadowToast.class.getDeclaredField("text");
				text.setAccessible(true);
				texts.add((String) text.get(Shadow.extract(t)));
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return texts;
	}

	static void show(Activity activity) throws Exception {
		System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
		View root = activity.getWindow().getDecorView();
		texts(root, "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			texts(dialog.getWindow().getDecorView(), "  ");
		}
		Intent next = shadowOf(activity).peekNextStartedActivity();
		if (next != null) System.out.println("went on to: " + next.getComponent() + " " + next.getData() + " " + next.getExtras());
		int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
	}

	static void texts(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(indent + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
	}
}
