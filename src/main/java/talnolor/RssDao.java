package talnolor;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for RSS channels, items and their images. Methods that take a continuation are
 * suspending and return either their result or the suspended marker.
 */
public interface RssDao {
    void deleteChannels(RssChannel... channels);

    Object getChannel(String id, RssLookupContinuation continuation);

    void deleteItems(RssItem... items);

    List<RssChannel> getChannels();

    DataFlow items(String id);

    Object getItem(String channelId, String itemId, RssLookupContinuation continuation);

    /**
     * Images and logos are stored as raw bytes keyed by channel id.
     */
    void insertImages(String channelId, byte[] source);

    void insertChannels(ArrayList channels);

    DataFlow observeChannel(String id);

    Object updateTimestamp(String id, long time, ContinuationImpl continuation);

    void insertItems(ArrayList items);

    void insertLogo(String channelId, byte[] source);

    Object queryByTime(String id, long time, RssCountContinuation continuation);

    String getSource(String id);

    RssSettings settings();

    Object getChannelItems(String id, RssItemsContinuation continuation);

    Object deleteChannel(String id, ContinuationImpl continuation);

    void updateItems(RssItem... items);

    DataFlow getNews();

    DataFlow getCount();
}
