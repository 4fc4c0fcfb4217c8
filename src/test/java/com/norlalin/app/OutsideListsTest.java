/*
 * Robolectric tests for the app lists fetched from two outside sources, which sit inside zhuye's
 * second page, and for the huluxia details screen and the points-based download dialog. zhuye runs
 * main and opens zhuye with login extras. page walks the nested ViewPagers to the list for one
 * source and category. row scrolls a position into view, drag sends a touch drag to a list's
 * refresh layout, and open taps a row and returns the dialog it shows. Tests read and set static
 * state such as zhuye.vp, zhuye.keyWordsSz and main.file, and use accounts on the server at
 * standin.Servers.base().
 */
package com.norlalin.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import i.runlibrary.app.wj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.norlalin.app.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutsideListsTest {
	/** main loads the config and the download folder, then zhuye is opened with these extras. */
	static zhuye zhuye(String... extras) throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		zhuye z = (zhuye) Start.launch(zhuye.class, extras);
		Start.settle(2);
		Start.started(z);
		return z;
	}

	/** Shows danz's page (1 quanwang, 2 huluxia), then its page i; returns that page's list. */
	static RecyclerView page(int danz, int i) throws Exception {
		// Page 1 of zhuye.vp holds danz's pager.
		zhuye.vp.setCurrentItem(1, false);
		Start.settle(0.5);
		// danz's own pager holds the appe (10 pages) or quanwang (2) pager, whichever is laid out.
		View d = pager(zhuye.vp, 2);
		// Starts the climb from the found pager's parent, so the pager itself is not the match and
		// the loop stops at the pager around it.
		d = (View) (d != null ? d : pager(zhuye.vp, 10)).getParent();
		while (!(d instanceof ViewPager)) d = (View) d.getParent();
		((ViewPager) d).setCurrentItem(danz, false);
		Start.settle(0.5);
		// Once danz is shown, the quanwang pager has 2 pages and the huluxia pager has 6.
		ViewPager p = pager(zhuye.vp, danz == 1 ? 2 : 6);
		p.setCurrentItem(i, false);
		Start.settle(3);
		// Other laid-out pages sit beside the current one, so the current page is the child whose
		// left edge equals the pager's scrollX.
		for (int k = 0; k < p.getChildCount(); k++)
			if (p.getChildAt(k).getLeft() == p.getScrollX()) return p.getChildAt(k).findViewById(R.id.v7lb1);
		throw new AssertionError("no page " + i);
	}

	static ViewPager pager(View v, int pages) {
		// isAttachedToWindow skips pagers in detached pages, so only a live pager with that page
		// count matches; the first match in depth-first order is returned.
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter().getCount() == pages && v.isAttachedToWindow()) return (ViewPager) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ViewPager p = pager(((ViewGroup) v).getChildAt(i), pages);
				if (p != null) return p;
			}
		return null;
	}

	/** Row pos of the list, scrolled into view. */
	static View row(RecyclerView rv, int pos) throws InterruptedException {
		// The RecyclerView only has holders for rows it has bound, so the row is scrolled in
		// first; otherwise the lookup returns null.
		rv.scrollToPosition(pos);
		Start.settle(0.3);
		return rv.findViewHolderForAdapterPosition(pos).itemView;
	}

	/** A finger drags the list's refresh layout by dy: down pulls to refresh, up at the end loads more. */
	static void drag(RecyclerView rv, int dy) throws InterruptedException {
		// Brings the last row into view for load-more or the first for refresh, then scrollBy of
		// -dy*1000 pushes the list hard against that end; for dy 300 that is -300000.
		row(rv, dy < 0 ? rv.getAdapter().getItemCount() - 1 : 0);
		rv.scrollBy(0, -dy * 1000);
		Start.settle(0.3);
		View srl = (View) rv.getParent();
		long t = SystemClock.uptimeMillis();
		// Pulling down starts near the top at y 20; pushing up starts at 150, so for dy -300 the
		// finger moves to 75, 0, -75 and lifts at -150.
		float y = dy > 0 ? 20 : 150;
		srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 4; i++) srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4f, 0));
		srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
		Start.settle(3);
	}

	@Test
	public void huluxiaPagesLoadRefreshLoadMoreAndOpenDetails() throws Exception {
		zhuye z = zhuye(Start.account("hulu1@qq.com"));
		RecyclerView rv = page(2, 0);
		// The first huluxia page holds 20 apps, and a refresh keeps 20.
		assertEquals(20, rv.getAdapter().getItemCount());
		View first = row(rv, 0);
		assertEquals("番茄浏览器", text(first, R.id.标题));
		assertEquals("9.6M", text(first, R.id.大小浏览));
		assertEquals("手机工具", text(first, R.id.wb2));
		assertEquals("轻巧的浏览器", text(first, R.id.内容));
		drag(rv, 300);
		assertEquals(20, rv.getAdapter().getItemCount());
		// The second page starts right after the first 20 apps: the 21st is shown.
		drag(rv, -300);
		assertEquals(21, rv.getAdapter().getItemCount());
		assertEquals("弹幕神器", text(row(rv, 20), R.id.标题));
		// A third load-more finds nothing and shows the "到底了" toast.
		drag(rv, -300);
		assertTrue(Start.toasts().contains("到底了"));
		row(rv, 0).findViewById(R.id.xxbj1).performClick();
		Intent i = Start.started(z);
		assertEquals(hulu_details.class.getName(), i.getComponent().getClassName());
		// The first row opens hulu_details with its appid, 7001.
		assertEquals("7001", i.getStringExtra("appid"));
		String[] cats = {"手机工具", "视听阅记", "黑科技", "生活日常", "趣味搞笑"};
		int[] counts = {5, 4, 4, 4, 4};
		// Categories 1 to 5 list 5, 4, 4, 4 and 4 apps, and each row's wb2 must show that
		// category.
		for (int k = 1; k <= 5; k++) {
			rv = page(2, k);
			assertEquals(cats[k - 1], counts[k - 1], rv.getAdapter().getItemCount());
			for (int r = 0; r < counts[k - 1]; r++) assertEquals(cats[k - 1], text(row(rv, r), R.id.wb2));
			// Load-more past the end gets an empty app_list: the footer closes and the end notice shows.
			int ends = java.util.Collections.frequency(Start.toasts(), "到底了");
			drag(rv, -300);
			// A translationY of 0 means the list is no longer pushed up by the load-more footer.
			assertEquals(cats[k - 1], 0, rv.getTranslationY(), 0);
			assertEquals(cats[k - 1], ends + 1, java.util.Collections.frequency(Start.toasts(), "到底了"));
		}
	}

	@Test
	public void huluDetailsShowTheAppAndDownloadIt() throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		// Write permission is granted so the download can save the apk.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Activity d = Start.launch(hulu_details.class, "appid", "7001");
		Start.settle(3);
		Start.started(d);
		assertEquals("番茄浏览器", text(d.getWindow().getDecorView(), R.id.wb1));
		// Pairs of view id, kept as a string, and the text that view must show.
		String[][] fields = {{"" + R.id.wb10, "手机工具"}, {"" + R.id.wb11, "浏览器|工具"}, {"" + R.id.wb8, "立即下载(9.6M)"},
				{"" + R.id.wb5, "轻巧的浏览器\n浏览器,工具"}, {"" + R.id.wb17, "2.1.0\n修复已知问题"}, {"" + R.id.wb19, "版本:2.1.0"},
				{"" + R.id.wb28, "9.6MB"}, {"" + R.id.wb30, "Android 5.0以上"}, {"" + R.id.wb26, "葫芦侠"}};
		for (String[] f : fields) assertEquals(f[1], text(d.getWindow().getDecorView(), Integer.parseInt(f[0])));
		assertTrue(text(d.getWindow().getDecorView(), R.id.wb33).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals(View.GONE, d.findViewById(R.id.xxbj10).getVisibility());
		RecyclerView pics = d.findViewById(R.id.v7lb2), similar = d.findViewById(R.id.v7lb1);
		assertEquals(2, pics.getAdapter().getItemCount());
		assertEquals(20, similar.getAdapter().getItemCount());
		row(pics, 0).findViewById(R.id.xxbj1).performClick();
		Intent i = Start.started(d);
		assertEquals(Browser2.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getStringExtra("lj").endsWith("/files/pic.png"));
		Start.click(d, R.id.xxbj7, 0.2);
		i = Start.started(d);
		assertEquals(Browser.class.getName(), i.getComponent().getClassName());
		assertTrue(i.getStringExtra("lj").endsWith("/files/pic.png"));
		row(similar, 0).findViewById(R.id.xxbj1).performClick();
		i = Start.started(d);
		assertEquals(hulu_details.class.getName(), i.getComponent().getClassName());
		// Similar apps come from 7002 to 7021, which leaves out 7001 itself.
		assertTrue(i.getStringExtra("appid").matches("70(0[2-9]|1\\d|2[01])"));
		// For each of two sections, every header tap toggles the body between WRAP_CONTENT and its
		// collapsed height; the label reads "收起" when open and "展开全部" otherwise, and two taps
		// check both directions.
		for (int[] t : new int[][] {{R.id.xxbj17, R.id.xdbj6, R.id.wb14}, {R.id.xxbj19, R.id.xdbj7, R.id.wb18}})
			for (int k = 0; k < 2; k++) {
				Start.click(d, t[0], 0.2);
				boolean open = d.findViewById(t[1]).getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
				assertEquals(open ? "收起" : "展开全部", text(d.getWindow().getDecorView(), t[2]));
			}
		// Switch on: downloaded in the app into the download folder, then opened to install.
		wj w = new wj(d);
		// The stored folder text from downurl.so is given to wj.hqml with its "内部存储/" prefix
		// swapped for "%".
		String dir = w.hqml(w.dqwb(main.file + "downurl.so").replace("内部存储/", "%"));
		w.xrwb(main.file + "down.so", "true");
		Start.click(d, R.id.v1, 3);
		File apk = new File(dir, "番茄浏览器.apk");
		assertTrue(apk.length() > 0);
		i = Start.started(d);
		// The install intent carries the apk mime type and points at the saved file.
		assertEquals("application/vnd.android.package-archive", i.getType());
		assertEquals(apk.getPath(), i.getData().getPath());
		// A second details screen leaves this one's install button on its own app.
		Start.launch(hulu_details.class, "appid", "7002");
		Start.settle(2);
		d.findViewById(R.id.kp4).performClick();
		assertEquals(apk.getPath(), Start.started(d).getData().getPath());
		// Switch off: the browser gets the app's link.
		w.xrwb(main.file + "down.so", "false");
		Start.click(d, R.id.v1, 1);
		i = Start.started(d);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString().endsWith("/files/app.apk"));
	}

	@Test
	public void quanwangListsLeaveOutKeywordsMarkNewAppsAndLoadMore() throws Exception {
		zhuye(Start.account("quan1@qq.com"));
		RecyclerView all = page(1, 0);
		// The first quanwang page holds 3 apps; tx2 shows on the first row and is gone on the
		// third, whose icon comes from R.mipmap.i.
		assertEquals(3, all.getAdapter().getItemCount());
		View r = row(all, 0);
		assertEquals("指南针", text(r, R.id.标题));
		assertEquals("1.1 M", text(r, R.id.大小浏览));
		assertEquals(View.VISIBLE, r.findViewById(R.id.tx2).getVisibility());
		r = row(all, 2);
		assertEquals("扫码器", text(r, R.id.标题));
		assertEquals(View.GONE, r.findViewById(R.id.tx2).getVisibility());
		assertEquals(R.mipmap.i, shadowOf(((ImageView) r.findViewById(R.id.tx1)).getDrawable()).getCreatedFromResId());
		RecyclerView clean = page(1, 1);
		drag(clean, 300);
		List<String> names = new ArrayList<>();
		for (int k = 0; k < clean.getAdapter().getItemCount(); k++) names.add(text(row(clean, k), R.id.标题));
		// After a refresh, the second page lists these three titles in this order.
		assertEquals(List.of("网速测试", "录音机", "天气预报"), names);
		assertEquals(View.VISIBLE, row(clean, 1).findViewById(R.id.tx2).getVisibility());
		assertEquals(View.GONE, row(clean, 2).findViewById(R.id.tx2).getVisibility());
		// Load-more adds nothing and shows the end toast.
		drag(clean, -300);
		assertEquals(3, clean.getAdapter().getItemCount());
		assertTrue(Start.toasts().contains("到底了"));
		// Keywords that leave out every app of page 1: the list empties and the refresh still ends.
		String[] kw = zhuye.keyWordsSz;
		zhuye.keyWordsSz = new String[] {"网速", "录音", "天气", "音乐", "指南针", "番茄", "扫码"};
		for (int k = 1; k >= 0; k--) {
			RecyclerView rv = page(1, k);
			drag(rv, 300);
			assertEquals(0, rv.getAdapter().getItemCount());
			assertEquals(0, rv.getTranslationY(), 0);
		}
		// The original keyword list is put back for later tests.
		zhuye.keyWordsSz = kw;
	}

	@Test
	public void pagesOpenedOnTheirOwnListTheirApps() throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		for (Class<?> c : new Class<?>[] {huluxia_1.class, huluxia_2.class, huluxia_3.class, huluxia_4.class, huluxia_5.class, huluxia_6.class, quanwang_1.class, quanwang_2.class}) {
			Activity a = Start.launch(c);
			Start.settle(1.5);
			// Each standalone page must list at least one app.
			assertTrue(c.getSimpleName(), ((RecyclerView) a.findViewById(R.id.v7lb1)).getAdapter().getItemCount() > 0);
		}
		assertNotNull(Start.launch(huluapp_push.class).findViewById(R.id.xxbj1));
	}

	@Test
	public void downloadDialogChargesTwoPointsPerDownload() throws Exception {
		String[] account = Start.account("down1@qq.com");
		zhuye z = zhuye(account);
		// Calls sign.php for the account before any dialog opens.
		Start.call(standin.Servers.base() + "sign.php", "email=" + account[1] + "&token=" + account[3]);
		RecyclerView clean = page(1, 1);
		Dialog sheet = open(clean, 0);
		assertEquals("下载1次消耗2积分\n\n当前0积分", text(sheet.getWindow().getDecorView(), R.id.wb2));
		// kp4 copies the app link to the clipboard and toasts the cost.
		sheet.findViewById(R.id.kp4).performClick();
		Start.settle(2);
		assertTrue(((ClipboardManager) z.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString().endsWith("/files/app.apk"));
		assertTrue(Start.toasts().contains("下载1次消耗2积分"));
		sheet = open(clean, 1);
		assertEquals("下载1次消耗2积分\n\n当前3积分", text(sheet.getWindow().getDecorView(), R.id.wb2));
		// kp2 saves the app as kap/录音机.apk on external storage.
		sheet.findViewById(R.id.kp2).performClick();
		Start.settle(3);
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "kap/录音机.apk").length() > 0);
		sheet = open(clean, 2);
		// On the third row, kp3 is refused with the not-enough-points toast.
		sheet.findViewById(R.id.kp3).performClick();
		Start.settle(2);
		assertTrue(Start.toasts().contains("积分不足，下载1次需要2积分"));
		sheet = open(clean, 2);
		// wb2 opens jf and wb3 opens Open.
		sheet.findViewById(R.id.wb2).performClick();
		assertEquals(jf.class.getName(), Start.started(z).getComponent().getClassName());
		sheet.findViewById(R.id.wb3).performClick();
		assertEquals(Open.class.getName(), Start.started(z).getComponent().getClassName());
	}

	/** Taps row pos of the list; returns the download dialog it opened. */
	static Dialog open(RecyclerView rv, int pos) throws InterruptedException {
		row(rv, pos).findViewById(R.id.xxbj1).performClick();
		Start.settle(0.5);
		// The latest dialog must be showing and contain kp2, which marks it as the download
		// dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertNotNull(d.findViewById(R.id.kp2));
		return d;
	}

	@Test
	public void guestsAreSentToLogonFromBothLists() throws Exception {
		// Opening zhuye with no extras gives a guest, so a tap in either source's list goes to
		// logon and shows the login toast, two toasts in all.
		zhuye z = zhuye();
		row(page(2, 0), 0).findViewById(R.id.xxbj1).performClick();
		assertEquals(logon.class.getName(), Start.started(z).getComponent().getClassName());
		row(page(1, 0), 0).findViewById(R.id.xxbj1).performClick();
		assertEquals(logon.class.getName(), Start.started(z).getComponent().getClassName());
		assertEquals(2, java.util.Collections.frequency(Start.toasts(), "请登录后再进行操作"));
	}
}
