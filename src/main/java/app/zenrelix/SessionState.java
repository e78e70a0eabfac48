/*
 * Holds a single process-wide SessionState created when the class loads, with last-position, type
 * and count fields plus a string-keyed entry map; clear() empties only the map.
 */
package app.zenrelix;

import java.util.HashMap;

public class SessionState {
    private static SessionState instance = new SessionState();

    boolean hasData = false;

    double lastLatitude = 0;
    int    lastType = 0;

    double lastLongitude = 0;
    int    lastCount = 0;

    HashMap<String, Object> entries;

    private SessionState () {
        entries = new HashMap<String, Object> ();
    }

    public static SessionState getInstance() {
        return instance;
    }

    public void clear() {
        entries.clear();
    }
}
