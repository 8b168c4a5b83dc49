/*
 * Robolectric tests of the article detail panel in the weather screen, reached from an article's
 * feed card. They cover the panel's text, author name and stats, its media strip, the read
 * counter, ad impression and click counting, sharing with and without share apps installed, and
 * stable strip item ids across reopening. Every test seeds FEED through FeedScreen.start, with its
 * own functions server started before and stopped after the test. The counts are checked by
 * polling the database or the views until they reach the expected values.
 */
package com.elratec.buluttan.newsfeed;

import static com.elratec.buluttan.newsfeed.FeedScreen.card;
import static com.elratec.buluttan.newsfeed.FeedScreen.message;
import static com.elratec.buluttan.newsfeed.FeedScreen.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elratec.buluttan.AppTestSupport;
import com.elratec.buluttan.R;
import com.elratec.buluttan.weather.WeatherActivity;

import cloudfunctions.CloudFunctionsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * 300 characters is longer than the 201-character cut applied when sharing, so the share test
     * sees the cut, while the detail view must show the whole text.
     */
    static final String LONG = "x".repeat(300);
    /**
     * One article with two images and one video, stats of 5 views, 2 likes and 1 share, the
     * default ad d1 under UL_0, empty home and work message sets, and the htFollow flag set so the
     * article's card is listed (see NewsFeedTest).
     */
    static final String FEED = "{\"latestArticles\": {\"a1\": {\"title\": \"Storm warning\","
            + " \"author\": \"havatrakya\", \"content\": \"" + LONG + "\", \"createdAt\": 500,"
            + " \"facebookPostLink\": \"https://facebook.example/posts/1\","
            + " \"images\": [\"http://img.example/1.jpg\", \"http://img.example/2.jpg\"],"
            + " \"videos\": [{\"source\": \"http://vid.example/1.mp4\", \"thumbnail\": \"http://vid.example/1.jpg\"}]}},"
            + "\"latestArticleStats\": {\"a1\": {\"views\": 5, \"likes\": 2, \"shares\": 1}},"
            + "\"latestMessagesByLocation\": {\"UL_0\": {" + message("d1", "Sponsored", 60, 50, NewsFeedTest.AD)
            + "}, \"UL_141\": {}, \"UL_142\": {}},"
            + "\"devices\": {\"device-1\": {\"htFollow\": true}}}";

    /**
     * A new server for each test, held so that the After method can stop the one the Before method
     * started.
     */
    private CloudFunctionsServer functions;

    @Before
    public void startFunctions() throws Exception {
        functions = FeedScreen.startFunctions();
    }

    @After
    public void stopFunctions() {
        FeedScreen.stopFunctions(functions);
    }

    /**
     * Also used by MediaViewerTest, so a caller must have a functions server running first; it
     * starts the feed with home and work and taps the card's detail button.
     */
    public static WeatherActivity openArticle() throws Exception {
        WeatherActivity activity = FeedScreen.start(FEED, true);
        card(activity, "Storm warning").findViewById(R.id.detail_button).performClick();
        return activity;
    }

    static View detail(WeatherActivity activity) {
        return activity.findViewById(R.id.article_detail_container);
    }

    static String detailText(WeatherActivity activity, int id) {
        return ((TextView) detail(activity).findViewById(id)).getText().toString();
    }

    @Test
    public void articleDetailShowsTextAuthorStatsAndMediaAndCountsTheRead() throws Exception {
        WeatherActivity activity = openArticle();
        assertEquals(View.VISIBLE, detail(activity).getVisibility());
        assertEquals("Storm warning", detailText(activity, R.id.title_text));
        assertEquals(LONG, detailText(activity, R.id.description_text));
        // The name shown is a display name resolved from the article's author field, not the raw
        // author value.
        assertEquals("Thrace Weather", detailText(activity, R.id.name_text));
        // read_increment adds the read to the stored 5 views; the counts follow the database.
        assertTrue(AppTestSupport.idleUntil(() -> "6".equals(detailText(activity, R.id.view_count_text))));
        assertEquals("2", detailText(activity, R.id.like_count_text));
        assertEquals("1", detailText(activity, R.id.share_count_text));
        RecyclerView strip = activity.findViewById(R.id.article_detail_image_recycler_view);
        // Three strip items: the one video plus the two images.
        assertEquals(3, strip.getAdapter().getItemCount());

        activity.onBackPressed();
        assertEquals(View.GONE, detail(activity).getVisibility());
    }

    @Test
    public void openingTheFeedCountsAnAdImpressionAndAClickCountsAndOpensTheAdLink() throws Exception {
        WeatherActivity activity = FeedScreen.start(FEED, true);
        // Opening the feed panel and letting it settle is what counts the impression, stored under
        // ad1, the adId in NewsFeedTest.AD.
        activity.findViewById(R.id.buluttan_layout).performClick();
        settle();
        assertTrue(AppTestSupport.idleUntil(() -> Long.valueOf(1).equals(AppTestSupport.valueAt("latestAdStats/ad1/impression"))));

        // A tap on the ad card's container opens the ad's logoClickURL as a VIEW intent and raises
        // its click count to 1.
        card(activity, "Sponsored").findViewById(R.id.container).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://ads.example/spring", link.getDataString());
        assertTrue(AppTestSupport.idleUntil(() -> Long.valueOf(1).equals(AppTestSupport.valueAt("latestAdStats/ad1/click"))));
    }

    @Test
    public void sharingGoesToTheInstalledAppElseShowsTheDialogOrThePostLink() throws Exception {
        WeatherActivity activity = openArticle();
        // With no app resolving a text/plain SEND intent, the first share button shows an alert
        // dialog, while the second falls back to opening the article's facebookPostLink.
        detail(activity).findViewById(R.id.share_button_whatsapp).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("WhatsApp is not installed on this device.",
                shadowOf(dialog).getMessage().toString());
        // settle runs the queued task that re-enables ButterKnife's click debounce, so the next
        // click is not dropped.
        settle();
        detail(activity).findViewById(R.id.share_button_fb).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, post.getAction());
        assertEquals("https://facebook.example/posts/1", post.getDataString());

        // Once both packages resolve the SEND intent, each button sends the text to its own
        // package instead of the fallbacks above.
        install(activity, "com.whatsapp");
        install(activity, "com.facebook.katana");
        // Content over 201 characters is cut to 201, with the author's prefix and the site link.
        String text = "RegionWeather: " + LONG.substring(0, 201) + "... Read more: http://www.weatherapp.example";
        // The two buttons must produce the same text, so it is built once: with LONG at 300
        // characters, the first 201 x's are followed by the ellipsis and the site link.
        for (int button : new int[] {R.id.share_button_whatsapp, R.id.share_button_fb}) {
            settle();
            detail(activity).findViewById(button).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(button == R.id.share_button_fb ? "com.facebook.katana" : "com.whatsapp", share.getPackage());
            assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /**
     * Registers a ResolveInfo for a text/plain SEND intent with the shadow package manager, so a
     * query for that intent reports the package as present; the activity name is derived from the
     * package.
     */
    private static void install(WeatherActivity activity, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    @Test
    public void reopeningTheArticleKeepsTheIdsOfItsMediaStrip() throws Exception {
        WeatherActivity activity = openArticle();
        RecyclerView.Adapter<?> strip = ((RecyclerView) activity.findViewById(R.id.article_detail_image_recycler_view)).getAdapter();
        // The ids are read from the adapter captured at the first opening, and after closing and
        // reopening the same adapter must report the same three ids.
        long[] ids = {strip.getItemId(0), strip.getItemId(1), strip.getItemId(2)};
        activity.onBackPressed();
        settle();
        card(activity, "Storm warning").findViewById(R.id.detail_button).performClick();
        settle();
        assertArrayEquals(ids, new long[] {strip.getItemId(0), strip.getItemId(1), strip.getItemId(2)});
    }
}
