/*
 * Robolectric tests of the app-market screens: category pages, details, feedback, downloads,
 * favourites, upload, search and the download folder list. Helpers launch main to load the config,
 * open zhuye with a new account's extras, and drive RecyclerViews by forcing a tall layout and
 * sending raw touch drags to the refresh layout. Toasts and started intents are read through Start
 * and Robolectric shadows. The tests rely on the shared main.url and zhuye.token, which the
 * helpers set first.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.norlalin.app.Start.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
	/**
	 * The toast text a list shows when a load returns no more rows; the end-of-list tests count
	 * how often it appears.
	 */
	static final String END = "\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01";

	/** main loads the config, then zhuye opens with the login extras of a new account (or none: a guest). */
	static Activity market(String email) throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		// An empty extras array opens zhuye as a guest.
		Activity z = Start.launch(zhuye.class, email == null ? new String[0] : Start.account(email));
		Start.settle(2);
		return z;
	}

	/** Opens 应用 and shows category page n of appe; returns that page. */
	static View category(Activity z, int n) throws Exception {
		Start.click(z, R.id.xxbj3, 0.5);
		// Matching on a page count of 10 picks the category pager among the screen's ViewPagers.
		ViewPager p = pager(z.getWindow().getDecorView(), 10);
		// Jumping without smooth scrolling makes the page land at once.
		p.setCurrentItem(n, false);
		Start.settle(2);
		// ViewPager keeps neighbouring pages as children too, so the shown page is the child whose
		// left edge equals scrollX. For example, with 1080-px pages, item 2 has scrollX 2160.
		for (int i = 0; i < p.getChildCount(); i++) if (p.getChildAt(i).getLeft() == p.getScrollX()) return p.getChildAt(i);
		throw new AssertionError("page " + n + " not shown");
	}

	static ViewPager pager(View v, int pages) {
		// Searches depth-first and returns the first pager with that page count, or null.
		if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null && ((ViewPager) v).getAdapter().getCount() == pages) return (ViewPager) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			ViewPager p = pager(((ViewGroup) v).getChildAt(i), pages);
			if (p != null) return p;
		}
		return null;
	}

	/** The texts of one view id in each row of a list, in order. */
	static List<String> rows(View where, int list, int id) {
		List<String> t = new ArrayList<>();
		// Runs one forced layout per row, so every position has a bound holder to read.
		for (int i = 0; i < laidOut(where, list).getAdapter().getItemCount(); i++) t.add(text(row(where, list, i), id));
		return t;
	}

	/** The list with every row bound (one tall layout pass). */
	static RecyclerView laidOut(View where, int list) {
		RecyclerView rv = where.findViewById(list);
		// An exact width of 1080 and a height of up to 100000 lay out every row. A screen-height
		// pass would bind only the visible rows, and findViewHolderForAdapterPosition would return
		// null for the rest.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
		rv.layout(0, 0, 1080, rv.getMeasuredHeight());
		return rv;
	}

	static View row(View where, int list, int i) {
		// Positions past the adapter's end have no holder, and the call throws
		// NullPointerException.
		return laidOut(where, list).findViewHolderForAdapterPosition(i).itemView;
	}

	/** The screen the app started last (Robolectric hands the newest first). */
	static Intent next(Activity a) {
		// Each call removes the intent it returns, so the next call gives the one before it, or
		// null.
		return shadowOf(a).getNextStartedActivity();
	}

	/** A finger drag on the refresh layout: down pulls to refresh, up (at the list's end) loads more. */
	static void drag(View page, boolean down) throws Exception {
		View l = page.findViewById(R.id.v1);
		RecyclerView rv = page.findViewById(R.id.v7lb1);
		// Loading more needs the list scrolled to its last row before the upward drag.
		if (!down) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
		Start.settle(0.2);
		// Down drags from y 20 to 400 and up drags from 400 to 20: one press, two moves and a
		// release at x = 50, spaced 10 ms apart.
		float[] ys = down ? new float[] {20, 40, 400, 400} : new float[] {400, 380, 20, 20};
		int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < 4; i++) l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, acts[i], 50, ys[i], 0));
		// Two seconds lets the load request and the refresh animation finish.
		Start.settle(2);
	}

	static File picture(Activity a) throws Exception {
		File f = new File(a.getCacheDir(), "shot.png");
		// Copies the test picture into the cache so the picker result points at a readable file
		// URI.
		Files.copy(new File("stubs/standin/files/pic.png").toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	/** Answers the picker the screen opened with a picture. */
	static void pick(Activity a) throws Exception {
		// Removes the pending picker request, checks that it asks for content, and answers it with
		// RESULT_OK and the file URI. The 2 s settle covers the upload that follows.
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a))));
		Start.settle(2);
	}

	static Activity details(String appid) throws Exception {
		Activity d = Start.launch(app_details.class, "appid", appid);
		Start.settle(2);
		return d;
	}

	@Test
	public void categoryPagesListTheirCategoryWithBadgesAndMarks() throws Exception {
		Activity z = market("cat9@qq.com");
		String[] first = {"全能扫描王", "计算器", "影视大全", "财经快讯", "搞笑段子", "错题本", "修图大师", "主题商店", "应用冻结", "使用说明"};
		// first[n] is a title expected on page n; the pages are visited from 9 down to 0.
		for (int n = 9; n >= 0; n--) assertTrue("page " + n, rows(category(z, n), R.id.v7lb1, R.id.标题).contains(first[n]));
		View p = category(z, 0);
		assertEquals(List.of("SVIP", "VIP"), rows(p, R.id.v7lb1, R.id.wb1));
		// Each row reads as size then view count, for example "25.6M" followed by digits.
		assertTrue(String.join(",", rows(p, R.id.v7lb1, R.id.大小浏览)).matches("25\\.6M \\d+,18\\.2M \\d+"));
		// The tx2 mark shows on page 0 row 1 and is hidden on page 1 row 0.
		assertEquals(View.VISIBLE, row(p, R.id.v7lb1, 1).findViewById(R.id.tx2).getVisibility());
		assertEquals(List.of("免费", "免费", "免费"), rows(category(z, 1), R.id.v7lb1, R.id.wb1));
		assertEquals(View.GONE, row(category(z, 1), R.id.v7lb1, 0).findViewById(R.id.tx2).getVisibility());
		assertEquals(List.of("查看"), rows(category(z, 9), R.id.v7lb1, R.id.wb1));
	}

	@Test
	public void categoryPagesEndAtAnEmptyPageAndAskAgainAfterAFailure() throws Exception {
		Activity z = market("end9@qq.com");
		View p = category(z, 2);
		String url = main.url;
		// Port 1 has no listener, so this load-more request fails; the finally block restores the
		// address.
		main.url = "http://127.0.0.1:1/api/";
		try {
			drag(p, false);
		} finally {
			main.url = url;
		}
		// After the failure, a new drag still loads the next 2 rows (10 + 2 = 12), so a failed
		// load does not count as the end.
		drag(p, false);
		assertEquals(12, rows(p, R.id.v7lb1, R.id.标题).size());
		for (int n : new int[] {0, 1, 2, 3, 4, 8, 9}) {
			p = category(z, n);
			// The count is taken before the drags so each page must add at least one end-of-list
			// toast of its own.
			int ends = java.util.Collections.frequency(Start.toasts(), END);
			drag(p, false);
			drag(p, false);
			assertTrue("page " + n, java.util.Collections.frequency(Start.toasts(), END) > ends);
		}
	}

	@Test
	public void categoryPageLoadsMoreUntilTheEndAndRefreshes() throws Exception {
		Activity z = market("more9@qq.com");
		View p = category(z, 2);
		// The first load gives 10 rows; one load-more adds 2 to make 12. The next drag returns
		// nothing: END appears and the count stays 12.
		assertEquals(10, rows(p, R.id.v7lb1, R.id.标题).size());
		drag(p, false);
		assertEquals(12, rows(p, R.id.v7lb1, R.id.标题).size());
		assertFalse(Start.toasts().contains(END));
		drag(p, false);
		assertTrue(Start.toasts().contains(END));
		assertEquals(12, rows(p, R.id.v7lb1, R.id.标题).size());
		drag(p, true);
		// A pull-down refresh goes back to the first page of 10 rows.
		assertEquals(10, rows(p, R.id.v7lb1, R.id.标题).size());
	}

	@Test
	public void rowTapOpensDetailsOrTheLinkAndSendsGuestsToLogin() throws Exception {
		Activity z = market("tap9@qq.com");
		row(category(z, 0), R.id.v7lb1, 1).findViewById(R.id.xxbj1).performClick();
		Intent i = next(z);
		assertEquals(app_details.class.getName(), i.getComponent().getClassName());
		// Page 0 row 1 opens details for appid "1". Page 9's row opens Browser with a news link
		// instead.
		assertEquals("1", i.getStringExtra("appid"));
		row(category(z, 9), R.id.v7lb1, 0).findViewById(R.id.xxbj1).performClick();
		i = next(z);
		assertEquals(Browser.class.getName(), i.getComponent().getClassName());
		assertEquals(standin.Servers.base() + "frie_html.php?id=1&type=news", i.getStringExtra("lj"));

		z = market(null);
		// A guest tapping a row gets the login prompt toast and is sent to logon.
		row(category(z, 0), R.id.v7lb1, 0).findViewById(R.id.xxbj1).performClick();
		assertEquals(logon.class.getName(), next(z).getComponent().getClassName());
		assertTrue(Start.toasts().contains("请登录后再进行操作"));
	}

	@Test
	public void app11OnItsOwnListsEveryAppAndPages() throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		Activity a = Start.launch(app_11.class);
		Start.settle(2);
		View root = a.findViewById(android.R.id.content);
		// app_11 shows 10 rows at first and 20 after one load-more.
		assertEquals(10, rows(root, R.id.v7lb1, R.id.ID).size());
		drag(root, false);
		List<String> ids = rows(root, R.id.v7lb1, R.id.ID);
		assertEquals(20, ids.size());
		// IDs must fall by exactly 1 per row; for example, a first ID of 25 ends at 6.
		for (int i = 1; i < 20; i++) assertEquals(Integer.parseInt(ids.get(0)) - i, Integer.parseInt(ids.get(i)));
	}

	@Test
	public void detailsShowTheAppRelatedAppsAndToggleTheFavourite() throws Exception {
		market("fav9@qq.com");
		Activity d = details("1");
		assertEquals("极速播放器", text(d, R.id.wb1));
		assertEquals("18.2M", text(d, R.id.wb2));
		assertEquals("#会员专属", text(d, R.id.wb3));
		assertEquals("会员专属", text(d, R.id.wb14));
		assertEquals("番茄kap", text(d, R.id.wb11));
		assertEquals("本站资源均来自网络，仅供学习交流", text(d, R.id.wb4));
		assertEquals(View.VISIBLE, d.findViewById(R.id.tx4).getVisibility());
		// The related-apps list holds one entry; tapping it opens details for appid "2".
		assertEquals(List.of("全能扫描王"), rows(d.getWindow().getDecorView(), R.id.v7lb1, R.id.名字));
		row(d.getWindow().getDecorView(), R.id.v7lb1, 0).findViewById(R.id.xxbj1).performClick();
		assertEquals("2", next(d).getStringExtra("appid"));
		// xxbj11 toggles the favourite: the first tap adds it and the second removes it.
		Start.click(d, R.id.xxbj11, 1);
		assertTrue(Start.toasts().contains("收藏成功"));
		Start.click(d, R.id.xxbj11, 1);
		assertTrue(Start.toasts().contains("取消收藏成功"));
		Start.click(d, R.id.xxbj14, 0);
		assertEquals(sousuo.class.getName(), next(d).getComponent().getClassName());
		Start.click(d, R.id.xxbj7, 0);
		Intent i = next(d);
		assertEquals(Browser1.class.getName(), i.getComponent().getClassName());
		// xxbj7 opens Browser1 on the app's picture.
		assertTrue(i.getStringExtra("lj").endsWith("/files/pic.png"));

		d = details("999");
		// An unknown appid shows a toast and the screen finishes.
		assertTrue(Start.toasts().contains("应用不存在或已下架"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void feedbackUploadsAPictureAndSends() throws Exception {
		market("feed9@qq.com");
		Activity d = details("3");
		Start.click(d, R.id.wb10, 0.5);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("手电筒", text(sheet, R.id.wb3));
		assertEquals("feed9@qq.com", text(sheet, R.id.wb5));
		((EditText) sheet.findViewById(R.id.bjk1)).setText("打不开了，闪退");
		sheet.findViewById(R.id.xxbj13).performClick();
		// Sending without a picture must be refused.
		assertTrue(Start.toasts().contains("请至少上传一张图片"));
		sheet.findViewById(R.id.tx2).performClick();
		pick(d);
		assertTrue(Start.toasts().contains("上传成功"));
		// Each uploaded picture's URL is appended to wb9, followed by "|".
		assertTrue(text(sheet, R.id.wb9).matches("http://127.0.0.1:\\d+/upload/\\d+\\.png\\|"));
		sheet.findViewById(R.id.xxbj13).performClick();
		Start.settle(1);
		assertTrue(Start.toasts().contains("反馈成功，感谢您的支持"));
		// A successful send closes the sheet.
		assertFalse(sheet.isShowing());
	}

	@Test
	public void downloadFetchesTheApkAndOpensIt() throws Exception {
		market("down9@qq.com");
		Activity dl = Start.launch(down_lj.class);
		((EditText) dl.findViewById(R.id.bjk1)).setText("内部存储/应用盒子");
		// xxbj9 saves the folder; "内部存储/应用盒子" must resolve to 应用盒子 under the external storage
		// root.
		Start.click(dl, R.id.xxbj9, 0);
		Activity d = details("3");
		Start.click(d, R.id.v1, 3);
		File apk = new File(Environment.getExternalStorageDirectory(), "应用盒子/手电筒.apk");
		// The saved apk must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/standin/files/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
		Intent open = next(d);
		assertEquals("application/vnd.android.package-archive", open.getType());
		assertEquals(apk.getPath(), open.getData().getPath());
		// After the download, kp5 is shown and the progress label reads 100%.
		assertEquals(View.VISIBLE, d.findViewById(R.id.kp5).getVisibility());
		assertEquals("100%", text(d, R.id.v1));
	}

	@Test
	public void memberOnlyDownloadOffersTheBrowserAndTheSwitchSendsThereAlways() throws Exception {
		Activity z = market("free9@qq.com");
		Activity d = details("1");
		Start.click(d, R.id.v1, 1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// A member-only app offered to a free account brings up this dialog instead of a download.
		assertEquals("该应用为会员专属，请开通会员后下载", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Start.settle(0.2);
		Intent web = next(d);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The positive button opens a VIEW URL ending with the email, token and appid.
		assertTrue(web.getDataString().endsWith("api/?email=free9@qq.com&token=" + zhuye.token + "&appid=1"));

		Start.click(z, R.id.xxbj5, 0.5);
		ViewPager top = z.findViewById(R.id.hdct1);
		// xxbj5 opens the tab holding the hdct1 pager. The page containing xxbj38 has the xxbj20
		// switch, which this test turns on.
		for (int i = 0; i < top.getChildCount(); i++) if (top.getChildAt(i).findViewById(R.id.xxbj38) != null) top.getChildAt(i).findViewById(R.id.xxbj20).performClick();
		assertTrue(Start.toasts().contains("已开启"));
		d = details("3");
		Start.click(d, R.id.v1, 0.5);
		// With the switch on, downloading appid 3 also goes straight to the browser URL.
		assertTrue(next(d).getDataString().endsWith("&appid=3"));
	}

	@Test
	public void details1OpensAndItsActionsWork() throws Exception {
		market("d19@qq.com");
		Activity d = Start.launch(app_details1.class);
		Start.click(d, R.id.xxbj11, 1);
		// Without an appid extra, app_details1 reports that the app does not exist.
		assertTrue(Start.toasts().contains("应用不存在"));
		Start.click(d, R.id.xxbj14, 0);
		assertEquals(sousuo.class.getName(), next(d).getComponent().getClassName());
		Start.click(d, R.id.xxbj7, 0);
		assertEquals(Browser.class.getName(), next(d).getComponent().getClassName());
		Start.click(d, R.id.xxbj1, 0);
		// xxbj1 closes the screen.
		assertTrue(d.isFinishing());
	}

	@Test
	public void favouritesListOpenAndClear() throws Exception {
		market("col9@qq.com");
		// The favourites are added on the server directly, first 6 and then 9.
		for (String id : new String[] {"6", "9"}) Start.call(standin.Servers.base() + "app_colle.php", "email=col9@qq.com&token=" + zhuye.token + "&appid=" + id);
		Activity c = Start.launch(colle.class);
		Start.settle(2);
		View root = c.getWindow().getDecorView();
		assertEquals(List.of("小说阅读", "轻听音乐"), rows(root, R.id.v7lb1, R.id.标题));
		assertEquals("12.8M 400浏览", rows(root, R.id.v7lb1, R.id.大小浏览).get(1));
		row(root, R.id.v7lb1, 1).findViewById(R.id.xxbj1).performClick();
		// Rows come newest first: row 1 is appid 6, added before 9.
		assertEquals("6", next(c).getStringExtra("appid"));
		drag(root, false);
		// The load-more drag reaches the end at once and shows its own end toast.
		assertTrue(Start.toasts().contains("到底了"));
		Start.click(c, R.id.xxbj4, 1);
		assertTrue(Start.toasts().contains("已清空收藏"));
		// Clearing empties the list, and a refresh keeps it empty.
		assertEquals(0, rows(root, R.id.v7lb1, R.id.标题).size());
		drag(root, true);
		assertEquals(0, rows(root, R.id.v7lb1, R.id.标题).size());
	}

	@Test
	public void uploadNeedsAVerifiedAddressThenIsStored() throws Exception {
		market("up9@qq.com");
		Activity a = Start.launch(app_up.class);
		Start.settle(2);
		Spinner s = a.findViewById(R.id.xlcd1);
		assertEquals(10, s.getAdapter().getCount());
		assertEquals("会员专属", s.getAdapter().getItem(0));
		// Selection 3 is expected to store the app under type 3, which the final app.php query
		// reads.
		s.setSelection(3);
		Start.click(a, R.id.tx1, 0);
		pick(a);
		Start.click(a, R.id.tx3, 0);
		pick(a);
		// tx1 and tx3 each open the picker and upload one picture.
		assertEquals(2, java.util.Collections.frequency(Start.toasts(), "上传成功"));
		((EditText) a.findViewById(R.id.bjk1)).setText("天气通");
		((EditText) a.findViewById(R.id.bjk2)).setText("看天气");
		((EditText) a.findViewById(R.id.bjk3)).setText("https://pan.example/s/abc 密码：x1y2");
		((EditText) a.findViewById(R.id.bjk4)).setText("3M");
		assertEquals("x1y2", text(a, R.id.bjk5));
		// Entering the link moves the text after the password marker into bjk5 and leaves only the
		// URL in bjk3.
		assertEquals("https://pan.example/s/abc", text(a, R.id.bjk3));
		Start.click(a, R.id.xxbj16, 1);
		// Submitting before the email is verified is refused and opens a dialog; its positive
		// button sends the verification link.
		assertTrue(Start.toasts().contains("请先验证邮箱"));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Start.settle(1);
		assertTrue(Start.toasts().contains("验证链接已发送至邮箱，请注意查收"));
		// Calls verify with the code the server recorded for this address, then submits again.
		Start.call(standin.Servers.base() + "verify.php?email=up9@qq.com&code=" + standin.Servers.lastCode("up9@qq.com"), null);
		Start.click(a, R.id.xxbj16, 1);
		assertTrue(Start.toasts().contains("提交成功"));
		assertTrue(a.isFinishing());
		String stored = Start.call(standin.Servers.base() + "app.php", "type=3&page=1");
		assertTrue(stored, stored.contains("\"name\":\"天气通\"") && stored.contains("/upload/"));
	}

	@Test
	public void searchPagesAndPresetsOpenDetails() throws Exception {
		market("so9@qq.com");
		Activity a = Start.launch(sousuo.class);
		Start.settle(2);
		View root = a.getWindow().getDecorView();
		// Each of the three preset lists shows 10 entries in a horizontal LinearLayoutManager.
		for (int l : new int[] {R.id.v7lb2, R.id.v7lb3, R.id.v7lb4}) {
			assertEquals(10, rows(root, l, R.id.名字).size());
			assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) ((RecyclerView) a.findViewById(l)).getLayoutManager()).getOrientation());
		}
		assertEquals(List.of("搞笑段子", "漫画大全"), rows(root, R.id.v7lb5, R.id.标题));
		row(root, R.id.v7lb2, 0).findViewById(R.id.xxbj1).performClick();
		// Tapping the first preset row opens details for the ID shown in that row.
		assertEquals(rows(root, R.id.v7lb2, R.id.ID).get(0), next(a).getStringExtra("appid"));

		((EditText) a.findViewById(R.id.bjk1)).setText("音乐");
		Start.click(a, R.id.xxbj4, 2);
		// A search with results shows xxbj10: 10 rows at first, then 11 after load-more.
		assertEquals(View.VISIBLE, a.findViewById(R.id.xxbj10).getVisibility());
		assertEquals(10, rows(root, R.id.v7lb1, R.id.标题).size());
		drag(root, false);
		assertEquals(11, rows(root, R.id.v7lb1, R.id.标题).size());
		((EditText) a.findViewById(R.id.bjk1)).setText("没有这个");
		Start.click(a, R.id.xxbj4, 2);
		// A search with no results shows a toast and hides xxbj10.
		assertTrue(Start.toasts().contains("暂无数据"));
		assertEquals(View.GONE, a.findViewById(R.id.xxbj10).getVisibility());
	}

	@Test
	public void pagerPagesOpenOnTheirOwn() throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		Class<?>[] screens = {app_1.class, app_2.class, app_3.class, app_4.class, app_5.class, app_7.class, app_8.class, app_9.class, app_10.class};
		String[] first = {"全能扫描王", "计算器", "影视大全", "财经快讯", "搞笑段子"};
		for (int n = 0; n < screens.length; n++) {
			Activity a = Start.launch(screens[n]);
			Start.settle(1);
			List<String> titles = rows(a.findViewById(android.R.id.content), R.id.v7lb1, R.id.标题);
			// The first five screens must list a known title; the remaining screens need only a
			// non-empty list.
			assertTrue(screens[n].getSimpleName(), n < first.length ? titles.contains(first[n]) : !titles.isEmpty());
		}
		Activity h = Start.launch(home.class);
		Start.settle(1);
		// The banner's first child is its inner ViewPager, which is expected to hold 3 pages.
		assertEquals(3, ((ViewPager) ((com.lzj.gallery.library.views.BannerViewPager) h.findViewById(R.id.v1)).getChildAt(0)).getAdapter().getCount());
		assertFalse(Start.launch(app_push.class).isFinishing());
	}

	@Test
	public void downloadsRowDeleteListsTheFolderSetAfterOpening() throws Exception {
		File apk = new File("stubs/standin/files/app.apk");
		// Puts two copies of the test apk into each of dlA and dlB.
		for (String f : new String[] {"dlA/a1", "dlA/a2", "dlB/b1", "dlB/b2"}) {
			File t = new File(Environment.getExternalStorageDirectory(), f + ".apk");
			t.getParentFile().mkdirs();
			Files.copy(apk.toPath(), t.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		folder("内部存储/dlA");
		Activity d = Start.launch(download.class);
		Start.settle(1);
		View root = d.getWindow().getDecorView();
		// Rows show file names without .apk and are sorted before comparing.
		assertEquals(List.of("a1", "a2"), sorted(rows(root, R.id.v7lb1, R.id.wb1)));
		folder("内部存储/dlB");
		// Changing the folder and then pulling to refresh must list dlB, so the folder is read
		// again on refresh.
		drag(root, true);
		List<String> b = rows(root, R.id.v7lb1, R.id.wb1);
		assertEquals(List.of("b1", "b2"), sorted(b));
		row(root, R.id.v7lb1, 0).findViewById(R.id.tx2).performClick();
		Start.settle(0.5);
		// Deleting row 0 through tx2 leaves only the other row.
		assertEquals(b.subList(1, 2), rows(root, R.id.v7lb1, R.id.wb1));
	}

	static void folder(String path) throws Exception {
		Activity dl = Start.launch(down_lj.class);
		((EditText) dl.findViewById(R.id.bjk1)).setText(path);
		// Saves the folder path the same way the settings screen does.
		Start.click(dl, R.id.xxbj9, 0);
	}

	static List<String> sorted(List<String> l) {
		// Sorts a copy, so the row list passed in stays unchanged.
		List<String> s = new ArrayList<>(l);
		java.util.Collections.sort(s);
		return s;
	}
}
