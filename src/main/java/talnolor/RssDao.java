/*
 * Data-access contract for RSS channels, their items, logos and images. Methods come in three
 * shapes: plain calls that return their result directly, methods that take a Continuation and
 * deliver their result through it, and DataFlow methods for observing a channel, its items, news
 * and counts. The varargs delete and update methods accept any number of entities, including none.
 */
package talnolor;

import kotlin.coroutines.Continuation;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.List;

public interface RssDao {
    void deleteChannels(RssChannel... channels);

    Object getChannel(String id, Continuation<Object> continuation);

    void deleteItems(RssItem... items);

    List<RssChannel> getChannels();

    DataFlow items(String id);

    Object getItem(String channelId, String itemId, Continuation<Object> continuation);

    void insertImages(String channelId, byte[] source);

    void insertChannels(ArrayList channels);

    DataFlow observeChannel(String id);

    Object updateTimestamp(String id, long time, Continuation<Object> continuation);

    void insertItems(ArrayList items);

    void insertLogo(String channelId, byte[] source);

    Object queryByTime(String id, long time, Continuation<Object> continuation);

    String getSource(String id);

    RssSettings settings();

    Object getChannelItems(String id, Continuation<Object> continuation);

    Object deleteChannel(String id, Continuation<Object> continuation);

    void updateItems(RssItem... items);

    DataFlow getNews();

    DataFlow getCount();
}
