/*
 * Builds XML text from a map of element names to values, either by string concatenation under a
 * chosen root or through a DOM tree under an xml root. It also wraps a value in a CDATA section.
 */
package com.tj.tjhsptappoint.utils;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * xml util
 *
 */
public class XmlUtils {

    /**
     * convert map to xml, map need include key(xmlnode)/value
     *
     * @param rootName
     * @param xml
     * @return
     */
    public static String mapXmlstring(String rootName, Map<String, String> xml) {
        // Keys and values are written as they are, with no escaping, in the map's iteration order.
        // Example: rootName xml and {a=1} give <xml><a>1</a></xml>.
        StringBuffer xmlstring = new StringBuffer("");
        xmlstring.append("<" + rootName + ">");
        Set xmlkey = xml.keySet();
        Iterator iter = xmlkey.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Object val = xml.get(key);
            xmlstring.append("<" + key + ">");
            xmlstring.append(val);
            xmlstring.append("</" + key + ">");
        }
        xmlstring.append("</" + rootName + ">");
        return xmlstring.toString();
    }

    /**
     * implement map to xml string
     *
     * @param param
     * @return
     * @throws Exception
     */
    public static String mapToXml(Map<String, String> param) throws Exception {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element root = document.createElement("xml");
            document.appendChild(root);
            // Null values become empty text and every value is trimmed; a key that is not a legal
            // element name makes createElement throw, which is rethrown.
            for (String key : param.keySet()) {
                String value = param.get(key);
                if (value == null) {
                    value = "";
                }
                value = value.trim();
                Element filed = document.createElement(key);
                filed.appendChild(document.createTextNode(value));
                root.appendChild(filed);
            }

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            DOMSource source = new DOMSource(document);
            // Output is UTF-8 with indentation and, under the transformer's defaults, an XML
            // declaration at the start.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            transformer.transform(source, result);
            String output = writer.getBuffer().toString();
            writer.close();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed and rethrown unchanged to the caller.
            throw e;
        }
    }

    // 输出结果为 <![CDATA[value]]>
    public static String getStrCDATA(String value) {
        // Example: value abc gives <![CDATA[abc]]>, with the value inserted unchanged.
        StringBuffer str = new StringBuffer("");
        str.append("<![CDATA[");
        str.append(value);
        str.append("]]>");

        return str.toString();
    }
}
