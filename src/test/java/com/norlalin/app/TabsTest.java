/*
 * Robolectric tests for zhuye, the three-tab main screen, and for my_1 and wrie, run against the
 * servers started by standin.Servers. fromMain launches main and returns the intent it starts for
 * a guest, while user launches zhuye with login extras from Start.account and loads main first
 * only while main.url is empty. page clicks a bottom tab and finds that tab's root view in the
 * pager through a marker id. The helpers texts, withText, dialog, press and opened read the view
 * tree, the showing dialog and the last started intent, so tests can check text, toasts, files
 * under main.file and where each click leads. The tests cover guest login gates, the once-a-day
 * notice, my page states by membership, sign-in, password change, invite binding, the home banner,
 * the danz tab and the double back to leave.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norlalin.app.Start.text;
import static com.norlalin.app.Start.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * HOME, DANZ and MY index both TABS and MARKS. MARKS[i] is a view id that page uses to tell
	 * page i apart from the pager's other children.
	 */
	static final int HOME = 0, DANZ = 1, MY = 2;
	static final int[] TABS = {R.id.xxbj2, R.id.xxbj3, R.id.xxbj5}, MARKS = {R.id.点击按钮, R.id.kp1, R.id.wb23};

	/** main loads the config; with no stored login it goes on to zhuye as a guest. */
	static Intent fromMain() throws Exception {
		// A guest has no stored login, so main is expected to start zhuye; the assert fails if it
		// starts anything else.
		Activity m = Start.launch(main.class);
		Start.settle(3);
		Intent next = Start.started(m);
		assertEquals(zhuye.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** zhuye for a user logged in with those extras (the config loaded by main first). */
	static zhuye user(String[] extras) throws Exception {
		// An empty main.url means main has not loaded its config yet, so it is launched once
		// before zhuye.
		if (main.url.isEmpty()) fromMain();
		zhuye z = (zhuye) Start.launch(zhuye.class, extras);
		Start.settle(2);
		return z;
	}

	/** Clicks the bottom tab and returns the page it shows. */
	static View page(zhuye z, int i) throws Exception {
		Start.click(z, TABS[i], 0.5);
		ViewPager vp = z.findViewById(R.id.hdct1);
		// The pager must be showing item i; the scan below then picks the child that contains
		// MARKS[i] and throws AssertionError when no child does.
		assertEquals(i, vp.getCurrentItem());
		for (int c = 0; c < vp.getChildCount(); c++)
			if (vp.getChildAt(c).findViewById(MARKS[i]) != null) return vp.getChildAt(c);
		throw new AssertionError("page " + i);
	}

	/**
	 * Collects the text of every TextView depth-first in child order, hidden or empty ones
	 * included, so lists can be compared whole.
	 */
	static List<String> texts(View v, List<String> out) {
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/**
	 * Returns the first TextView, depth-first, whose text equals the argument exactly, or null
	 * when none matches.
	 */
	static View withText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		return null;
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Yields null both when no dialog was ever shown and when the latest one was dismissed, so
		// assertEquals(null, dialog()) means nothing is showing.
		return d != null && d.isShowing() ? d : null;
	}

	static void press(String button) throws Exception {
		// Requires a showing dialog with a view carrying that exact text; if either is missing
		// this throws NullPointerException.
		withText(dialog().getWindow().getDecorView(), button).performClick();
		Start.settle(0.5);
	}

	/** The screen started last and its extra lj (or the shared text of a share sheet). */
	static String opened(Activity a) {
		Intent i = Start.started(a);
		if (i == null) return null;
		// A chooser becomes "share:" plus its shared text. An intent without a component becomes
		// its data URI, and any other intent becomes its short class name without dots, plus " "
		// and lj when that extra is present. For example, Browser with lj u gives "Browser u".
		if (Intent.ACTION_CHOOSER.equals(i.getAction()))
			return "share:" + ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		if (i.getComponent() == null) return String.valueOf(i.getData());
		String name = i.getComponent().getShortClassName().replace(".", "");
		return i.hasExtra("lj") ? name + " " + i.getStringExtra("lj") : name;
	}

	static File file(String name) {
		// main.file with its first character dropped is resolved under external storage, so files
		// the app writes at main.file + name can be read back here.
		return new File(Environment.getExternalStorageDirectory(), main.file.substring(1) + name);
	}

	/** The stand-in's answer to a login with that password. */
	static String login(String email, String password) throws Exception {
		// captcha.php comes first so that lastCode("captcha") is set. The password is URL-encoded
		// so that characters such as &, #, % and + in the tested passwords reach the server
		// unchanged.
		Start.call(standin.Servers.base() + "captcha.php", null);
		return new JSONObject(Start.call(standin.Servers.base() + "login.php", "email=" + email + "&code=" + URLEncoder.encode(password, "UTF-8")
				+ "&captcha=" + standin.Servers.lastCode("captcha"))).getString("msg");
	}

	static String today() {
		// Local date as yyyy-MM-dd; the same string is compared with gg.so and used in the name of
		// the _new.so file.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
	}

	@Test
	public void guestTabsPagersIndicatorsAndLoginGates() throws Exception {
		zhuye z = Robolectric.buildActivity(zhuye.class, fromMain()).setup().get();
		Start.settle(2);
		// host() installs a package signature that is not the app's own, so zhuye shows the
		// signature error toast.
		assertTrue(Start.toasts().contains("签名检验错误！"));
		assertEquals(null, dialog());
		assertTrue(Arrays.asList(zhuye.keyWordsSz).contains("微信"));
		assertEquals(View.GONE, z.findViewById(R.id.xxbj7).getVisibility());
		assertEquals(View.GONE, z.findViewById(R.id.xxbj4).getVisibility());

		View home = page(z, HOME);
		assertEquals(List.of("官方公告", "红包专区", "虚拟物品", "实物专区"), texts(home.findViewById(R.id.v2), new ArrayList<>()));
		View danz = page(z, DANZ);
		assertTrue(z.findViewById(R.id.xxbj6).getLayoutParams().height > 0);
		ViewPager inner = danz.findViewById(R.id.hdct1);
		View appe = inner.getChildAt(0), quanwang = inner.getChildAt(1);
		List<String> cats = texts(appe.findViewById(R.id.v1), new ArrayList<>());
		assertEquals(List.of("会员专属", "实用软件", "影视音乐", "资讯阅读", "漫画娱乐", "办公学习", "拍摄美化", "手机壁纸", "系统优化", "官方文章"), cats);
		assertEquals(List.of("全部软件", "纯净区"), texts(quanwang.findViewById(R.id.v1), new ArrayList<>()));
		withText(appe.findViewById(R.id.v1), "资讯阅读").performClick();
		// "资讯阅读" is index 3 in the category list above, so tapping it moves that inner pager to
		// item 3.
		assertEquals(3, ((ViewPager) appe.findViewById(R.id.hdct1)).getCurrentItem());
		// xxbj6 adds or shows another inner page, which is found by its text because its index is
		// not fixed.
		Start.click(danz, R.id.xxbj6, 0.5);
		View huluxia = null;
		for (int c = 0; c < inner.getChildCount(); c++)
			if (texts(inner.getChildAt(c), new ArrayList<>()).contains("黑科技")) huluxia = inner.getChildAt(c);
		assertEquals(List.of("全部分类", "手机工具", "视听阅记", "黑科技", "生活日常", "趣味搞笑"), texts(huluxia.findViewById(R.id.v1), new ArrayList<>()));

		View my = page(z, MY);
		// xxbj6 has a positive height while the danz tab shows and a height of 0 on the my page.
		assertEquals(0, z.findViewById(R.id.xxbj6).getLayoutParams().height);
		assertEquals("点击 登录/注册", text(my, R.id.wb16));
		assertEquals("登录后畅享更多精彩", text(my, R.id.wb2));
		assertEquals("游客用户", text(my, R.id.wb3));
		assertEquals("登录获取邀请码", text(my, R.id.wb17));
		assertEquals("0", text(my, R.id.wb14));

		// Each listed view, clicked as a guest, starts logon and shows the login-first toast.
		Object[][] gates = {{home, R.id.xxbj4}, {home, R.id.xxbj6}, {home, R.id.xxbj15}, {danz, R.id.xxbj17}, {my, R.id.tx12}, {my, R.id.xxbj9},
				{my, R.id.xxbj33}, {my, R.id.xxbj15}, {my, R.id.xxbj16}, {my, R.id.xxbj19}, {my, R.id.xxbj30}, {my, R.id.xxbj38}};
		for (Object[] g : gates) {
			Start.click(g[0], (Integer) g[1], 0.3);
			assertEquals("logon", opened(z));
			assertEquals("请登录后再进行操作", lastToast());
		}
		Start.click(my, R.id.wb16, 0.3);
		assertEquals("logon", opened(z));
	}

	@Test
	public void dailyNoticeShowsOncePerDay() throws Exception {
		String[] login = Start.account("notice@163.com");
		zhuye z = user(login);
		Dialog d = dialog();
		assertTrue(texts(d.getWindow().getDecorView(), new ArrayList<>()).contains("欢迎使用番茄kap，每日签到可领积分"));
		// Clicking the notice button closes the dialog and writes today's date to gg.so, so a
		// second zhuye for the same login on the same day shows no notice.
		Start.click(d.getWindow().getDecorView(), R.id.xxbj5, 0.5);
		assertTrue(opened(z).contains("k%3D123456789"));
		assertFalse(d.isShowing());
		assertEquals(today(), new String(Files.readAllBytes(file("gg.so").toPath())));
		user(login);
		assertEquals(null, dialog());
	}

	@Test
	public void myPageForASuperUserWithAQqAddress() throws Exception {
		Start.account("10001@qq.com");
		// setVip runs between two account calls, so the second login's extras carry the svip state
		// and expiry date.
		standin.Servers.setVip("10001@qq.com", "svip", "2099/12/31");
		zhuye z = user(Start.account("10001@qq.com"));
		View my = page(z, MY);
		assertEquals("10001@qq.com", text(my, R.id.wb2));
		assertTrue(text(my, R.id.wb17).matches("邀请码:[0-9A-Z]+"));
		assertEquals("超级用户", text(my, R.id.wb3));
		assertEquals("续费会员", text(my, R.id.wb4));
		assertEquals("续费会员", text(my, R.id.wb6));
		assertEquals("2099/12/31,会员到期", text(my, R.id.wb5));
		assertEquals(View.VISIBLE, my.findViewById(R.id.dtt1).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.tx9).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.tx14).getVisibility());
		assertEquals("0", text(my, R.id.wb14));
		assertEquals("邀请好友填写你的邀请码，双方各得10积分", text(my, R.id.wb23));
		assertEquals("小番茄", text(my, R.id.wb16));
		assertNotNull(((android.widget.ImageView) my.findViewById(R.id.tx2)).getDrawable());

		// The i.hosts entry for the nickname host is pointed at port 1 on loopback, so no nickname
		// arrives and the my page shows the other text. The finally block restores the original
		// map for later tests.
		String hosts = System.getProperty("i.hosts"); // the nickname service can't be reached
		System.setProperty("i.hosts", hosts.replaceAll("users.qzone.qq.com=[^,]*", "users.qzone.qq.com=127.0.0.1:1"));
		try {
			assertEquals("捕捉了一只小蛋仔吖", text(page(user(Start.account("10001@qq.com")), MY), R.id.wb16));
		} finally {
			System.setProperty("i.hosts", hosts);
		}
	}

	@Test
	public void myActionsSignVipGroupPasswordAndSwitch() throws Exception {
		zhuye z = user(Start.account("actions@163.com"));
		// The code mailed at registration is read here and used below as the account's current
		// password.
		String password = standin.Servers.lastCode("actions");
		if (dialog() != null) dialog().dismiss();
		View my = page(z, MY);
		assertEquals("一只小蛋仔", text(my, R.id.wb16));
		// The first sign-in adds 5 points, and a second one on the same day is refused.
		Start.click(my, R.id.tx12, 1);
		assertEquals("签到成功，获得5积分", lastToast());
		assertEquals("5", text(my, R.id.wb14));
		Start.click(my, R.id.tx12, 1);
		assertEquals("今天已经签到过了", lastToast());

		// An account that is not a lifetime member gets a dialog whose 续费会员 button opens Open.
		Start.click(my, R.id.xxbj34, 1);
		assertTrue(texts(dialog().getWindow().getDecorView(), new ArrayList<>()).contains("内部群资源过于敏感，仅对终身会员开放！"));
		press("续费会员");
		assertEquals("Open", opened(z));

		Start.click(my, R.id.xxbj30, 0.5);
		View sheet = dialog().getWindow().getDecorView();
		// The password sheet refuses empty fields, then a wrong old password, and closes on
		// success; login then confirms the new password.
		Start.click(sheet, R.id.xxbj9, 0.3);
		assertEquals("请输入完整", lastToast());
		((TextView) sheet.findViewById(R.id.bjk1)).setText("wrong");
		((TextView) sheet.findViewById(R.id.bjk2)).setText("se&cret#1");
		Start.click(sheet, R.id.xxbj9, 1);
		assertEquals("原密码错误", lastToast());
		((TextView) sheet.findViewById(R.id.bjk1)).setText(password);
		Start.click(sheet, R.id.xxbj9, 1);
		assertEquals("修改成功", lastToast());
		assertEquals(null, dialog());
		assertEquals("登录成功", login("actions@163.com", "se&cret#1"));

		// down.so holds "true" at first, and each xxbj20 click flips it and shows a toast.
		assertEquals("true", new String(Files.readAllBytes(file("down.so").toPath())));
		Start.click(my, R.id.xxbj20, 0.3);
		assertEquals("已开启", lastToast());
		assertEquals("false", new String(Files.readAllBytes(file("down.so").toPath())));
		Start.click(my, R.id.xxbj20, 0.3);
		assertEquals("已关闭", lastToast());
		assertEquals("true", new String(Files.readAllBytes(file("down.so").toPath())));
	}

	@Test
	public void lifetimeMemberGetsTheMembersGroup() throws Exception {
		Start.account("life@163.com");
		// A vip value of "true" with a date shows 高级用户 and tx14, and xxbj34 then offers the
		// members group link.
		standin.Servers.setVip("life@163.com", "true", "2099/01/01 00:00:00");
		zhuye z = user(Start.account("life@163.com"));
		if (dialog() != null) dialog().dismiss();
		View my = page(z, MY);
		assertEquals("高级用户", text(my, R.id.wb3));
		assertEquals(View.VISIBLE, my.findViewById(R.id.tx14).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.dtt1).getVisibility());
		Start.click(my, R.id.xxbj34, 1);
		assertEquals("获取中，请稍等...", lastToast());
		press("前往查看");
		assertEquals("Browser " + main.会员群聊, opened(z));
	}

	@Test
	public void myLinksSharesAndLogout() throws Exception {
		String[] login = Start.account("links@163.com");
		zhuye z = user(login);
		if (dialog() != null) dialog().dismiss();
		View my = page(z, MY);
		Object[][] links = {{R.id.xxbj9, "Open"}, {R.id.xxbj33, "jf"}, {R.id.xxbj15, "carmy"}, {R.id.xxbj19, "colle"}, {R.id.xxbj25, "down_lj"},
				{R.id.xxbj31, "download"}, {R.id.xxbj16, "Browser " + main.群聊链接}, {R.id.xxbj28, "Browser " + main.联系客服}};
		for (Object[] l : links) {
			Start.click(my, (Integer) l[0], 0.2);
			assertEquals(l[1], opened(z));
		}
		// login holds name/value pairs, so index 11 = 2 × 5 + 1 is the value of inviteCode, the
		// sixth extra, and index 3 below is the token.
		String code = login[11];
		Start.click(my, R.id.xxbj44, 0.3);
		assertEquals("share:" + main.邀请文本 + main.邀请链接 + "?invite=" + code, opened(z));
		Start.click(my, R.id.xxbj17, 1);
		assertTrue(opened(z).matches("share:" + main.邀请文本 + "http://shortlink.example/\\d+"));

		// email.so and token.so are written first, so the logout on xxbj46 can be shown to delete
		// both before it starts main.
		z.wj.xrwb(main.file + "email.so", "links@163.com");
		z.wj.xrwb(main.file + "token.so", login[3]);
		Start.click(my, R.id.xxbj46, 0.3);
		assertEquals("main", opened(z));
		assertFalse(file("email.so").exists() || file("token.so").exists());
	}

	@Test
	public void inviteDialogBindsAnInviteCode() throws Exception {
		String inviter = Start.account("inviter@163.com")[11];
		zhuye z = user(Start.account("invitee@163.com"));
		if (dialog() != null) dialog().dismiss();
		View my = page(z, MY);
		assertEquals("普通用户", text(my, R.id.wb3));
		assertEquals(View.VISIBLE, my.findViewById(R.id.tx9).getVisibility());
		Start.click(my, R.id.xxbj38, 0.3);
		View tc = dialog().getWindow().getDecorView();
		assertEquals("验证码发送到邮箱:invitee@163.com", text(tc, R.id.wb11));
		Start.click(tc, R.id.kp7, 1);
		assertEquals("验证码已发送，请查收邮件", lastToast());
		((TextView) tc.findViewById(R.id.bjk1)).setText("000000");
		((TextView) tc.findViewById(R.id.bjk2)).setText(inviter);
		// A wrong code keeps the dialog open. The right code binds the inviter, adds 10 points and
		// hides xxbj38, which stays hidden for a fresh zhuye of the same account.
		Start.click(tc, R.id.kp2, 1);
		assertEquals("验证码错误", lastToast());
		assertNotNull(dialog());
		((TextView) tc.findViewById(R.id.bjk1)).setText(standin.Servers.lastCode("invitee"));
		Start.click(tc, R.id.kp2, 1);
		assertEquals("邀请成功，获得10积分", lastToast());
		assertEquals(null, dialog());
		assertEquals(View.GONE, my.findViewById(R.id.xxbj38).getVisibility());
		assertEquals("10", text(my, R.id.wb14));

		assertEquals(View.GONE, page(user(Start.account("invitee@163.com")), MY).findViewById(R.id.xxbj38).getVisibility());
	}

	@Test
	public void homeBannerAndShortcuts() throws Exception {
		zhuye z = user(Start.account("home@163.com"));
		if (dialog() != null) dialog().dismiss();
		View home = page(z, HOME);
		// Child 0 of the BannerViewPager is the ViewPager that holds the three banner pages.
		ViewPager banner = (ViewPager) ((BannerViewPager) home.findViewById(R.id.v1)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		int shown = banner.getCurrentItem();
		// Pages stand side by side, so a child's left edge divided by width plus page margin gives
		// its position. With a width of 1000, margin 0 and left 2000, that is 2. Only the child at
		// the shown position is clicked.
		for (int c = 0; c < banner.getChildCount(); c++) // the page of the shown position (pages stand side by side)
			if (Math.round(banner.getChildAt(c).getLeft() / (float) (banner.getWidth() + banner.getPageMargin())) == shown) banner.getChildAt(c).performClick();
		// Banner links use the 1-based id shown + 1.
		assertEquals("Browser " + main.url + "frie_html.php?id=" + (shown + 1), opened(z));
		shown = banner.getCurrentItem();
		// After 5.5 seconds the banner must have moved by itself.
		Start.settle(5.5);
		assertTrue(shown != banner.getCurrentItem());
		Object[][] links = {{R.id.xxbj4, "sousuo"}, {R.id.xxbj6, "colle"}, {R.id.xxbj15, "app_up"}, {R.id.xxbj11, "Browser " + main.联系客服},
				{R.id.xxbj13, "Browser " + main.群聊链接}};
		for (Object[] l : links) {
			Start.click(home, (Integer) l[0], 0.2);
			assertEquals(l[1], opened(z));
		}
	}

	@Test
	public void danzTabsBadgeShortcutsAndShare() throws Exception {
		String[] login = Start.account("danz@163.com");
		zhuye z = user(login);
		if (dialog() != null) dialog().dismiss();
		View danz = page(z, DANZ);
		assertEquals(View.VISIBLE, danz.findViewById(R.id.kp1).getVisibility());
		// xdbj1 selects inner page 1. The selected title turns black and larger while the other
		// turns 0xff8e8e8e, and the kp1 badge hides once today's _new.so file exists, for a fresh
		// zhuye as well.
		Start.click(danz, R.id.xdbj1, 0.5);
		assertEquals(1, ((ViewPager) danz.findViewById(R.id.hdct1)).getCurrentItem());
		TextView on = danz.findViewById(R.id.wb3), off = danz.findViewById(R.id.wb1);
		assertEquals(0xff000000, on.getCurrentTextColor());
		assertEquals(0xff8e8e8e, off.getCurrentTextColor());
		assertTrue(on.getTextSize() > off.getTextSize());
		assertEquals(View.VISIBLE, danz.findViewById(R.id.wb4).getVisibility());
		assertEquals(View.GONE, danz.findViewById(R.id.wb2).getVisibility());
		assertEquals(View.GONE, danz.findViewById(R.id.kp1).getVisibility());
		assertTrue(file(today() + "_new.so").exists());
		Start.click(danz, R.id.xxbj2, 0.5);
		assertEquals(0xff000000, off.getCurrentTextColor());

		Object[][] links = {{R.id.xxbj12, "sousuo"}, {R.id.kp4, "download"}, {R.id.xxbj17, "app_up"}};
		for (Object[] l : links) {
			Start.click(danz, (Integer) l[0], 0.2);
			assertEquals(l[1], opened(z));
		}
		Start.click(danz, R.id.kp5, 1);
		assertTrue(opened(z).matches("share:" + main.邀请文本 + "http://shorturl.example/\\d+"));

		assertEquals(View.GONE, page(user(login), DANZ).findViewById(R.id.kp1).getVisibility());
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		zhuye z = Robolectric.buildActivity(zhuye.class, fromMain()).setup().get();
		boolean[] left = {false};
		// gj is replaced with a subclass whose gb only records the exit, so the test can see
		// whether the second back press leaves.
		z.gj = new i.runlibrary.app.gj(z) {
			@Override
			public void gb() {
				left[0] = true;
			}
		};
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast; a second one 0.5 seconds later calls gb.
		z.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		Start.settle(0.5);
		assertEquals("再按一次退出软件", lastToast());
		assertFalse(left[0]);
		z.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		Start.settle(0.3);
		assertTrue(left[0]);
		left[0] = false;
		// Another 2.5 seconds ends the two-second window, so the next press shows a new toast (one
		// more in the count) and does not leave.
		Start.settle(2.5);
		int shown = Start.toasts().size();
		z.onKeyUp(KeyEvent.KEYCODE_BACK, back);
		Start.settle(0.5);
		assertFalse(left[0]);
		assertEquals(shown + 1, Start.toasts().size());
	}

	@Test
	public void my1EntriesAndWrieSearch() throws Exception {
		if (main.url.isEmpty()) fromMain();
		Start.account("my1@163.com");
		// zhuye.email is set directly because my_1 is launched on its own, without zhuye's login
		// extras.
		zhuye.email = "my1@163.com";
		Activity m = Start.launch(my_1.class);
		Start.settle(1);
		assertEquals("0", ((TextView) m.findViewById(R.id.wb14)).getText().toString());
		Object[][] links = {{R.id.xxbj9, "Open"}, {R.id.xxbj15, "carmy"}, {R.id.xxbj16, "jf"}, {R.id.xxbj19, "colle"}, {R.id.xxbj25, "down_lj"},
				{R.id.xxbj2, "share:" + main.分享文本}};
		for (Object[] l : links) {
			Start.click(m, (Integer) l[0], 0.2);
			assertEquals(l[1], opened(m));
		}
		Start.click(m, R.id.tx12, 1);
		assertEquals("签到成功，获得5积分", lastToast());
		assertEquals("5", ((TextView) m.findViewById(R.id.wb14)).getText().toString());
		Start.click(m, R.id.xxbj20, 0.2);
		assertEquals("已关闭", lastToast());
		Start.click(m, R.id.xxbj20, 0.2);
		assertEquals("已开启", lastToast());
		Start.click(m, R.id.xxbj34, 0.3);
		View sheet = dialog().getWindow().getDecorView();
		Start.click(sheet, R.id.xxbj9, 0.2);
		assertEquals("请输入完整", lastToast());
		((TextView) sheet.findViewById(R.id.bjk1)).setText(standin.Servers.lastCode("my1"));
		((TextView) sheet.findViewById(R.id.bjk2)).setText("50%+&more");
		Start.click(sheet, R.id.xxbj9, 1);
		assertEquals("修改成功", lastToast());
		assertEquals("登录成功", login("my1@163.com", "50%+&more"));
		Start.click(m, R.id.xxbj23, 0.2);
		assertEquals("main", opened(m));

		Activity w = Start.launch(wrie.class);
		// wrie's tx1 starts sousuow with no extras at all.
		Start.click(w, R.id.tx1, 0.2);
		Intent s = Start.started(w);
		assertEquals(sousuow.class.getName(), s.getComponent().getClassName());
		assertEquals(null, s.getExtras());
	}
}
