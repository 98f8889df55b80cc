// Stand-in for the call API server (api.php): pairs callers into channels, closes channels
// and blocks reported users, all in memory.
package stubserver;

import static stubserver.StubServers.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CallApi {
    static final String APP_ID = "stub-rtc-app-id";

    private static final class Channel {
        final String id;
        final String name;
        final List<String> members = new ArrayList<>();
        boolean open = true;

        Channel(int n) {
            id = String.valueOf(n);
            name = "channel_" + n;
        }
    }

    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Map<String, String> blocked = new HashMap<>(); // unique id -> report reason
    private int lastId;

    synchronized void reset() {
        channels.clear();
        blocked.clear();
        lastId = 0;
    }

    synchronized String answer(Map<String, String> p) {
        switch (p.getOrDefault("method", "")) {
            case "getChannel":
                if (!p.containsKey("unique_id") && p.containsKey("channel")) return details(channels.get(p.get("channel")));
                return pair(p.getOrDefault("unique_id", ""));
            case "leave":
                Channel c = channels.get(p.getOrDefault("channel", ""));
                if (c != null) c.open = false;
                return json("success", "1", "Message", "Channel closed");
            case "report":
                return report(p.getOrDefault("unique_id", ""), channels.get(p.getOrDefault("channel", "")), p.getOrDefault("reason", ""));
            default:
                return json("success", "0", "Message", "Unknown method");
        }
    }

    private String pair(String caller) {
        if (!caller.isEmpty() && blocked.containsKey(caller)) {
            return json("success", "0", "Message", "You have been blocked because another user reported you: " + blocked.get(caller));
        }
        Channel found = null;
        for (Channel c : channels.values()) {
            if (c.open && c.members.size() == 1 && (caller.isEmpty() || !c.members.get(0).equals(caller))) {
                found = c;
                break;
            }
        }
        if (found == null) {
            found = new Channel(++lastId);
            channels.put(found.name, found);
        }
        found.members.add(caller);
        return details(found);
    }

    private String details(Channel c) {
        if (c == null) return json("success", "0", "Message", "Channel not found");
        return json("success", "1", "app_id", APP_ID, "ID", c.id, "channel_name", c.name,
                "is_requested", "1", "is_connected", c.members.size() == 2 ? "1" : "0");
    }

    private String report(String reporter, Channel c, String reason) {
        String target = null;
        if (c != null) {
            for (String m : c.members) {
                if (!m.isEmpty() && !m.equals(reporter)) {
                    target = m;
                    break;
                }
            }
        }
        if (target == null) return json("success", "0", "Message", "No user to report in this channel");
        blocked.put(target, reason);
        return json("success", "1", "Message", "User reported and blocked: " + reason);
    }
}
