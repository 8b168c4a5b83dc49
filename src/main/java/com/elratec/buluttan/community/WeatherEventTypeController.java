/*
 * Keeps the list of weather event type rows for an Epoxy adapter and rebuilds it whenever the
 * types or the chosen type change.
 */
package com.elratec.buluttan.community;

import com.elratec.buluttan.base.BaseEpoxyAdapter;
import com.elratec.buluttan.model.WeatherEventType;

import java.util.List;

class WeatherEventTypeController extends BaseEpoxyAdapter {
    WeatherEventTypeController() {
        // Lets notifyModelsChanged compare the new model list with the previous one instead of
        // refreshing every row.
        enableDiffing();
    }

    void updateEventTypes(WeatherEventType selectedEvent, List<WeatherEventType> events) {
        // Rebuilds from scratch. An empty events list leaves no rows, and every model receives the
        // same selectedEvent, so only the matching row shows as selected.
        models.clear();
        for (WeatherEventType event : events) {
            WeatherEventTypeItemModel model = new WeatherEventTypeItemModel();
            model.setEvent(event);
            model.setSelectedEvent(selectedEvent);
            models.add(model);
        }
        notifyModelsChanged();
    }
}
