/*
 * Robolectric tests for the points, membership, gift code, downloads and download-folder screens,
 * which the user reaches from zhuye's my page and which talk to the servers started by
 * standin.Servers. Each test logs a new account in through home, then opens a screen with fromMy,
 * which clicks a view and builds the Activity named by the recorded start intent through next. The
 * test then clicks views and waits with Start.settle so app threads and the main looper can run,
 * and checks texts, toasts, colours, files and started intents. State shared between steps sits in
 * static fields such as zhuye.hdct, zhuye.inviteCode, zhuye.token and main.url, so the order of
 * calls within a test matters.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norlalin.app.Start.text;
import static com.norlalin.app.Start.lastToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsVipTest {
	/** main loads the config, then zhuye starts with the login extras of a new account. */
	static Activity home(String email) throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		// Start.account registers the email and returns seven name/value pairs, which launch puts
		// on the intent as extras.
		Activity home = Start.launch(zhuye.class, Start.account(email));
		Start.settle(2);
		return home;
	}

	/** Taps that view on zhuye's my page; returns the screen it started. */
	static Activity fromMy(Activity home, int id) throws Exception {
		// Page index 2 is selected before the search below, which runs on st; the half-second
		// settle lets that change take effect.
		zhuye.hdct.zsjm(2);
		Start.settle(0.5);
		// Walks up from xxbj33 to the ancestor whose parent is st itself, which is the page's
		// root. Searching from that root finds the id on this page only, not on other pages held
		// in st. When id is xxbj33 itself, the search returns the view it started from.
		View my = zhuye.hdct.st.findViewById(R.id.xxbj33);
		while (my.getParent() != zhuye.hdct.st) my = (View) my.getParent();
		my.findViewById(id).performClick();
		// Three seconds lets the new screen fetch its data before the caller asserts on it.
		return next(home, 3);
	}

	/** Builds the screen last started and lets it load. */
	static Activity next(Activity from, double seconds) throws Exception {
		// started returns the newest started intent and drains the older ones. The class in its
		// component is then built with that same intent, so its extras arrive, and setup runs it
		// up to resumed.
		Intent i = Start.started(from);
		Activity a = (Activity) Robolectric.buildActivity((Class) Class.forName(i.getComponent().getClassName()), i).setup().get();
		Start.settle(seconds);
		return a;
	}

	/**
	 * v7lb1 is the list id that the jf, jf_mx, Open and download screens share in these tests.
	 */
	static RecyclerView list(Activity a) {
		return a.findViewById(R.id.v7lb1);
	}

	static View row(Activity a, int i) {
		// findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
		// only ask for rows that are visible; any other row ends in a NullPointerException.
		return list(a).findViewHolderForAdapterPosition(i).itemView;
	}

	static int color(View row, int id) {
		return ((TextView) row.findViewById(id)).getCurrentTextColor();
	}

	static int mark(View v, int id) {
		// Compares by the resource id the drawable was created from, so tests can check
		// R.mipmap.xz against R.mipmap.wxz without comparing pixels.
		return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The download folder setting as saved. */
	static String folder() throws Exception {
		// The whole file is read as UTF-8 and the tests compare it exactly, so the trailing slash
		// of the saved value is part of every check.
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Android/data/kap/files/downurl.so").toPath()), "UTF-8");
	}

	/** A finger drag on a refresh layout: down, then up (pull to refresh) or down (load more). */
	static void pull(View layout, float dy) throws Exception {
		// All three events share the down time and event time t. x stays at 100 while y goes 200,
		// 200+dy, 200+dy. For example, dy = -300 gives 200, -100, -100, an upward drag that loads
		// more, and dy = 300 gives 200, 500, 500, a pull to refresh.
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 1}})
			layout.onTouchEvent(MotionEvent.obtain(t, t, e[0], 100, 200 + e[1] * dy, 0));
		// Two seconds gives the refresh or load-more request time to answer and rebind the list.
		Start.settle(2);
	}

	/** n new accounts register with that invite code (10 points each for the inviter, the server's rule). */
	static void invited(String code, int n) throws Exception {
		// start() yields the base URL that the three calls below use.
		String base = standin.Servers.start();
		for (int i = 0; i < n; i++) {
			// The local part "f" + i + code keeps each account distinct per index and per inviter.
			// With code "AB12" and i = 3 it is "f3AB12", and lastCode(local) reads the code mailed
			// to that local part.
			String local = "f" + i + code;
			// captcha.php is called before login.php so that lastCode("captcha") has a value to
			// send.
			Start.call(base + "captcha.php", null);
			Start.call(base + "code.php", "email=" + local + "@qq.com");
			Start.call(base + "login.php", "email=" + local + "@qq.com&code=" + standin.Servers.lastCode(local)
					+ "&captcha=" + standin.Servers.lastCode("captcha") + "&invite=" + code);
		}
	}

	@Test
	public void pointsCentreSignsInExchangesSharesAndExits() throws Exception {
		Activity home = home("jf@qq.com");
		Activity jf = fromMy(home, R.id.xxbj33);
		assertEquals("0", text(jf, R.id.wb2));
		assertEquals("邀请码：" + zhuye.inviteCode, text(jf, R.id.wb13));
		assertEquals("每日签到+5积分", text(jf, R.id.wb5));
		assertEquals("积分兑换会员", text(jf, R.id.wb11));
		assertEquals(3, list(jf).getAdapter().getItemCount());
		assertEquals(View.GONE, jf.findViewById(R.id.xxbj31).getVisibility());
		View row = row(jf, 0);
		assertEquals("7天会员", text(row, R.id.wb1));
		assertEquals("100积分", text(row, R.id.wb2));
		// A new account has 0 points, so exchanging the 100-point row is refused.
		Start.click(row, R.id.xxbj2, 2);
		assertEquals("积分不足", lastToast());
		Start.click(jf, R.id.xxbj10, 2);
		assertEquals("签到成功，获得5积分", lastToast());
		assertEquals("5", text(jf, R.id.wb2));
		// The sign-in gave 5 points, and ten invites at 10 each bring the balance to 105 on the
		// server.
		invited(zhuye.inviteCode, 10);
		Start.click(row, R.id.xxbj2, 2);
		assertEquals("兑换成功，获得7天会员", lastToast());
		// 105 - 100 leaves 5. Seeing "5" again shows the balance was reloaded after the exchange.
		assertEquals("5", text(jf, R.id.wb2));
		// The dialog shown during the exchange is no longer showing once it completes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// xxbj18 starts a chooser; the text it shares is the invite text followed by a short link
		// the server returns.
		Start.click(jf, R.id.xxbj18, 2);
		Intent share = Start.started(jf).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.邀请文本 + "http://shortlink.example/"));
		Start.click(jf, R.id.xxbj5, 0);
		assertEquals(jf_mx.class.getName(), Start.started(jf).getComponent().getClassName());
		// After jf finishes, zhuye's pager shows item 1, not the page 2 that fromMy selected.
		Start.click(jf, R.id.xxbj24, 0.5);
		assertTrue(jf.isFinishing());
		assertEquals(1, zhuye.hdct.st.getCurrentItem());
	}

	@Test
	public void pointsLogPagesColoursAndFails() throws Exception {
		Activity home = home("mx@qq.com");
		Activity jf = fromMy(home, R.id.xxbj33);
		// Builds a log of twelve entries: one sign-in, ten invite gains and one exchange. The
		// exchange is newest, so it is row 0 and an invite gain is row 1.
		Start.click(jf, R.id.xxbj10, 2);
		invited(zhuye.inviteCode, 10);
		Start.click(row(jf, 0), R.id.xxbj2, 2);
		Start.click(jf, R.id.xxbj5, 0);
		Activity mx = next(jf, 3);
		// The first page holds 10 of the twelve entries.
		assertEquals(10, list(mx).getAdapter().getItemCount());
		View spend = row(mx, 0), gain = row(mx, 1);
		assertEquals("兑换会员", text(spend, R.id.wb2));
		assertEquals("-100", text(spend, R.id.wb3));
		// A spend shows its amount in 0xFF5187F4 and its days in red, while a gain shows its
		// amount in red and its zero days, with wb8 and wb9, in 0xFF6E6E6E.
		assertEquals(0xFF5187F4, color(spend, R.id.wb3));
		assertEquals("+7天", text(spend, R.id.wb6));
		assertEquals(0xFFFF0000, color(spend, R.id.wb6));
		assertEquals(0xFFFF0000, color(spend, R.id.wb8));
		assertEquals("+10", text(gain, R.id.wb3));
		assertEquals(0xFFFF0000, color(gain, R.id.wb3));
		assertEquals("+0天", text(gain, R.id.wb6));
		assertEquals(0xFF6E6E6E, color(gain, R.id.wb6));
		assertEquals(0xFF6E6E6E, color(gain, R.id.wb8));
		assertEquals(0xFF6E6E6E, color(gain, R.id.wb9));

		View refresh = mx.findViewById(R.id.v1);
		// A negative dy is an upward drag, which loads the next page: 10 + 2 = 12 entries.
		pull(refresh, -300);
		assertEquals(12, list(mx).getAdapter().getItemCount());
		// No entries remain, so a further load only shows a toast.
		pull(refresh, -300);
		assertEquals("到底了", lastToast());
		// Pulling down reloads from the first page, back to 10 rows.
		pull(refresh, 300);
		assertEquals(10, list(mx).getAdapter().getItemCount());
		// Nothing answers on port 9 of the loopback address, so the next refresh fails and shows
		// the network error toast.
		main.url = "http://127.0.0.1:9/api/";
		pull(refresh, 300);
		assertEquals("网络错误", lastToast());
		Start.click(mx, R.id.xxbj2, 0);
		assertTrue(mx.isFinishing());
	}

	@Test
	public void pointsPageNobodyOpensShowsTextsAndExchanges() throws Exception {
		home("jf1@qq.com");
		// jf1 is launched directly rather than from the my page; home is only used to log the
		// account in first.
		Activity jf1 = Start.launch(jf1.class);
		Start.settle(2);
		assertEquals("100", text(jf1, R.id.wb2));
		assertEquals("7", text(jf1, R.id.wb6));
		assertEquals("会员可下载全部专属应用", text(jf1, R.id.wb9));
		// With 0 points the exchange on this screen is refused as well.
		Start.click(jf1, R.id.xxbj3, 2);
		assertEquals("积分不足", lastToast());
	}

	@Test
	public void vipPageShowsPricesAndOpensTheUnpaidPayPage() throws Exception {
		Activity home = home("vip@qq.com");
		Open open = (Open) fromMy(home, R.id.xxbj9);
		// Six plans are listed, and row 0 starts selected with the xz mark.
		assertEquals(6, list(open).getAdapter().getItemCount());
		View one = row(open, 0);
		assertEquals("￥10", text(one, R.id.wb2));
		assertEquals("月卡", text(one, R.id.wb3));
		assertEquals("原价￥20", text(one, R.id.wb15));
		assertEquals(R.mipmap.xz, mark(one, R.id.tx2));
		assertEquals(R.mipmap.wxz, mark(row(open, 1), R.id.tx2));
		// Clicking row 1 sets open.value to "two" and moves the xz mark from row 0 to row 1.
		Start.click(row(open, 1), R.id.xxbj5, 0.5);
		assertEquals("two", open.value);
		assertEquals(R.mipmap.wxz, mark(row(open, 0), R.id.tx2));
		assertEquals(R.mipmap.xz, mark(row(open, 1), R.id.tx2));
		// xxbj13 selects "three" outside the list, and its mark is tx4 on the window rather than a
		// row.
		Start.click(open, R.id.xxbj13, 0);
		assertEquals("three", open.value);
		assertEquals(R.mipmap.xz, mark(open.getWindow().getDecorView(), R.id.tx4));

		// xxbj17 shows a sheet, and choosing wx closes it and starts Browser with a pay URL built
		// from email, token, value and type.
		Start.click(open, R.id.xxbj17, 0.5);
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.wx).performClick();
		assertFalse(sheet.isShowing());
		Intent pay = Start.started(open);
		assertEquals(Browser.class.getName(), pay.getComponent().getClassName());
		String url = pay.getStringExtra("lj");
		assertEquals(standin.Servers.base().replace("/api/", "/pay/") + "?email=vip@qq.com&token=" + zhuye.token + "&value=three&type=wxpay", url);
		// Nothing was paid, so the pay page reports the order unpaid and getvip.php still answers
		// false.
		assertTrue(Start.call(url, null).contains("未支付"));
		assertTrue(Start.call(main.url + "getvip.php", "email=vip@qq.com").contains("\"vip\":\"false\""));
		Start.click(open, R.id.xxbj3, 0);
		assertTrue(open.isFinishing());
	}

	@Test
	public void giftCodeIsSentAndRefused() throws Exception {
		Activity home = home("gift@qq.com");
		Activity carmy = fromMy(home, R.id.xxbj15);
		((EditText) carmy.findViewById(R.id.bjk1)).setText("VIP-2024");
		Start.click(carmy, R.id.xxbj9, 2);
		assertEquals("礼包码无效或已被使用", lastToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Start.click(carmy, R.id.xxbj7, 0);
		assertEquals("请留意线报区的官方活动和公告！", lastToast());
		Start.click(carmy, R.id.xxbj2, 0);
		assertTrue(carmy.isFinishing());
	}

	@Test
	public void downloadsListOpenDeleteAndClear() throws Exception {
		Activity home = home("dl@qq.com");
		// Three files go into the kap folder under external storage, all copied from one apk.
		File dir = new File(Environment.getExternalStorageDirectory(), "kap"), apk = new File("stubs/standin/files/app.apk");
		dir.mkdirs();
		for (String n : new String[] {"old.apk", "new.apk", "notes.txt"}) Files.copy(apk.toPath(), new File(dir, n).toPath());
		// 86400000 ms is one day, so old.apk sorts after new.apk.
		new File(dir, "old.apk").setLastModified(System.currentTimeMillis() - 86400000L);
		Activity down = fromMy(home, R.id.xxbj31);
		assertEquals(dir.getPath() + "/", text(down, R.id.wb2));
		// Only the two .apk files are listed; notes.txt is left out.
		assertEquals(2, list(down).getAdapter().getItemCount());
		View first = row(down, 0);
		assertEquals("new", text(first, R.id.wb1));
		// The copied apk is small enough that its size rounds to 0.0M.
		assertEquals("0.0M", text(first, R.id.wb3));
		assertTrue(text(first, R.id.wb2).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertNotNull(((ImageView) first.findViewById(R.id.tx1)).getDrawable());
		assertEquals("old", text(row(down, 1), R.id.wb1));
		Start.click(first, R.id.down_list_v, 0);
		Intent open = Start.started(down);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("application/vnd.android.package-archive", open.getType());
		assertEquals(new File(dir, "new.apk").getPath(), open.getData().getPath());
		// tx2 deletes the row's file and drops that row from the list.
		Start.click(first, R.id.tx2, 1);
		assertFalse(new File(dir, "new.apk").exists());
		assertEquals(1, list(down).getAdapter().getItemCount());
		Files.copy(apk.toPath(), new File(dir, "more.apk").toPath());
		// A pull to refresh rescans the folder and picks up more.apk: 1 + 1 = 2 rows.
		pull(down.findViewById(R.id.v1), 300);
		assertEquals(2, list(down).getAdapter().getItemCount());
		// xxbj4 clears the list and empties the folder, notes.txt included.
		Start.click(down, R.id.xxbj4, 2);
		assertEquals(0, list(down).getAdapter().getItemCount());
		assertEquals(0, dir.list().length);
		Start.click(down, R.id.xxbj5, 0);
		assertEquals(down_lj.class.getName(), Start.started(down).getComponent().getClassName());
		Start.click(down, R.id.xxbj2, 0);
		assertTrue(down.isFinishing());
	}

	@Test
	public void downloadFolderIsSavedAndCardKeyLinkOpens() throws Exception {
		Activity home = home("lj@qq.com");
		Activity lj = fromMy(home, R.id.xxbj25);
		EditText path = lj.findViewById(R.id.bjk1);
		assertEquals("内部存储/kap/", path.getText().toString());
		// A path without the internal storage prefix is refused and the saved file is left as it
		// was.
		path.setText("apps");
		Start.click(lj, R.id.xxbj9, 0);
		assertEquals("请输入 “内部存储/” + 自定义路径", lastToast());
		assertEquals("内部存储/kap/", folder());
		// An accepted path is saved with a trailing slash added.
		path.setText("内部存储/apps");
		Start.click(lj, R.id.xxbj9, 0);
		assertEquals("设置成功", lastToast());
		assertEquals("内部存储/apps/", folder());
		// The default folder is written back before the shop link is checked.
		path.setText("内部存储/kap/");
		Start.click(lj, R.id.xxbj9, 0);
		assertEquals("内部存储/kap/", folder());
		Start.click(lj, R.id.xxbj7, 0);
		Intent shop = Start.started(lj);
		assertEquals(Browser.class.getName(), shop.getComponent().getClassName());
		assertEquals(main.卡密购买, shop.getStringExtra("lj"));
		Start.click(lj, R.id.xxbj2, 0);
		assertTrue(lj.isFinishing());
	}

	@Test
	public void declaredScreensOpenTheirLayouts() throws Exception {
		// Each screen must stay open and place exactly one view in its content frame.
		for (Class<?> c : new Class<?>[] {open_list.class, link.class}) {
			Activity a = Start.launch(c);
			assertFalse(a.isFinishing());
			assertEquals(1, ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
		}
	}
}
