/*
 * Robolectric tests of the media screens. The first test taps a page in an article's media strip
 * and checks the gallery activity that this starts: its pager, its page indicator, the play and
 * pause toggle on the video page, and its cancel button. The second test closes the full-screen
 * image activity by cancel and by a downward fling. The third checks that the standalone video
 * player starts its intent's video at once. The first test needs a functions server only while the
 * article is opened through ArticleDetailTest.openArticle. The gallery is then built from the
 * captured intent after that server has stopped.
 */
package com.elratec.buluttan.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elratec.buluttan.R;
import com.elratec.buluttan.community.FullScreenImageActivity;
import com.elratec.buluttan.model.Video;
import com.elratec.buluttan.newsfeed.ArticleDetailTest;
import com.elratec.buluttan.newsfeed.FeedScreen;
import com.elratec.buluttan.video.VideoPlayerActivity;
import com.elratec.buluttan.weather.WeatherActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import cloudfunctions.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {

    @Test
    public void aTapOnTheStripOpensTheGalleryWhoseVideoPagePlaysAndPauses() throws Exception {
        // The server is stopped in the finally even if opening the article fails, so the system
        // property that points the app at it is cleared before later tests.
        CloudFunctionsServer functions = FeedScreen.startFunctions();
        Intent gallery;
        try {
            WeatherActivity activity = ArticleDetailTest.openArticle();
            RecyclerView strip = activity.findViewById(R.id.article_detail_image_recycler_view);
            // Without an explicit measure and layout the strip has no size and binds no items as
            // child views, so getChildAt(2) would not exist.
            strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            strip.layout(0, 0, 2000, 200);
            // The strip holds the video first, then the two images: the second image is page 2.
            strip.getChildAt(2).findViewById(R.id.image).performClick();
            // Robolectric records the launched intent instead of starting the activity, so the
            // test builds the gallery itself from this intent below.
            gallery = shadowOf(activity).getNextStartedActivity();
        } finally {
            FeedScreen.stopFunctions(functions);
        }
        assertEquals(MediaViewerActivity.class.getName(), gallery.getComponent().getClassName());

        // setup runs the activity through create, start and resume, and the idle afterwards runs
        // the queued main-looper work, such as the pager's fragment transactions.
        MediaViewerActivity viewer = Robolectric.buildActivity(MediaViewerActivity.class, gallery).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = viewer.findViewById(R.id.viewPager);
        // Three pages, one per strip item, with the pager opened at the tapped index 2 rather than
        // at 0, and one indicator dot per page.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, ((android.view.ViewGroup) viewer.findViewById(R.id.pageIndicator)).getChildCount());

        // Passing false switches pages without animation, and the idle lets the pager attach page
        // 0's fragment before the fragments are counted.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayerFragment video = null;
        int images = 0;
        // video stays null if no VideoPlayerFragment is attached, and then the lookup below fails
        // the test with an exception; both image fragments must also be attached, each with its
        // image view.
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoPlayerFragment) {
                video = (VideoPlayerFragment) fragment;
            } else if (fragment instanceof ImageViewerFragment) {
                assertTrue(fragment.getView().findViewById(R.id.image_view) != null);
                images++;
            }
        }
        assertEquals(2, images);
        PlayerView playerView = video.getView().findViewById(R.id.playerView);
        SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
        // The player's source is the first video of the article seeded in ArticleDetailTest.FEED,
        // which is strip item 0.
        assertEquals("http://vid.example/1.mp4",
                ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
        View playImage = video.getView().findViewById(R.id.play_image);
        // Each click on the video surface toggles playWhenReady and the play overlay: the first
        // click plays and hides the overlay, the second pauses and shows it again.
        playerView.getVideoSurfaceView().performClick();
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.GONE, playImage.getVisibility());
        playerView.getVideoSurfaceView().performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, playImage.getVisibility());

        viewer.findViewById(R.id.toolbar_cancel).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void fullScreenImageClosesOnCancelOrFling() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class)
                .putExtra("image_url", "http://img.example/1.jpg");
        FullScreenImageActivity cancelled = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.toolbar_cancel).performClick();
        assertTrue(cancelled.isFinishing());

        FullScreenImageActivity flung = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        View image = flung.findViewById(R.id.image_view);
        // The gesture goes down at y 100, moves to 300 after 10 ms and lifts at 500 after 20 ms, a
        // fast 400-pixel downward drag that must finish the activity.
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(flung.isFinishing());
    }

    @Test
    public void videoPlayerActivityPlaysItsVideo() {
        // The extra holds a Video built from a source and a thumbnail; the activity has to set
        // playWhenReady without any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_url_extra", new Video("http://vid.example/2.mp4", "http://vid.example/2.jpg"));
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals("http://vid.example/2.mp4",
                ((ExtractorMediaSource) player.getMediaSource()).getUri().toString());
    }
}
