/*
 * Extracts the plain text from a dictation result JSON.
 */
package work.bigbrain.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * 听写结果的文字：每个 ws 取第一个候选词 cw[0].w 拼接；读不了的 JSON 返回空文字
     */
    public static String parseIatResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Keeps the first candidate per word, so cw words a then b give ab; an empty cw
                // array throws, making the whole result empty.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return ret.toString();
    }
}
