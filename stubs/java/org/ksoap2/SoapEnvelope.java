package org.ksoap2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Stand-in for ksoap2's SOAP envelope (not served by any registry): the request body to send and
 * the reply body received, written and read by the envelope kind (SOAP 1.1 here).
 */
public abstract class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /**
     * 写出整个请求信封
     */
    public abstract void write(XmlSerializer writer) throws IOException;

    /**
     * 读回复信封，正文放入 bodyIn；SOAP Fault 抛出 IOException
     */
    public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;
}
