package com.quavanex.xhbycm.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Comment;
import com.quavanex.xhbycm.view.TypefaceTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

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
		CommentAdapter adapter = new CommentAdapter(app, comments);
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, new FrameLayout(app));
		assertEquals("reader", ((TextView) row.findViewById(R.id.text_comment_author)).getText().toString());
		assertEquals("good article", ((TextView) row.findViewById(R.id.text_comment_content)).getText().toString());
		assertEquals("03-05 09:07", ((TextView) row.findViewById(R.id.text_comment_time)).getText().toString());
	}

	@Test
	public void typefaceTextViewUsesTheAppFont() {
		ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
		assertSame(app.getTypeface(), new TypefaceTextView(app).getTypeface());
	}
}
