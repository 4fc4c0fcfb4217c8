/*
 * Robolectric tests that drive the app's news, movie, search and browser screens against the
 * server at standin.Servers.base(), checking what each screen lists, where taps lead, and how
 * back, refresh and load-more behave. Each test first runs main through started until main hands
 * off to the next screen. It then opens a screen with Start.launch, waits with Start.settle, and
 * reads the view tree. The helpers all, text and row walk the views depth first, so rows can be
 * found by their visible text. pull feeds a drag to a refresh layout. Some tests set static fields
 * such as zhuye.email, zhuye.token, main.url and the server's APPS map directly.
 */
package com.norlalin.app;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360 by 780 dp screen gives every test the same layout, so the same rows are laid out
 * each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class NewsVideoTest {
	/**
	 * The end-of-list toast the news page shows when load-more finds nothing; it is compared whole
	 * against Start.toasts().
	 */
	static final String END = "\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01";

	@Test
	public void newsPagesOnHomeLoadPageAndOpenTheItemPage() throws Exception {
		// started returns the account's login extras; index 1 holds the email and index 3 the
		// token, as the video test copies them into zhuye.
		String[] login = started("news@qq.com");
		Activity z = Start.launch(zhuye.class, login);
		Start.settle(3);
		ViewPager news = null;
		// The news pager is the one whose adapter has 4 pages; if several match, the last found
		// wins, and if none match, news stays null and the next line throws.
		for (ViewPager p : all(z.getWindow().getDecorView(), ViewPager.class)) if (p.getAdapter() != null && p.getAdapter().getCount() == 4) news = p;
		assertTrue(text(news).contains("手机省电小技巧") && text(news).contains("春季新品发布"));
		// Moving to the last page brings the later pages' lists into the view tree, so their
		// titles can be found.
		news.setCurrentItem(3);
		Start.settle(3);
		assertTrue(text(news).contains("健康作息指南") && text(news).contains("本周热门游戏"));
		View three = row(news, "手机省电小技巧"), vip = row(news, "春季新品发布");
		assertEquals("科技", ((TextView) three.findViewById(R.id.wb3)).getText());
		assertEquals("2024-05-08", ((TextView) three.findViewById(R.id.wb4)).getText());
		// The badge views depend on each item: the first row shows kp2, kp4 and kp5 but not kp3 or
		// kp6, while the second row shows kp2 and kp6 but not kp4 or kp5.
		assertTrue(shown(three, R.id.kp2) && shown(three, R.id.kp4) && shown(three, R.id.kp5));
		assertFalse(shown(three, R.id.kp3) || shown(three, R.id.kp6));
		assertTrue(shown(vip, R.id.kp2) && shown(vip, R.id.kp6));
		assertFalse(shown(vip, R.id.kp4) || shown(vip, R.id.kp5));

		View page = row(news, "本周热门游戏");
		while (!(page instanceof SmartRefreshLayout)) page = (View) page.getParent();
		// A negative dy drags upward, which asks for more items; there is no further page, so the
		// END toast is expected.
		pull(page, -400);
		Start.settle(2);
		assertTrue(Start.toasts().contains(END));
		// A positive dy pulls down to refresh, and the refreshed list still holds the same item.
		pull(page, 400);
		Start.settle(2);
		assertTrue(text(page).contains("本周热门游戏"));

		Start.started(z);
		Start.click(row(news, "本周热门游戏"), R.id.xxbj2, 0.5);
		Intent i = Start.started(z);
		assertEquals(Browser2.class.getName(), i.getComponent().getClassName());
		assertEquals("本周热门游戏", i.getStringExtra("bt"));
		// The item link is built from the server base, the item id, the account's email and token,
		// and type=news; a change to any part of the query fails this check.
		assertEquals(standin.Servers.base() + "frie_html.php?id=6&email=news@qq.com&token=" + login[3] + "&type=news", i.getStringExtra("lj"));
	}

	@Test
	public void movieDownloadPlaysInVideoWithTagsSitesAndMoreMovies() throws Exception {
		String[] login = started("video@qq.com");
		zhuye.email = login[1];
		zhuye.token = login[3];
		String page = standin.Servers.base() + "frie_html.php?id=101&email=video@qq.com&token=" + login[3] + "&type=news";
		// Browser2 takes the title as bt, the page address as lj and the space-separated tags as
		// tag.
		Activity b = Start.launch(Browser2.class, "bt", "星际旅途", "lj", page, "tag", "科幻 冒险");
		WebView web = b.findViewById(R.id.llq1);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// Fetches the page body through Start.call and takes its first href as the link to
		// download.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(Start.call(page, null));
		assertTrue(link.find());
		// Simulates the WebView starting a video/mp4 download; Browser2 answers by starting video
		// with the title, link and tags, and by finishing itself.
		shadowOf(web).getDownloadListener().onDownloadStart(link.group(1), "", "attachment", "video/mp4", 24);
		Intent i = Start.started(b);
		assertTrue(b.isFinishing());
		assertEquals(video.class.getName(), i.getComponent().getClassName());
		// The three extras are joined with '|' so that one assertion compares all of them.
		assertEquals("星际旅途|" + link.group(1) + "|科幻 冒险", i.getStringExtra("bt") + "|" + i.getStringExtra("lj") + "|" + i.getStringExtra("tag"));

		ActivityController<video> screen = Robolectric.buildActivity(video.class, i).setup();
		Activity v = screen.get();
		Start.settle(3);
		assertEquals("星际旅途", ((TextView) v.findViewById(R.id.wb1)).getText());
		JZVideoPlayerStandard player = (JZVideoPlayerStandard) ((ViewGroup) v.findViewById(R.id.xxbj1)).getChildAt(0);
		assertEquals(link.group(1), player.getCurrentUrl());
		assertEquals("星际旅途", player.titleTextView.getText());
		RecyclerView tags = v.findViewById(R.id.v7lb2), movies = v.findViewById(R.id.v7lb1);
		// The tag string "科幻 冒险" gives two tag rows, and the related-movies grid holds one movie
		// in two columns.
		assertEquals(2, tags.getAdapter().getItemCount());
		assertEquals(1, movies.getAdapter().getItemCount());
		assertEquals(2, ((GridLayoutManager) movies.getLayoutManager()).getSpanCount());

		// Tapping a tag starts sousuom with that tag as its key; this intent is used again at the
		// end of the test.
		Start.click(row(tags, "冒险"), R.id.xxbj1, 0.2);
		Intent search = Start.started(v);
		assertEquals(sousuom.class.getName() + " 冒险", search.getComponent().getClassName() + " " + search.getStringExtra("key"));
		// The first ImageView under v1 opens the page frie_html.php?id=1.
		all(v.findViewById(R.id.v1), ImageView.class).get(0).performClick();
		assertEquals(standin.Servers.base() + "frie_html.php?id=1", Start.started(v).getStringExtra("lj"));
		movies.getChildAt(0).findViewById(R.id.xxbj1).performClick();
		assertEquals(Browser2.class.getName(), Start.started(v).getComponent().getClassName());

		// Once the player is in fullscreen, the first back only leaves fullscreen and the activity
		// stays; the second back finishes it.
		player.startVideo();
		player.fullscreenButton.performClick();
		assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, JZVideoPlayerManager.getCurrentJzvd().currentScreen);
		Start.settle(0.5);
		v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(v.isFinishing());
		Start.settle(0.5);
		v.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(v.isFinishing());
		Start.settle(0.5);
		// Destroying the screen must release the player, leaving no current JZ player.
		screen.destroy();
		assertEquals(null, JZVideoPlayerManager.getCurrentJzvd());

		// Reopens the search from the tag intent: the one match is listed, and load-more reports
		// there is nothing more.
		Activity m = Robolectric.buildActivity(sousuom.class, search).setup().get();
		Start.settle(2);
		assertTrue(text(m.findViewById(R.id.v7lb1)).contains("星际旅途"));
		pull(m.findViewById(R.id.v1), -400);
		Start.settle(2);
		assertTrue(Start.toasts().contains("没有更多了"));
		Start.click(row(m.findViewById(R.id.v7lb1), "星际旅途"), R.id.xxbj1, 0.2);
		// Tapping the result passes the movie's tags on to the next screen.
		assertEquals("科幻 冒险", Start.started(m).getStringExtra("tag"));
	}

	@Test
	public void newsSearchFromWrieFindsByTextAndPages() throws Exception {
		started(null);
		Activity wrie = Start.launch(wrie.class);
		Start.click(wrie, R.id.tx1, 0.2);
		// sousuow is built from the intent that tapping tx1 on wrie started.
		Activity w = Robolectric.buildActivity(sousuow.class, Start.started(wrie)).setup().get();
		((EditText) w.findViewById(R.id.bjk1)).setText("省电");
		Start.click(w, R.id.xxbj4, 2);
		// Badge lines are stripped so only title, category and date remain, showing exactly one
		// match for "省电".
		assertEquals("手机省电小技巧\n科技\n2024-05-08\n", text(w.findViewById(R.id.v7lb1)).replace("置顶\n", "").replace("VIP\n", ""));
		// Load-more on a search with no further results gives the "没有搜到哦" toast.
		pull(w.findViewById(R.id.v1), -400);
		Start.settle(2);
		assertTrue(Start.toasts().contains("没有搜到哦"));
	}

	@Test
	public void browserLoadsTitlesGoesBackAndHandsOnWhatItCannotShow() throws Exception {
		started(null);
		String page = standin.Servers.base() + "frie_html.php?id=2";
		Activity b = Start.launch(Browser.class, "lj", page);
		WebView web = b.findViewById(R.id.llq1);
		Toolbar bar = b.findViewById(R.id.gjlbj1);
		assertEquals("浏览器", bar.getTitle());
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// The WebViewClient sets the toolbar title to "加载中" when a page starts and to the page
		// title when it finishes.
		shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
		assertEquals("加载中", bar.getTitle());
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		// String.valueOf lets a null page title compare as "null" on both sides.
		assertEquals(String.valueOf(web.getTitle()), String.valueOf(bar.getTitle()));

		bar.getMenu().performIdentifierAction(R.id.复制, 0);
		Start.settle(0.2);
		assertEquals(page, ((ClipboardManager) b.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		assertTrue(Start.toasts().contains("已复制"));
		bar.getMenu().performIdentifierAction(R.id.刷新, 0);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		bar.getMenu().performIdentifierAction(R.id.打开, 0);
		assertEquals(Intent.ACTION_VIEW + " " + page, viewed(b));
		// mailto links are taken over and handed to an ACTION_VIEW intent, while https links
		// return false and load in the WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b.c"));
		assertEquals(Intent.ACTION_VIEW + " mailto:a@b.c", viewed(b));
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://movies.example/"));
		// With checkActivities on, Robolectric cannot resolve an intent for the unknown scheme, so
		// the browser shows its not-installed toast; it is switched off again so later ACTION_VIEW
		// intents are recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nothing:x");
		Start.settle(0.2);
		assertTrue(Start.toasts().contains("没有安装该软件"));
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		shadowOf(web).getDownloadListener().onDownloadStart(page + "&f=1.mp4", "", "", "video/mp4", 1);
		assertEquals(Intent.ACTION_VIEW + " " + page + "&f=1.mp4", viewed(b));

		// With two history entries the WebView can go back, so back calls goBack once and does not
		// finish the screen.
		shadowOf(web).pushEntryToHistory(page);
		shadowOf(web).pushEntryToHistory("https://movies.example/");
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(b.isFinishing());
		b.findViewById(R.id.tx1).performClick();
		assertTrue(b.isFinishing());

		Activity b1 = Start.launch(Browser1.class, "lj", page);
		Toolbar bar1 = b1.findViewById(R.id.gjlbj1);
		// Browser1 has three menu items and also hands a download to ACTION_VIEW.
		assertEquals(3, bar1.getMenu().size());
		shadowOf((WebView) b1.findViewById(R.id.llq1)).getDownloadListener().onDownloadStart(page, "", "", "video/mp4", 1);
		assertEquals(Intent.ACTION_VIEW + " " + page, viewed(b1));
		// Only the ImageButton that is a direct child of the toolbar is clicked; that is the
		// navigation arrow, and clicking it finishes the screen.
		for (ImageButton arrow : all(bar1, ImageButton.class)) if (arrow.getParent() == bar1) arrow.performClick();
		assertTrue(b1.isFinishing());
	}

	@Test
	public void pagesNothingHostsWorkOnTheirOwn() throws Exception {
		started(null);
		// A null zhuye.email makes news_1 act for a guest, so tapping an item goes to logon with
		// the please-log-in toast.
		zhuye.email = null;
		Activity n = Start.launch(news_1.class);
		Start.settle(2);
		View top = row(n.findViewById(R.id.v7lb1), "番茄kap使用说明");
		assertTrue(shown(top, R.id.kp3) && shown(top, R.id.kp2));
		assertTrue(text(n.findViewById(R.id.v7lb1)).contains("五月更新预告"));
		Start.click(top, R.id.xxbj2, 0.2);
		assertEquals(logon.class.getName(), Start.started(n).getComponent().getClassName());
		assertTrue(Start.toasts().contains("请登录后再进行操作"));
		String[] titles = {"星际旅途", "城市之光", "欢乐一家", "深海谜案", "山野奇谈", "极速追击"};
		Class<?>[] pages = {movie_1.class, movie_2.class, movie_3.class, movie_4.class, movie_5.class, movie_6.class};
		for (int k = 0; k < 6; k++) {
			Activity m = Start.launch(pages[k]);
			Start.settle(1.5);
			RecyclerView grid = m.findViewById(R.id.v7lb1);
			// Badge lines and dates are removed, so each movie page must list exactly its one
			// title.
			assertEquals(titles[k] + "\n", text(grid).replaceAll("(置顶|VIP|\\d{4}-\\d\\d-\\d\\d)\n", ""));
			assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
		}
		Activity movie = Start.launch(movie.class);
		Start.click(movie, R.id.tx1, 0.2);
		assertEquals(sousuom.class.getName(), Start.started(movie).getComponent().getClassName());
	}

	@Test
	public void newsPagesWorkOnTheirOwn() throws Exception {
		started(null);
		String[] titles = {"手机省电小技巧", "春季新品发布", "健康作息指南", "本周热门游戏"};
		Class<?>[] pages = {news_2.class, news_3.class, news_4.class, news_5.class};
		for (int k = 0; k < 4; k++) {
			Activity n = Start.launch(pages[k]);
			Start.settle(1.5);
			assertTrue(text(n.findViewById(R.id.v7lb1)).contains(titles[k]));
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void appSearchShowsTheAppsThatCameAndOnlyBackHidesResults() throws Exception {
		started(null);
		Field f = standin.Servers.class.getDeclaredField("APPS");
		f.setAccessible(true);
		// Keeps a full copy of the server's APPS map, then removes every id above 20 before the
		// search screen loads.
		Map<String, Object> apps = (Map<String, Object>) f.get(null), all = new LinkedHashMap<>(apps);
		apps.keySet().removeIf(id -> Integer.parseInt(id) > 20);
		Activity a;
		try {
			a = Start.launch(sousuo.class);
			Start.settle(2);
		} finally {
			apps.clear();
			apps.putAll(all);
		}
		// With ids up to 20, each of the three app lists gets two items.
		for (int l : new int[] {R.id.v7lb2, R.id.v7lb3, R.id.v7lb4}) assertEquals(2, ((RecyclerView) a.findViewById(l)).getAdapter().getItemCount());

		((EditText) a.findViewById(R.id.bjk1)).setText("音乐");
		Start.click(a, R.id.xxbj4, 2);
		View list = a.findViewById(R.id.v7lb1);
		// A volume key leaves the results shown; only back hides them, and that first back does
		// not finish the screen.
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(list.isShown());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(list.isShown() || a.isFinishing());
		Start.click(a, R.id.xxbj4, 2);
		assertTrue(list.isShown());
		String url = main.url;
		// main.url is pointed at an address where the search request fails; the screen then shows
		// "暂无数据" and hides the list, and main.url is restored right after.
		main.url = "http://127.0.0.1:9/";
		Start.click(a, R.id.xxbj4, 2);
		main.url = url;
		assertTrue(Start.toasts().contains("暂无数据") && !list.isShown());
		// With the results already hidden, back finishes the screen.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void playerDialogOpensItsLayout() {
		// The brightness dialog must inflate the player library's layout containing its progress
		// bar.
		assertTrue(Start.launch(jz_dialog_brightness.class).findViewById(cn.jzvd.R.id.brightness_progressbar) instanceof ProgressBar);
	}

	/** The action and address of the last screen started from a, as "action address". */
	static String viewed(Activity a) {
		Intent i = Start.started(a);
		return i.getAction() + " " + i.getDataString();
	}

	/** main run until it goes on to zhuye (it has set main.url), then an account's login extras for zhuye. */
	static String[] started(String email) throws Exception {
		Activity m = Start.launch(main.class);
		// Polls up to 20 times, settling 0.5 s each, until main starts another screen; a null
		// email returns an empty array.
		for (int k = 0; k < 20 && Start.started(m) == null; k++) Start.settle(0.5);
		return email == null ? new String[0] : Start.account(email);
	}

	/**
	 * Depth first, parent before children, and v itself is included; row and text depend on this
	 * order.
	 */
	static <T extends View> List<T> all(View v, Class<T> c) {
		List<T> out = new ArrayList<>();
		if (c.isInstance(v)) out.add(c.cast(v));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), c));
		return out;
	}

	/**
	 * Joins each TextView's text with a newline after it, in tree order; for example, a row with
	 * title, category and date gives "title\ncategory\ndate\n".
	 */
	static String text(View v) {
		StringBuilder b = new StringBuilder();
		for (TextView t : all(v, TextView.class)) b.append(t.getText()).append('\n');
		return b.toString();
	}

	/** The list row showing that text. */
	static View row(View in, String text) {
		// The first TextView whose text matches exactly is used; the walk then climbs to the view
		// whose parent is the RecyclerView, which is the row itself.
		for (TextView t : all(in, TextView.class))
			if (t.getText().toString().equals(text)) {
				View r = t;
				while (!(r.getParent() instanceof RecyclerView)) r = (View) r.getParent();
				return r;
			}
		throw new AssertionError("no row " + text);
	}

	static boolean shown(View row, int id) {
		// Only VISIBLE counts; both INVISIBLE and GONE give false.
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** A finger drag over the view: down, move by dy, up. */
	static void pull(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves of a quarter dy each, 10 ms apart; for dy -400 the finger sits at y-100,
		// y-200, y-300, then lifts at y-400, 50 ms after the down event.
		for (int s = 1; s <= 4; s++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 10, MotionEvent.ACTION_MOVE, x, y + dy * s / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
