/*
 * Contract for journey detail data: text fields, presentation settings, and lists of connections
 * and geo messages.
 */
package talnolor;

import java.util.List;

public interface JourneyDetailsModel {
    HciContext getLayout();

    CommonBlock getIcon();

    String getDescription();

    ConnectionScoreGroupSettings getStyle();

    List<Connection3> getSections();

    List<GeoMessage> getItems();

    String getLabel();

    String getSubtitle();

    String getTitle();
}
