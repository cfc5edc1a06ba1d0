/*
 * Parses an XML stream into a list of beans of any class by matching tag names to field names and
 * setting the fields by reflection. parse creates a bean at each start tag named startField, fills
 * it through setFieldValue and adds it to the list at that tag's end.
 */
package com.tj.tjhsptappoint.utils;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml解析工具类
 * @do 实现xml转list<bean>
 *
 */
public class XmlUtil<T> {
    /**
     * 解析xml的静态方法 返回JavaBeans的一个List集合
     * param第一个为文件用输入流的方式读取  var第二个为javaBeans类
     * param第三个为xml中数据源之间对应的类名属性字段集合  var第四个为xml中与属性字段对应的节点名集合
     * param第五个为xml中数据的开始分割节点  例如item
     */
    public static <T> List<T> parse(InputStream is, Class<T> clazz, List<String> javaField, List<String> xmlField, String startField) {
        Log.v("rss", "开始解析XML.");
        List<T> tList = new ArrayList<T>();
        T bean = null;

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(is, "UTF-8");
            int event = xmlPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        // A new bean needs an accessible no-argument constructor.
                        if (startField.equals(xmlPullParser.getName())) {
                            bean = clazz.newInstance();
                        }

                        if (bean != null && xmlField.contains(xmlPullParser.getName())) {
                            // javaField and xmlField are parallel lists, and the tag's index in
                            // xmlField picks the field name. Example: xmlField [title] and
                            // javaField [name] turn <title>A</title> into name = "A". Values are
                            // strings, so target fields must accept a String.
                            setFieldValue(bean, javaField.get(xmlField.indexOf(xmlPullParser.getName())), xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (startField.equals(xmlPullParser.getName())) {
                            tList.add(bean);
                            bean = null;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            Log.e("rss", "解析XML异常：" + e.getMessage());
            // Any failure, including a bad bean field, is rethrown as a RuntimeException carrying
            // the message.
            throw new RuntimeException("解析XML异常：" + e.getMessage());
        }
        return tList;
    }

    //反射  给指定对象的指定属性赋值
    public static void setFieldValue(Object obj, String fiedName, Object value) {
        Class<?> clazz = obj.getClass();
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; a
            // missing field or a failed set throws a RuntimeException without the cause.
            Field field = clazz.getDeclaredField(fiedName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            throw new RuntimeException();
        }
    }

}
