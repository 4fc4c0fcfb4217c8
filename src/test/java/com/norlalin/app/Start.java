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
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
	@Config(qualifiers = "w360dp-h780dp")
	public static class Host {
		@Test
		public void run() throws Exception {
			// Robolectric loads this class again in its sandbox: the arguments come through a property.
			String[] args = System.getProperty("start.args").isEmpty() ? new String[0] : System.getProperty("start.args").split("\n");
			Class<?> screen = args.length > 0 ? Class.forName("com.norlalin.app." + args[0]) : main.class;
			String[] extras = new String[Math.max(0, args.length - 1)];
			System.arraycopy(args, Math.min(1, args.length), extras, 0, extras.length);
			// Another screen comes after main, which loads the config (main.url) that the screens call.
			if (screen != main.class) {
				launch(main.class);
				settle(2);
			}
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
		toastsShown = toasts().size();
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

	/** Test setup: an account registered at the stand-in (captcha, mailed code, login.php); returns zhuye's seven login extras. */
	static String[] account(String email) throws Exception {
		String base = standin.Servers.start(), local = email.substring(0, email.indexOf('@'));
		call(base + "captcha.php", null);
		call(base + "code.php", "email=" + email);
		JSONObject j = new JSONObject(call(base + "login.php", "email=" + email + "&code=" + standin.Servers.lastCode(local)
				+ "&captcha=" + standin.Servers.lastCode("captcha")));
		String[] extras = {"email", "token", "user", "time", "notice", "inviteCode", "invite_state"};
		String[] out = new String[14];
		for (int i = 0; i < 7; i++) {
			out[2 * i] = extras[i];
			out[2 * i + 1] = j.optString(extras[i]);
		}
		return out;
	}

	static String call(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Clicks the view with that id on the screen (or in the given view) and lets the app work for a while. */
	static void click(Object where, int id, double seconds) throws InterruptedException {
		View v = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
		v.performClick();
		settle(seconds);
	}

	/** The text of the TextView with that id on a screen, in a dialog or in a view. */
	static String text(Object where, int id) {
		View v = where instanceof Activity ? ((Activity) where).findViewById(id) : where instanceof Dialog ? ((Dialog) where).findViewById(id) : ((View) where).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The text of the last toast shown, or null. */
	static String lastToast() {
		List<String> t = toasts();
		return t.isEmpty() ? null : t.get(t.size() - 1);
	}

	/** The last screen the app started, or null; forgets the earlier ones (Robolectric keeps them newest first). */
	static Intent started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		while (shadowOf(activity).getNextStartedActivity() != null) ;
		return next;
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
