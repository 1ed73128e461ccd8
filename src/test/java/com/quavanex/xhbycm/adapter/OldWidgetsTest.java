/*
 * Robolectric tests that drive the older list adapters and custom views directly, with no server
 * behind them. Each test builds its own data as Comment beans or string maps, asks an adapter for
 * a row, builds a view or performs a touch, then checks the shown text, the drawable, the thread
 * or the Intent the activity was asked to start. The LocalTopAdapter tests end by shutting down
 * the static scheduledExecutor of SideLocalServiceFragment in a finally block. Two helpers at the
 * end, headline and tap, build header entries and deliver a plain tap.
 */
package com.quavanex.xhbycm.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.NewsContentViewActivity;
import com.quavanex.xhbycm.bean.AdConfigBean;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.view.AdBarView;
import com.quavanex.xhbycm.view.LocalHeaderView;
import com.quavanex.xhbycm.view.TypefaceTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class OldWidgetsTest {

	@Test
	public void commentRowsShowAuthorContentAndShortTime() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		ArrayList<Comment> comments = new ArrayList<Comment>();
		Comment c = new Comment();
		c.setUserName("reader");
		c.setContent("good article");
		c.setCreated("2024-03-05 09:07:00");
		comments.add(c);
		// One comment goes in, so getCount must report exactly one row.
		CommentAdapter adapter = new CommentAdapter(app, comments);
		assertEquals(1, adapter.getCount());
		// A null convertView gives the adapter no recycled row, so it has to build a fresh one;
		// the FrameLayout is only the parent it inflates against.
		View row = adapter.getView(0, null, new FrameLayout(app));
		assertEquals("reader", ((TextView) row.findViewById(R.id.text_comment_author)).getText().toString());
		assertEquals("good article", ((TextView) row.findViewById(R.id.text_comment_content)).getText().toString());
		// The stored time "2024-03-05 09:07:00" comes out as "03-05 09:07", so the row drops the
		// year and the seconds and keeps month-day hour:minute.
		assertEquals("03-05 09:07", ((TextView) row.findViewById(R.id.text_comment_time)).getText().toString());
	}

	@Test
	public void typefaceTextViewUsesTheAppFont() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		// assertSame needs the very same Typeface instance the application hands out, not just an
		// equal font.
		assertSame(app.getTypeface(), new TypefaceTextView(app).getTypeface());
	}

	/** An ad whose article link carries only its id ("...getArticleContent?articleId=123") opens that article. */
	@Test
	public void adBarArticleLinkWithOnlyItsIdOpensTheArticle() {
		// setup() takes the activity through create, start and resume, and its shadow records
		// every startActivity call for the checks below.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdBarView bar = new AdBarView(activity, AdBarView.TOP);
		AdConfigBean ad = new AdConfigBean();
		// The ad gets a plain red drawable as its image, so the picture view has something to show
		// and click.
		ad.setDrawAdImg(new ColorDrawable(Color.RED));
		ad.setStrAdTitle("新店开业");
		ad.setStrAdContentUrl("http://example.com/getArticleContent?articleId=123");
		bar.setAdItem(ad);
		// Clicking the ad picture is what follows the ad's content URL.
		bar.findViewById(R.id.img_ad_pic).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsContentViewActivity.class.getName(), opened.getComponent().getClassName());
		// The id 123 taken from the link's query arrives as an int extra; the default 0 makes a
		// missing extra fail the check.
		assertEquals(123, opened.getIntExtra("fileId", 0));
	}

	@Test
	public void imageRowOfTheTopTwoStyleIsShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> images = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("title", "photos");
		item.put("publishtime", "2024-03-05 09:07:00");
		// extproperty is itself a JSON string, here carrying headingChartStyle 3.
		item.put("extproperty", "{\"headingChartStyle\":3}");
		images.add(item);
		GJDWImageAdapter adapter = new GJDWImageAdapter(activity, activity, images, null, 5);
		// The only check is that a row comes back for this style without an exception.
		assertNotNull(adapter.getView(0, null, new FrameLayout(activity)));
	}

	/** A local header entry without an image shows the default logo. */
	@Test
	public void localHeaderEntryWithoutImageShowsTheDefaultLogo() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> entry = new HashMap<String, String>();
		// The empty imageUrl is the case under test: there is no picture to load.
		entry.put("imageUrl", "");
		entry.put("title", "headline");
		entry.put("articleType", "0");
		entry.put("contentUrl", "http://example.com/getArticleContent?articleId=5");
		entries.add(entry);
		LocalTopAdapter adapter = new LocalTopAdapter(activity, entries, 3, "local", 12, 1);
		try {
			adapter.getView(0, null, new FrameLayout(activity));
			// The shadow of the drawable reports which resource it was created from, so the check
			// compares resource ids rather than pixels; imageViews is the adapter's own list, read
			// directly.
			assertEquals(R.drawable.list_image_default_logo,
					shadowOf(adapter.imageViews.get(0).getBackground()).getCreatedFromResId());
		} finally {
			// scheduledExecutor is static and outlives the test, so shutdownNow in finally stops
			// the tasks it holds even when an assertion above fails.
			com.quavanex.xhbycm.sideshow.SideLocalServiceFragment.scheduledExecutor.shutdownNow();
		}
	}

	@Test
	public void channelPageShowsItsHeaderAndFirstPost() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> posts = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("title", "first post");
		post.put("fileId", "7");
		posts.add(post);
		MshdAdapter adapter = new MshdAdapter(activity, posts, 3, "bbs", 2, 12, "ChannelPage");
		// One post gives a count of 2: position 0 is the channel header and position 1 the first
		// post.
		assertEquals(2, adapter.getCount());
		assertNotNull(adapter.getView(0, null, new FrameLayout(activity)));
		View row = adapter.getView(1, null, new FrameLayout(activity));
		assertEquals("first post", ((TextView) row.findViewById(R.id.mshd_item_title)).getText().toString());
	}

	/** The rolling comment strip of a post stops once its screen is closed. */
	@Test
	public void postCommentStripStopsWhenTheScreenCloses() throws Exception {
		// The controller is kept so the screen's lifecycle can be driven through to destroy later.
		org.robolectric.android.controller.ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		FrameLayout page = new FrameLayout(screen.get());
		// The row is put in the activity's content view, so it belongs to the window that closes
		// with the screen.
		screen.get().setContentView(page);
		ArrayList<HashMap<String, String>> posts = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("title", "first post");
		// topDiscuss holds a list of two comments, "a" and "b", which gives the strip something to
		// roll.
		post.put("topDiscuss", "{\"list\":[{\"content\":\"a\"},{\"content\":\"b\"}]}");
		posts.add(post);
		// The live threads are recorded before the row is built, so the strip's timer thread can
		// be found as the one that is new.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		page.addView(new MshdAdapter(screen.get(), posts, 3, "bbs", 0, 12, "").getView(0, null, page));
		Thread strip = null;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its thread "Timer-" followed by a number by default; a new
			// thread with that prefix is taken to be the strip's timer.
			if (!before.contains(t) && t.getName().startsWith("Timer-")) strip = t;
		}
		assertNotNull(strip);
		// The controller follows Android's lifecycle order: pause, then stop, then destroy.
		screen.pause().stop().destroy();
		// join waits at most one second; if the thread is still alive afterwards, the timer was
		// not cancelled when the screen closed.
		strip.join(1000);
		assertFalse(strip.isAlive());
	}

	/** Tapping a local header headline opens its article. */
	@Test
	public void tapOnLocalHeaderOpensTheHeadline() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=5", "5"));
		LocalTopAdapter adapter = new LocalTopAdapter(activity, entries, 3, "local", 12, 1);
		try {
			LocalHeaderView header = (LocalHeaderView) adapter.getView(0, null, new FrameLayout(activity));
			// The tap goes to the view pager, where the header takes its clicks.
			tap(header.viewPager);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(NewsContentViewActivity.class.getName(), opened.getComponent().getClassName());
			// Unlike the ad bar, the header passes fileId as a String extra, taken from the
			// entry's "fileId".
			assertEquals("5", opened.getStringExtra("fileId"));
		} finally {
			com.quavanex.xhbycm.sideshow.SideLocalServiceFragment.scheduledExecutor.shutdownNow();
		}
	}

	/** With two local header images, each page beside the shown one has its own image in place. */
	@Test
	public void localHeaderWithTwoImagesShowsEveryNeighbouringPage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=5", "5"));
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=6", "6"));
		// The final constructor argument is 2 here, matching the two entries.
		LocalTopAdapter adapter = new LocalTopAdapter(activity, entries, 3, "local", 12, 2);
		try {
			LocalHeaderView header = (LocalHeaderView) adapter.getView(0, null, new FrameLayout(activity));
			activity.setContentView(header);
			// Jumping to item 1 without animation puts a page on each side of the shown one.
			header.viewPager.setCurrentItem(1, false);
			// Measuring and laying out at 480 by 320 gives the pager's children real left edges to
			// compare.
			header.viewPager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
			header.viewPager.layout(0, 0, 480, 320);
			// Pages 0 to 2 are the shown page and its two neighbours; a page number past the
			// adapter's count is skipped.
			for (int page = 0; page <= 2; page++) {
				if (page >= header.viewPager.getAdapter().getCount()) continue;
				boolean shown = false;
				for (int i = 0; i < header.viewPager.getChildCount(); i++) {
					// A child is counted as page p when its left edge, less the scroll offset,
					// equals (p - 1) * 480: page 0 at -480, page 1 at 0, page 2 at 480.
					shown |= header.viewPager.getChildAt(i).getLeft() - header.viewPager.getScrollX() == (page - 1) * 480;
				}
				assertTrue("page " + page + " has no image", shown);
			}
		} finally {
			com.quavanex.xhbycm.sideshow.SideLocalServiceFragment.scheduledExecutor.shutdownNow();
		}
	}

	/** A local column with fewer headlines than its top number shows and opens them in turn as auto-play moves on. */
	@Test
	public void localHeaderWithFewerHeadlinesThanTopNumberWrapsToTheFirst() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=5", "5"));
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=6", "6"));
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=7", "7"));
		// Three entries against 5 as the last constructor argument is the case of fewer headlines
		// than the top number.
		LocalTopAdapter adapter = new LocalTopAdapter(activity, entries, 3, "local", 12, 5);
		try {
			LocalHeaderView header = (LocalHeaderView) adapter.getView(0, null, new FrameLayout(activity));
			// Item 3 lies past the three entries and wraps to the first one, so the title reads
			// "headline 5" and the tap opens fileId "5".
			header.viewPager.setCurrentItem(3, false);
			assertEquals("headline 5", ((TextView) header.findViewById(R.id.title)).getText().toString());
			tap(header.viewPager);
			assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("fileId"));
		} finally {
			com.quavanex.xhbycm.sideshow.SideLocalServiceFragment.scheduledExecutor.shutdownNow();
		}
	}

	/** In the store's top pager, tapping the first page, whose headline has no image, opens that headline. */
	@Test
	public void storeTopTapOnHeadlineWithoutImageOpensIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, String>> entries = new ArrayList<HashMap<String, String>>();
		entries.add(headline("", "0", "http://example.com/getArticleContent?articleId=5", "5"));
		// The second entry has an image, another articleType and a different link, so an intent
		// with fileId "5" shows the tap reached the first page.
		entries.add(headline("http://example.com/a.jpg", "61", "http://example.com/ad", "6"));
		com.quavanex.xhbycm.store.NewsViewPager pager = new com.quavanex.xhbycm.store.NewsViewPager(activity);
		// The pager is given a parent before any data is set.
		new FrameLayout(activity).addView(pager);
		pager.setDataList(activity, entries, 3, "", "3");
		pager.setDate(0, entries, 3, "", "3");
		tap(pager);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsContentViewActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("5", opened.getStringExtra("fileId"));
	}

	/**
	 * The title is "headline " plus the fileId, which lets tests read back which entry is shown.
	 */
	private static HashMap<String, String> headline(String imageUrl, String type, String contentUrl, String fileId) {
		HashMap<String, String> entry = new HashMap<String, String>();
		entry.put("imageUrl", imageUrl);
		entry.put("title", "headline " + fileId);
		entry.put("articleType", type);
		entry.put("contentUrl", contentUrl);
		entry.put("fileId", fileId);
		return entry;
	}

	private static void tap(View pager) {
		long now = SystemClock.uptimeMillis();
		// Down and up land on the same point at the same time with no move in between, so the
		// pager sees a tap and not a drag or a long press.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
