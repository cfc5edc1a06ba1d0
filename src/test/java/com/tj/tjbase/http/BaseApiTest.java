package com.tj.tjbase.http;

import static org.junit.Assert.assertEquals;
import static standin.server.Backend.answer;

import com.tj.tjbase.TJBase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.server.Backend;

/**
 * BaseApi's calls reach the backend through the setting, and its answers follow what was sent before.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void likeAndCancelShowInTheNextCount() throws Exception {
        int before = topCount("110");
        assertEquals(1, BaseJsonParser.getResult(answer(cb -> BaseApi.addTopDataByContent(1, "110", cb))).getSuc());
        assertEquals(before + 1, topCount("110"));
        answer(cb -> BaseApi.addTopDataByContent(1, "110", "cancelTop", cb));
        assertEquals(before, topCount("110"));
        // an unknown content is refused
        assertEquals(0, BaseJsonParser.getResult(answer(cb -> BaseApi.addTopDataByContent(1, "1", cb))).getSuc());
    }

    /** the like count of a content in column 1's first page, read as the paged list reads it */
    private static int topCount(String contentId) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("column", "1");
        body.put("pageNo", "0");
        body.put("pageSize", "20");
        String url = TJBase.getInstance().getHost() + "getColumnHomePageData";
        JSONArray list = new JSONObject(answer(cb -> BaseApi.loadData(url, body, null, cb)))
                .getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (contentId.equals(list.getJSONObject(i).getString("contentId"))) {
                return list.getJSONObject(i).getInt("topCount");
            }
        }
        throw new AssertionError("no content " + contentId);
    }
}
