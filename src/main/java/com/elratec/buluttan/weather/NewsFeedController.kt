/*
 * Turns a news feed list into Epoxy models, one per item according to its type, after dropping
 * articles whose author is not enabled. setFeeds keeps the unfiltered list and stores a filtered
 * copy. setFilterParams changes the three author flags and runs setFeeds again on the kept list,
 * so these two calls work in either order. Clicks post events on EventBus, carrying the item when
 * the listener holds one.
 */
package com.elratec.buluttan.weather

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.elratec.buluttan.model.Message
import com.elratec.buluttan.model.NewsFeedItem
import org.greenrobot.eventbus.EventBus

class NewsFeedController(private val context: Context) : EpoxyController() {

    private var newsFeedItems: ArrayList<NewsFeedItem> = ArrayList()
    // The list as last given to setFeeds, before the author filter.
    private var allFeedItems: List<NewsFeedItem> = ArrayList()
    /**
     * All three flags start false, so until setFilterParams enables an author, every article is
     * filtered out.
     */
    private var havaTrakyaEnabled: Boolean = false
    private var izmirHavaEnabled: Boolean = false
    private var buluttanEnabled: Boolean = false

    // Keeps every non-news item, and news items only from the enabled authors.
    private fun filterOutForAuthor(): ArrayList<NewsFeedItem> {
        val list = ArrayList<NewsFeedItem>()
        // Reads newsFeedItems, so setFeeds must have stored the unfiltered copy there before
        // calling this.
        newsFeedItems.forEach { newsfeed ->
            when (newsfeed.itemType) {
                NewsFeedItem.ARTICLE -> {
                    // Author matching ignores case. An article with a null author, or with an
                    // author matching none of the three names, is dropped.
                    if (buluttanEnabled && "buluttanbildiriyor".equals(newsfeed.author, true))
                        list.add(newsfeed)
                    if (havaTrakyaEnabled && "havatrakya".equals(newsfeed.author, true))
                        list.add(newsfeed)
                    if (izmirHavaEnabled && "izmirhavadurumu".equals(newsfeed.author, true))
                        list.add(newsfeed)
                }
                else -> list.add(newsfeed)
            }
        }
        return list
    }

    override fun buildModels() {
        // Item types not handled below produce no model.
        newsFeedItems.forEach { newsfeed ->
            when (newsfeed.itemType) {
                NewsFeedItem.ARTICLE -> NewsfeedModelBuilder()
                    .id("$newsfeed")
                    .articles(newsfeed)
                    .clickListener(FeedItemClickListener(newsfeed))
                    .addTo(this)
                // An ad needs both the ADS message type and ad info. addIf then adds only the
                // builder whose alignment matches, so any alignment other than side or bottom
                // shows nothing.
                NewsFeedItem.MESSAGE -> if (newsfeed.messageType == Message.ADS && newsfeed.adInfo != null) {
                    AdsSideModelBuilder()
                        .setSummary("$newsfeed")
                        .setNewsItem(newsfeed)
                        .setContext(context)
                        .setClickListener(AdClickListener(newsfeed))
                        .addIf((newsfeed.adInfo?.logoAlignment == "side"), this)

                    AdsBottomModelBuilder()
                        .setSummary("$newsfeed")
                        .setNewsItem(newsfeed)
                        .setContext(context)
                        .setClickListener(AdLogoClickListener(newsfeed))
                        .addIf((newsfeed.adInfo?.logoAlignment == "bottom"), this)
                } else
                    MessagesModelBuilder()
                        .id("$newsfeed")
                        .messages(newsfeed)
                        .addTo(this)
                // The listener objects are stateless singletons, so one instance serves every row.
                NewsFeedItem.NOTIFICATION_INTRO -> NotificationIntroModelBuilder()
                    .setSummary("$newsfeed")
                    .setClickListener(RetryClickListener)
                    .addTo(this)
                NewsFeedItem.HOME_WORK_REMINDER -> HomeWorkReminderModelBuilder()
                    .id("$newsfeed")
                    .setClickListener(RefreshClickListener)
                    .addTo(this)

                NewsFeedItem.CURRENT_LOCATION_REMINDER -> CurrentLocationReminderModel()
                    .id("$newsfeed")
                    .clickListener(MoreClickListener)
                    .addTo(this)
            }
        }
    }

    /**
     * Returns the filtered list itself, not a copy; setFeeds replaces it with a new list rather
     * than changing it.
     */
    fun getItems(): List<NewsFeedItem> {
        return newsFeedItems
    }

    fun setFeeds(feedItems: List<NewsFeedItem>) {
        allFeedItems = feedItems
        // filterOutForAuthor reads this copy, and its result then replaces it.
        newsFeedItems = ArrayList(feedItems)
        newsFeedItems = filterOutForAuthor()
        requestModelBuild()
    }

    fun setFilterParams(
        buluttanEnabled: Boolean,
        havaTrakyaEnabled: Boolean,
        izmirHavaEnabled: Boolean
    ) {
        this.buluttanEnabled = buluttanEnabled
        this.havaTrakyaEnabled = havaTrakyaEnabled
        this.izmirHavaEnabled = izmirHavaEnabled
        // Refilters the whole list last given, so items of an author enabled again come back.
        setFeeds(allFeedItems)
    }

    /**
     * Both ad listeners post the same NewsFeedAd event, one for the side layout and one for the
     * bottom layout.
     */
    class AdClickListener(private val item: NewsFeedItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(NewsFeedAd(item))
        }
    }

    class AdLogoClickListener(private val item: NewsFeedItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(NewsFeedAd(item))
        }
    }

    class FeedItemClickListener(private val item: NewsFeedItem) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(ArticleEvent(item))
        }
    }

    /**
     * Posts a fresh, empty WeatherPlaceholder on each tap; the three object listeners differ only
     * in the event type they post.
     */
    object MoreClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(WeatherPlaceholder())
        }
    }

    object RefreshClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    object RetryClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(RetryEvent())
        }
    }
}
