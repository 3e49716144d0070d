/*
 * Decides whether a statistics event is dropped before upload, using a filter list from
 * IModuleSceneAdService together with per-event rules. Three specific event names have their own
 * conditions, and any other event is dropped whenever it appears in the list. When none of these
 * rules fires, the decision passes to the wrapped delegate filter, and with no delegate the event
 * is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.StatisticsFilter;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements StatisticsFilter {

    private final StatisticsFilter delegate;

    UploadEventFilter(StatisticsFilter delegate) {
        this.delegate = delegate;
    }

    // Returns true when the event should be filtered out.
    @Override
    public boolean shouldFilter(String eventName, JSONObject eventData) {



        // Looked up on every call, so changes to the list take effect without rebuilding this
        // filter.
        List<String> filterEvents = ServiceLocator.getService(IModuleSceneAdService.class).getFilterUploadEventList();


        // optInt returns 0 when the field is missing or not numeric, so an absent field also makes
        // expand true.
        boolean expand = eventData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;

        boolean filterStatus = false;
        if (filterEvents != null && filterEvents.size() > 0 && filterEvents.contains(eventName)) {
            filterStatus = true;
        }

        boolean isSceneEventAd = false;
        // A missing field again reads as 0, which is not 200, so a listed event without it is
        // marked.
        if (filterStatus && eventData.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200)
            isSceneEventAd = true;

        boolean isSceneShow = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isSceneFinish = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        boolean isSceneAdShow = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        if (isSceneFinish || isSceneShow || isSceneAdShow) {
            // Example: a listed event matching isSceneShow is dropped; one matching isSceneAdShow
            // is dropped only if it is listed and its field is not 200; one matching isSceneFinish
            // is dropped whenever expand is true, listed or not.
            if ((isSceneFinish && expand) || (isSceneAdShow && isSceneEventAd) || (isSceneShow && filterStatus)) {

                return true;
            }
        } else if (filterStatus) {

            return true;
        }

        // Reached only when no rule above dropped the event; a null delegate keeps it.
        boolean discard = delegate != null && delegate.shouldFilter(eventName, eventData);

        return discard;
    }
}
