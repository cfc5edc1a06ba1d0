/*
 * Checks the hospital appointment screens and their SOAP calls, opening the home as a caller does
 * through the routing wrapper. The call helper sends a method with parameters through
 * HospctalWebApi and waits on Backend until its callback gives a string, and the tests read that
 * XML with contains, split counts or the parsing helpers. The home's sections, the doctors of a
 * department, a failing method, a cancelled appointment and the schedule and department XML are
 * covered.
 */
package com.tj.tjhsptappoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.Screens;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjhospctal.wrap.TJHospctalProviderImplWrap;
import com.tj.tjhsptappoint.bean.DeptBean;
import com.tj.tjhsptappoint.http.HospctalWebApi;
import com.tj.tjhsptappoint.http.xml.XMLParsingMethods;
import com.tj.tjhsptappoint.utils.XmlUtil;
import com.tj.tjhsptappoint.utils.XmlUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import standin.server.Backend;

/** Hospital appointments over SOAP, opened through TJHospctalProviderImplWrap as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class HospctalTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Calls a SOAP method as the screens do (HospctalWebApi with a CallBackWebService) and waits for the answer */
    private static String call(String method, String... keysAndValues) throws InterruptedException {
        // Arguments come as key, value pairs, so ("arg0", "040203") gives {arg0=040203}; an odd
        // count makes the last keysAndValues[i + 1] go past the array and throw.
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        String[] answer = {null};
        HospctalWebApi.callWebService(method, params, result -> answer[0] = result);
        Backend.await(() -> answer[0] != null);
        return answer[0];
    }

    private static String section(RecyclerView list, int i) {
        return ((TextView) Screens.row(list, i).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void homeShowsItsSectionsAndAsksForDoctors() throws Exception {
        TJHospctalProviderImplWrap.getInstance().launchHospctalMainActivity(Screens.host());
        HospctalMainActivity home = Screens.open(HospctalMainActivity.class).get();
        RecyclerView list = ((SmartRefreshView) home.findViewById(R.id.srv_refresh)).getRecyclerView();
        // The home's list shows its first three sections in order.
        assertEquals("预约号码,科室信息,医生信息", section(list, 0) + "," + section(list, 1) + "," + section(list, 2));

        // the doctor request the home sends on opening: the department's doctors
        String doctors = call(HospctalWebApi.getDoct, "arg0", "040203");
        // The reply is the assertion message, so a failure shows the XML; department 040203 lists
        // one doctor and not the other.
        assertTrue(doctors, doctors.contains("<doctName>王建国</doctName>") && !doctors.contains("李明"));
        // a call the service fails answers nothing, not an empty success
        String[] failed = {null};
        // No await for this call: the getDept round trip after it gives it time to finish before
        // failed[0] is checked.
        HospctalWebApi.callWebService("noSuchMethod", result -> failed[0] = result);
        List<DeptBean> depts = XMLParsingMethods.getDepartments(call(HospctalWebApi.getDept));
        assertNull(failed[0]);
        assertEquals("心血管内科", depts.get(0).getDepname());
        assertEquals(3, depts.size());
    }

    @Test
    public void searchScreenCancelsTheAppointment() throws Exception {
        TJHospctalProviderImplWrap.getInstance().launchHospctalMainActivity(Screens.host());
        Screens.open(HospctalMainActivity.class).get().findViewById(R.id.tv_cancel_res).performClick();
        Screens.open(SearchResActivity.class);
        String found = "";
        // Queries up to 20 times until the reply shows status 2 for this appointment code.
        for (int i = 0; i < 20 && !found.contains("<status>2</status>"); i++) {
            found = call(HospctalWebApi.searchRes, "rescode", "1234567", "idnum", "110101199001010000", "workdate", "");
        }
        assertTrue(found, found.contains("<status>2</status>"));
    }

    @Test
    public void xmlHelpersAsTheScreensUseThem() throws Exception {
        // the schedule query: XML in CDATA as arg0 (loadSch)
        HashMap<String, String> para = new HashMap<>();
        para.put("deptCode", "0414");
        para.put("doctCode", "332");
        para.put("startdate", "2021-08-20");
        para.put("enddate", "2021-09-30");
        // mapXmlstring puts the map's entries under an UpdateSchedulePara root, and getStrCDATA
        // wraps that XML to send as arg0.
        String xml = XmlUtils.mapXmlstring("UpdateSchedulePara", para);
        assertTrue(xml, xml.startsWith("<UpdateSchedulePara>") && xml.contains("<doctCode>332</doctCode>"));
        String schedules = call(HospctalWebApi.getSch, "arg0", XmlUtils.getStrCDATA(xml));
        // Splitting on the tag gives one more piece than there are tags, so
        // "a<Schedule>b<Schedule>c" gives 3 pieces and 2 schedules.
        assertEquals(2, schedules.split("<Schedule>").length - 1);

        // Each Department element's depcode and depname tags fill the same-named DeptBean fields;
        // the second department is 0414.
        List<DeptBean> depts = XmlUtil.parse(new ByteArrayInputStream(call(HospctalWebApi.getDept).getBytes(StandardCharsets.UTF_8)),
                DeptBean.class, Arrays.asList("depcode", "depname"), Arrays.asList("depcode", "depname"), "Department");
        assertEquals("0414 消化内科", depts.get(1).getDepcode() + " " + depts.get(1).getDepname());
    }
}
