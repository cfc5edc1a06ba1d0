package com.tj.tjbase.http.jsonapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static standin.server.Backend.answer;
import static standin.server.Backend.await;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.safetyapi.AppKeyApi;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Backend;

/**
 * The app key and the static JSON files come from the JSON host that App sets from the backend setting.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonHostTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void appKeyAndColumnPagesComeFromTheJsonHost() throws Exception {
        String[] key = {null};
        AppKeyApi.getAppKey((success, appKey) -> key[0] = success + ":" + appKey);
        await(() -> key[0] != null);
        assertEquals("true:standin-app-key", key[0]);

        // columnHomePageData/1/0.json, then /1/1.json: the second page follows the first
        Page page = new Page();
        JsonApiBean column = new JsonApiBean(JsonAddress.columnHomePageData, 1, page);
        boolean[] available = {false};
        JSONObject first = new JSONObject(answer(cb -> JsonApi.jsonApiData(column, cb, a -> available[0] = a)));
        page.nextPage();
        JSONObject second = new JSONObject(answer(cb -> JsonApi.jsonApiData(column, cb, a -> { })));
        assertEquals(true, available[0]);
        assertEquals(101, first.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("id"));
        assertEquals(121, second.getJSONObject("data").getJSONArray("list").getJSONObject(0).getInt("id"));

        // past its fifth page a column has no static file: the caller is told to use the dynamic API
        page.setPageNo(5);
        JsonApi.jsonApiData(column, null, a -> available[0] = a);
        assertFalse(available[0]);
    }
}
