/*
 * Writes the SoapObject in bodyOut as a flat SOAP 1.1 request, and reads the first element inside
 * the reply's Body into bodyIn as a SoapObject tree.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for ksoap2's SoapSerializationEnvelope (not served by any registry): writes the SOAP 1.1
 * request from the SoapObject in bodyOut (the method element in its namespace, each property a child
 * element of type xsd:string, unqualified unless dotNet) and reads the reply body's element into a
 * SoapObject in bodyIn.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * 回复正文的第一个子元素，没有时为 null
     */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject) || ((SoapObject) bodyIn).getPropertyCount() == 0) {
            return null;
        }
        return ((SoapObject) bodyIn).getProperty(0);
    }

    @Override
    public void write(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("v", ENV);
        writer.setPrefix("i", XSI);
        writer.setPrefix("d", XSD);
        writer.startTag(ENV, "Envelope");
        writer.startTag(ENV, "Body");
        writer.setPrefix("n0", request.namespace);
        writer.startTag(request.namespace, request.name);
        String childNamespace = dotNet ? request.namespace : "";
        for (int i = 0; i < request.values.size(); i++) {
            Object value = request.values.get(i);
            writer.startTag(childNamespace, request.names.get(i));
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else {
                // Every non-null value is typed xsd:string and written with toString, unlike
                // ksoap2, which picks the type from the property's class.
                writer.attribute(XSI, "type", "d:string");
                writer.text(value.toString());
            }
            writer.endTag(childNamespace, request.names.get(i));
        }
        writer.endTag(request.namespace, request.name);
        writer.endTag(ENV, "Body");
        writer.endTag(ENV, "Envelope");
    }

    @Override
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                if (parser.nextTag() == XmlPullParser.END_TAG) {
                    return;
                }
                // A fault becomes a plain IOException carrying only faultstring, not ksoap2's
                // SoapFault with its separate fault fields.
                if ("Fault".equals(parser.getName())) {
                    SoapObject fault = (SoapObject) read(parser, true);
                    int index = fault.names.indexOf("faultstring");
                    throw new IOException("SOAP fault: " + (index < 0 ? "" : fault.values.get(index)));
                }
                bodyIn = read(parser, true);
                return;
            }
        }
    }

    /**
     * 读当前元素：有子元素（或 asObject）时为 SoapObject，否则为其文本
     */
    private static Object read(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        SoapObject object = asObject ? new SoapObject(parser.getNamespace(), parser.getName()) : null;
        String namespace = parser.getNamespace();
        String name = parser.getName();
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(namespace, name);
                }
                String childName = parser.getName();
                object.addProperty(childName, read(parser, false));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return object != null ? object : text.toString();
    }
}
