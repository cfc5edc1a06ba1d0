package standin.server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 后台替身的医院 SOAP 1.1 服务（HosResService）：读出 Body 里的方法名和参数，交给 Server.soap 注册的方法，
 * 把它的文本放进 <方法名Response><return> 回答。
 */
class Soap {

    static final String NAMESPACE = "http://ws.mcis.net.com/";

    static String answer(Server server, Req req) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(req.body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Element call = firstElement(envelope.getElementsByTagNameNS("*", "Body").item(0));
        String method = call.getLocalName();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                req.params.put(n.getLocalName(), n.getTextContent());
            }
        }
        Server.Handler handler = server.soapMethod(method);
        if (handler == null) {
            throw new IllegalArgumentException("no such SOAP method: " + method);
        }
        String text = String.valueOf(handler.handle(req))
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<ns:" + method + "Response xmlns:ns=\"" + NAMESPACE + "\"><return>" + text + "</return></ns:"
                + method + "Response></soap:Body></soap:Envelope>";
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no SOAP body");
    }
}
