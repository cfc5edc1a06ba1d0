/*
 * Checks BaseJsonParser's handling of the response envelope: getResult for the success flag and
 * message, filterData for the data object, and getPoints for points.
 */
package com.tj.tjbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.Result;
import com.tj.tjbase.http.BaseJsonParser;

import org.junit.Test;

/**
 * The envelope {"suc","message","data","points"}: suc as number or text, and a body that is no JSON.
 */
public class BaseJsonParserTest {

    @Test
    public void readsTheEnvelope() throws Exception {
        Result ok = BaseJsonParser.getResult("{\"suc\":\"1\",\"message\":\"成功\",\"data\":{\"n\":2},\"points\":\"5\"}");
        assertTrue(ok.isSuccess());
        assertEquals("成功", ok.getMsg());
        // suc given as the number 1 also counts as success, and filterData hands back data as an
        // object.
        assertEquals(2, BaseJsonParser.filterData("{\"suc\":1,\"data\":{\"n\":2}}").getInt("n"));
        assertEquals("5", BaseJsonParser.getPoints("{\"suc\":1,\"points\":5}"));

        Result fail = BaseJsonParser.getResult("{\"suc\":0,\"message\":\"密码错误\"}");
        assertFalse(fail.isSuccess());
        assertEquals("密码错误", fail.getMsg());

        // A body that is not JSON is expected to give a Result with suc 0 instead of an exception,
        // and null passed to getPoints likewise not to throw.
        Result broken = BaseJsonParser.getResult("<html>");
        assertEquals(0, broken.getSuc());
        assertEquals("", BaseJsonParser.getPoints(null));
    }
}
