package tcy.log.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import tcy.log.sdk.model.beans.InitInfo;
import tcy.log.sdk.model.events.CustomEvent;

/** Custom events are kept in the local log store once the SDK is initialised. */
@RunWith(RobolectricTestRunner.class)
public class EventHandleTest {

    @Test
    public void customEventIsStoredAfterInit() {
        CustomEvent event = new CustomEvent();
        event.setEvent("game_open");
        HashMap<String, String> map = new HashMap<>();
        map.put("game", "ddz");
        event.setMap(map);

        InitInfo info = new InitInfo();
        info.setAppcode("hall");
        EventHandle.init(RuntimeEnvironment.getApplication(), info);
        long first = EventHandle.saveCustomLog(event);
        long second = EventHandle.saveCustomLog(event);

        assertTrue(first > 0);
        assertEquals(first + 1, second);
        assertEquals("hall", event.getAppcode());
        assertTrue(event.toProtcBytes().length > 0);
    }
}
