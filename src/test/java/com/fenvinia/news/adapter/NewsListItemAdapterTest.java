/*
 * Feeds the news list adapter with pages built from JSON and checks which row type each story
 * gets, what the rows show and the colour of a read title. page parses a storyList into a
 * NewsListResp and hands it to NewsDataFactory, so the rows are the factory's own models. show
 * puts those rows in a RecyclerView in a fresh activity and forces measure and layout, so every
 * position has a view holder. The tests then read holders and views by adapter position.
 */
package com.fenvinia.news.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.network.entity.NewsInfo;
import com.fenvinia.network.entity.NewsListResp;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.NewsDataFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A column's page shown by the news list adapter, as NewsRefreshFragment feeds it. */
@RunWith(RobolectricTestRunner.class)
public class NewsListItemAdapterTest {

    /** A page of stories as the column request answers it, turned into rows as the view model does. */
    private static List<NewsModel> page(String stories) {
        // The stories are wrapped with uuid c1 in a storyList; the TypeToken gives Gson NewsInfo
        // as the list's element type.
        NewsListResp<NewsInfo> resp = new Gson().fromJson("{\"uuid\":\"c1\",\"storyList\":[" + stories + "]}",
                new TypeToken<NewsListResp<NewsInfo>>() {}.getType());
        // The arguments 0 and null are passed through as given, and only the converted page's rows
        // are returned.
        return NewsDataFactory.getNewsDataFactory().getNewsPageModel(resp, 0, null).getData();
    }

    private static RecyclerView show(List<NewsModel> rows) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and gets its rows with setList only after it is attached and
        // the activity shows the list.
        NewsListItemAdapter adapter = new NewsListItemAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setList(rows);
        // Exactly 1080 wide and up to 20000 high is tall enough for every row in these tests to be
        // laid out at once, so each position gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static TextView title(RecyclerView list, int position) {
        // Expects the row at this position to be laid out, which show arranges.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.service_list_item_title);
    }

    @Test
    public void eachStoryGetsTheRowOfItsCoverStyle() {
        RecyclerView list = show(page(
                "{\"id\":\"n1\",\"title\":\"Single picture\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":0,\"source\":\"Desk\"},"
                + "{\"id\":\"n2\",\"title\":\"No picture\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":3},"
                + "{\"id\":\"n3\",\"title\":\"Text only\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":9},"
                + "{\"id\":\"n4\",\"storyType\":\"VIDEO\",\"title\":\"Short picture\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":4}"));

        // One row per story: the factory adds no extra rows for these four.
        assertEquals(4, list.getAdapter().getItemCount());
        // cover style 0 is the single-picture row, 3 the picture-book row, 9 the no-picture row
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(2, list.getAdapter().getItemViewType(1));
        assertEquals(5, list.getAdapter().getItemViewType(2));
        // cover style 4 (the video columns' rows) is the short-picture row: its image and type label
        assertEquals(6, list.getAdapter().getItemViewType(3));
        // storyType VIDEO is what the type label on this cover-style-4 row reflects as 视频.
        View video = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, video.findViewById(R.id.service_list_item_image).getVisibility());
        assertEquals("视频", ((TextView) video.findViewById(R.id.service_list_item_type)).getText().toString());
        assertEquals("Single picture", title(list, 0).getText().toString());
        assertEquals("No picture", title(list, 1).getText().toString());
        assertEquals("Text only", title(list, 2).getText().toString());
        // Only the first story sets a source, and its row shows it.
        TextView source = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.service_list_item_source);
        assertEquals("Desk", source.getText().toString());
    }

    @Test
    public void aStoryReadBeforeHasAGreyTitle() {
        List<NewsModel> rows = page(
                "{\"id\":\"read1\",\"title\":\"Opened\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":0},"
                + "{\"id\":\"new1\",\"title\":\"Not opened\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":0}");
        // the column marks a story read when it is opened
        DatabaseFactory.getITEM().save(rows.get(0));

        // The story was saved before the rows are bound, so the adapter sees it as read while
        // binding.
        RecyclerView list = show(rows);

        // The colours are read from resources, so the test follows the app's colour values.
        int grey = list.getContext().getResources().getColor(R.color.gray_7f);
        int black = list.getContext().getResources().getColor(R.color.black);
        assertEquals(grey, title(list, 0).getCurrentTextColor());
        assertEquals(black, title(list, 1).getCurrentTextColor());
    }

    @Test
    public void aTimeAxisTopicWithoutALinkTargetIsListed() {
        // cover style 202 with app type "4" is the time-axis topic row; its link target may be absent
        RecyclerView list = show(page(
                "{\"id\":\"t1\",\"title\":\"Time axis\",\"publishTime\":\"2024-03-05T14:07:09.000+0800\",\"coverStyle\":202,\"properties\":{\"s_appType\":\"4\"}}"));

        // Row type 59 is the time-axis topic; binding it without a link target still shows the
        // title.
        assertEquals(59, list.getAdapter().getItemViewType(0));
        assertEquals("Time axis", title(list, 0).getText().toString());
    }
}
