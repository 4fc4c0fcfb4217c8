// Stands in for the IDE runtime's JSON reader zf$json (made by zf.json); text it can't parse gives an empty object.
package i.runlibrary.app;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class zf$json {
    public JSONObject json;

    public zf$json(String t) {
        try {
            json = new JSONObject(t);
        } catch (JSONException e) {
            json = new JSONObject();
        }
    }

    public Object hq(JSONObject o, String k) { return o == null ? null : o.opt(k); }

    public JSONArray dxlb(JSONObject o, String k) { return o == null ? null : o.optJSONArray(k); }

    /** The length, or -1 for no array. */
    public int cd(JSONArray a) { return a == null ? -1 : a.length(); }

    public JSONObject dx(JSONArray a, int i) { return a.optJSONObject(i); }
}
