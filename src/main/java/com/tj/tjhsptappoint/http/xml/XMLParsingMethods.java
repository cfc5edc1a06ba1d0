/*
 * Turns an XML string of Department elements into a list of DeptBean objects using a pull parser.
 * A DeptBean is started at each Department start tag, filled from its child tags and appended to
 * the list at its end tag.
 */
package com.tj.tjhsptappoint.http.xml;

import com.tj.tjhsptappoint.bean.DeptBean;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XML解析方法类
 */

public class XMLParsingMethods {
    public static ArrayList<DeptBean> getDepartments(String xmlStr) throws Exception {
        // Null or empty input returns null rather than an empty list.
        if (xmlStr == null || xmlStr.isEmpty()) {
            return null;
        }
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        // The list is created on the START_DOCUMENT event, which is the parser's first event, so a
        // non-empty document with no Department elements yields an empty list.
        ArrayList<DeptBean> deptBeanArrayList = null;
        DeptBean deptBean = null;
        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    deptBeanArrayList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("Department".equals(parser.getName())) {
                        deptBean = new DeptBean();
                    } else if ("hoscode".equals(parser.getName())) {
                        // Child tags write into the Department currently open, so they are
                        // expected only inside one; nextText reads the element's text and moves to
                        // its end tag.
                        deptBean.setHoscode(parser.nextText());
                    } else if ("depcode".equals(parser.getName())) {
                        deptBean.setDepcode(parser.nextText());
                    } else if ("depname".equals(parser.getName())) {
                        deptBean.setDepname(parser.nextText());
                    } else if ("bigcode".equals(parser.getName())) {
                        deptBean.setBigcode(parser.nextText());
                    } else if ("bigname".equals(parser.getName())) {
                        deptBean.setBigname(parser.nextText());
                    } else if ("subcode".equals(parser.getName())) {
                        deptBean.setSubcode(parser.nextText());
                    } else if ("depaddr".equals(parser.getName())) {
                        deptBean.setDepaddr(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("Department".equals(parser.getName())) {
                        // Example: <Department><depcode>01</depcode></Department> adds one bean
                        // with depcode 01 and other fields unset, and the reference is then
                        // cleared for the next Department.
                        deptBeanArrayList.add(deptBean);
                        deptBean = null;
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        return deptBeanArrayList;
    }
}
