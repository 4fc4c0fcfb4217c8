/*
 * Robolectric tests of the startup screens (main, main3), code.login and logon, run against
 * servers from standin.Servers. The helpers save a login into the email.so and token.so files
 * under main.file, poll in 0.1 s steps, and compare started intents with expected extras. The
 * tests share static state: main.url, the i.hosts system property and those saved files, so each
 * test sets what it relies on.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.wj;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.norlalin.app.Start.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/** Saves a login as the app does (email.so, token.so), for an account registered at the stand-in; returns its extras. */
	static String[] stored(String email) throws Exception {
		// x holds the login extras as name/value pairs. x[1] is the email value and x[3] the token
		// value, written to the files main reads on start.
		String[] x = Start.account(email);
		new wj(null).xrwb(main.file + "email.so", x[1]);
		new wj(null).xrwb(main.file + "token.so", x[3]);
		return x;
	}

	static void until(BooleanSupplier done, double seconds) throws InterruptedException {
		// Polls up to seconds×10 times, settling 0.1 s each time; for example, 4 s allows at most
		// 40 steps. It stops early once done holds and does not fail on timeout, so callers assert
		// afterwards.
		for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) Start.settle(0.1);
	}

	static void assertExtras(Intent i, Class<?> screen, String... extras) {
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// Extras are read as name/value pairs, stepping by 2, so the array length must be even.
		for (int n = 0; n < extras.length; n += 2) assertEquals(extras[n], extras[n + 1], i.getStringExtra(extras[n]));
	}

	@Test
	public void mainLogsInWithTheStoredLoginAfterTheCountdownOrASkip() throws Exception {
		String[] x = stored("30001@163.com");
		Activity a = Start.launch(main.class);
		// Four seconds lets the countdown reach 0 and start zhuye by itself.
		Start.settle(4);
		assertEquals("0  |  跳过", text(a, R.id.wb1));
		assertNotNull(((ImageView) a.findViewById(R.id.tx1)).getDrawable());
		assertExtras(Start.started(a), zhuye.class, x);

		a = Start.launch(main.class);
		Activity m = a;
		// Waits for the countdown to show 3 so that the skip click lands before the timer runs
		// out.
		until(() -> text(m, R.id.wb1).startsWith("3"), 4);
		Start.click(a, R.id.xxbj2, 2);
		assertExtras(shadowOf(a).getNextStartedActivity(), zhuye.class, x);
		// getNextStartedActivity removes each intent as it is read, so null here means the skip
		// started zhuye only once.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void mainGoesOnAsGuestWithoutAValidLogin() throws Exception {
		Activity a = Start.launch(main.class);
		// No login files exist here, so main continues as a guest.
		Start.settle(3);
		assertTrue(Start.toasts().contains("暂无登录信息"));
		Intent guest = Start.started(a);
		assertEquals(zhuye.class.getName(), guest.getComponent().getClassName());
		// A guest zhuye gets no extras at all.
		assertNull(guest.getExtras());

		new wj(null).xrwb(main.file + "email.so", "30002@163.com");
		// The server rejects this token, which is expected to produce the expired-login toast.
		new wj(null).xrwb(main.file + "token.so", "refused");
		a = Start.launch(main.class);
		Start.settle(3);
		assertTrue(Start.toasts().contains("登录已失效，请重新登录"));
		assertNull(Start.started(a).getExtras());
		// Tapping the avatar opens an external link.
		Start.click(a, R.id.tx1, 0.1);
		assertEquals("https://app-server.example/png.php", Start.started(a).getDataString());
	}

	/** The app's version made older than the stand-in's, so that it offers an update. */
	static void older() {
		Start.host();
		// Lowers the version name that Robolectric's package manager reports for the app, so the
		// server's version counts as newer.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
	}

	@Test
	public void mainOffersANewerVersionAndDownloadsIt() throws Exception {
		older();
		Activity a = Start.launch(main.class);
		Start.settle(3);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("1. 新增积分兑换\n2. 修复已知问题", text(d.getWindow().getDecorView(), R.id.wb2));
		// kp5 opens the site root, which is the API base with "api/" removed.
		Start.click(d.getWindow().getDecorView(), R.id.kp5, 0.1);
		assertEquals(standin.Servers.base().replace("api/", ""), Start.started(a).getDataString());

		// kp2 starts the download. After 3 s the progress label must read 100%, the apk must sit
		// under kap/, and no copy may remain under kap/temp/.
		Start.click(d.getWindow().getDecorView(), R.id.kp2, 3);
		assertEquals("100%", text(d.getWindow().getDecorView(), R.id.v1));
		File apk = new File(Environment.getExternalStorageDirectory(), "kap/update.apk");
		assertTrue(apk.length() > 0);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "kap/temp/update.apk").exists());
		// The install intent must point at the downloaded file with the package-archive MIME type.
		Intent install = Start.started(a);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void mainShowsTheNoticeWhenTheServerIsDownAndRetriesOnTheSpareAddress() throws Exception {
		String base = standin.Servers.start(), hosts = System.getProperty("i.hosts");
		// Port 1 on localhost has no listener, so any request there fails. api holds the config
		// text the servers publish.
		String dead = "http://127.0.0.1:1/api/", api = Start.call(base.replace("api/", "api.txt"), null);
		// Port 0 lets the OS choose a free port. This server returns the config with the address
		// after the app-domain marker swapped for the dead one.
		HttpServer spare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		spare.createContext("/", ex -> {
			byte[] b = api.replace("APP域名【" + base, "APP域名【" + dead).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		spare.start();
		try {
			// i.hosts is a comma-separated list of name=address entries. Mapping the app host to
			// port 1 makes main's config load fail.
			System.setProperty("i.hosts", hosts.replaceAll("app-server.example=[^,]*", "app-server.example=127.0.0.1:1"));
			Activity a = Start.launch(main.class);
			Start.settle(2);
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			// The failure notice must not be dismissible.
			assertFalse(shadowOf(d).isCancelable());
			assertTrue(String.valueOf(shadowOf(d).getMessage()).startsWith("服务器正在遭受攻击"));
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Start.settle(0.1);
			assertEquals("https://download-page.example/share", Start.started(a).getDataString());

			String[] x = stored("30003@163.com");
			// The host now points at the spare server. The test then expects main.url to end at
			// the working base and the stored login to reach zhuye.
			System.setProperty("i.hosts", hosts.replaceAll("app-server.example=[^,]*", "app-server.example=127.0.0.1:" + spare.getAddress().getPort()));
			a = Start.launch(main.class);
			Start.settle(8);
			assertEquals(base, main.url);
			assertExtras(Start.started(a), zhuye.class, x);
		} finally {
			// Restores the property and stops the spare server even on failure, since later tests
			// read i.hosts.
			System.setProperty("i.hosts", hosts);
			spare.stop(0);
		}
	}

	@Test
	public void main3CountsDownToZhuyeOrGoesToLogon() throws Exception {
		// main3 is launched without main, so main.url is set directly.
		main.url = standin.Servers.start();
		String[] x = stored("30004@163.com");
		Activity a = Start.launch(main3.class);
		Start.settle(2.5);
		assertNotNull(((ImageView) a.findViewById(R.id.dtt1)).getDrawable());
		// After 2.5 s the countdown may show 1 or 2, which allows for timing slack.
		assertTrue(text(a, R.id.wb3).matches("[12]  \\|  跳过"));
		Start.settle(2);
		assertEquals("0  |  跳过", text(a, R.id.wb3));
		// x holds five name/value pairs, all of which must appear as extras.
		assertExtras(Start.started(a), zhuye.class, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9]);

		// Without the token file, main3 shows the no-login toast and opens logon.
		new wj(null).sc(main.file + "token.so");
		a = Start.launch(main3.class);
		Start.settle(2);
		assertTrue(Start.toasts().contains("暂无登录信息"));
		assertEquals(logon.class.getName(), Start.started(a).getComponent().getClassName());

		older();
		a = Start.launch(main3.class);
		Start.settle(1);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// With an older version, main3 shows a non-cancelable update dialog whose positive button
		// opens the site root.
		assertEquals("本次更新", shadowOf(d).getTitle());
		assertFalse(shadowOf(d).isCancelable());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.settle(0.1);
		assertEquals(standin.Servers.base().replace("api/", ""), Start.started(a).getDataString());
	}

	@Test
	public void codeLoginOpensZhuyeOrLogon() throws Exception {
		main.url = standin.Servers.start();
		String[] x = stored("30005@163.com");
		// A bare Robolectric Activity serves as the host that code.login starts from and finishes.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		new code(new AppInfo(a)).login();
		Start.settle(1);
		assertTrue(Start.toasts().contains("登录成功"));
		assertExtras(Start.started(a), zhuye.class, x[0], x[1], x[2], x[3], x[4], x[5], x[6], x[7], x[8], x[9]);
		assertTrue(a.isFinishing());

		// A rejected token must send login to logon instead.
		new wj(null).xrwb(main.file + "token.so", "refused");
		a = Robolectric.buildActivity(Activity.class).setup().get();
		new code(new AppInfo(a)).login();
		Start.settle(1);
		assertEquals(logon.class.getName(), Start.started(a).getComponent().getClassName());
	}

	/** Opens logon as the app would, with the config loaded; waits for the captcha and the mail suffixes. */
	static Activity logon() throws Exception {
		main.url = standin.Servers.start();
		Activity a = Start.launch(logon.class);
		// Waits up to 4 s for the mail-suffix spinner to fill, which shows the config and captcha
		// request have returned.
		until(() -> ((Spinner) a.findViewById(R.id.xlcd1)).getCount() > 0, 4);
		return a;
	}

	@Test
	public void logonRegistersAnUnknownAddressAndEntersZhuye() throws Exception {
		Activity a = logon();
		Spinner suffix = a.findViewById(R.id.xlcd1);
		assertEquals(3, suffix.getCount());
		// Selection 1 is expected to give the @163.com suffix, as the email extra checked later
		// shows.
		suffix.setSelection(1);
		((EditText) a.findViewById(R.id.bjk1)).setText("30006");
		Start.click(a, R.id.xxbj3, 1);
		assertTrue(Start.toasts().contains("验证码已发送，请查收邮件"));
		// The pattern allows 170 to 189 seconds, the resend timer minus the time already spent.
		assertTrue(text(a, R.id.wb2).matches("1[78][0-9]s"));
		Start.click(a, R.id.xxbj8, 0.2);
		// A second request inside the window must be refused with a toast.
		assertTrue(Start.toasts().contains("三分钟内只能获取一次验证码"));

		// lastCode returns what the server last issued for a key: the mailed code for an account,
		// or the current captcha answer for "captcha".
		String code = standin.Servers.lastCode("30006");
		((EditText) a.findViewById(R.id.bjk2)).setText(code);
		((EditText) a.findViewById(R.id.bjk4)).setText(standin.Servers.lastCode("captcha"));
		Start.click(a, R.id.xxbj5, 2);
		AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
		// For a new address the mailed code becomes the password shown in the dialog.
		assertTrue(String.valueOf(shadowOf(done).getMessage()).contains("账号：30006\n\n密码：" + code));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Start.settle(0.5);
		// The positive button copies the account and password to the clipboard.
		assertEquals("账号：30006\n密码：" + code, String.valueOf(((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText()));
		AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
		ImageView avatar = welcome.findViewById(R.id.tx1);
		// The welcome dialog's avatar loads asynchronously.
		until(() -> avatar.getDrawable() != null, 3);
		assertNotNull(avatar.getDrawable());
		Start.click(welcome.getWindow().getDecorView(), R.id.wb2, 0.5);
		Intent in = Start.started(a);
		// The token extra must equal the one logon saved to token.so.
		assertExtras(in, zhuye.class, "email", "30006@163.com", "token", new wj(null).dqwb(main.file + "token.so"), "invite_state", "0");
		assertNotNull(in.getStringExtra("inviteCode"));
		assertTrue(a.isFinishing());

		Activity again = logon();
		// Reopening logon prefills the account and password from the last login.
		assertEquals("30006", text(again, R.id.bjk1));
		assertEquals(code, text(again, R.id.bjk2));
	}

	@Test
	public void logonLogsInAKnownAddressAndShowsTheServersRefusals() throws Exception {
		Start.account("30007@qq.com");
		// Read right after Start.account, this is the new account's password.
		String pass = standin.Servers.lastCode("30007");
		Activity a = logon();
		String first = standin.Servers.lastCode("captcha");
		// Tapping the captcha image must fetch a new captcha and save it as captcha.png.
		Start.click(a, R.id.tx1, 1);
		assertNotEquals(first, standin.Servers.lastCode("captcha"));
		assertTrue(new File(new wj(null).hqml(main.file + "captcha.png")).length() > 0);

		((EditText) a.findViewById(R.id.bjk1)).setText("30007");
		Start.click(a, R.id.xxbj8, 1);
		assertEquals("验证码已发送，请查收邮件", Start.lastToast());
		// wb4 asks for the mail again.
		Start.click(a, R.id.wb4, 1);
		assertTrue(Start.toasts().contains("邮件已重新发送"));
		((EditText) a.findViewById(R.id.bjk2)).setText(standin.Servers.lastCode("30007"));
		((EditText) a.findViewById(R.id.bjk4)).setText("0");
		Start.click(a, R.id.xxbj5, 1.5);
		assertTrue(Start.toasts().contains("图形验证码错误"));

		((EditText) a.findViewById(R.id.bjk4)).setText(standin.Servers.lastCode("captcha"));
		Start.click(a, R.id.xxbj5, 1.5);
		AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(welcome.findViewById(R.id.wb3));
		// wb3 closes the welcome dialog without starting a screen.
		Start.click(welcome.getWindow().getDecorView(), R.id.wb3, 0.2);
		assertFalse(welcome.isShowing());
		assertNull(Start.started(a));

		// The password is changed to "a&b" (sent as %26), so the next login shows whether a
		// password containing & reaches the server intact.
		Start.call(standin.Servers.base() + "resetpass.php", "email=30007@qq.com&oldpassword=" + pass + "&newpassword=a%26b");
		((EditText) a.findViewById(R.id.bjk2)).setText("a&b");
		((EditText) a.findViewById(R.id.bjk4)).setText(standin.Servers.lastCode("captcha"));
		Start.click(a, R.id.xxbj5, 1.5);
		AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
		// A new welcome dialog is shown, separate from the first one.
		assertTrue(again != welcome && again.isShowing() && again.findViewById(R.id.wb3) != null);

		Start.click(a, R.id.wb6, 0.1);
		// wb6 opens Browser with the group link.
		assertExtras(Start.started(a), Browser.class, "lj", main.群聊链接);
	}
}
