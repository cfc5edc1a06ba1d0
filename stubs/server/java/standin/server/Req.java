package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 后台替身的一个请求：查询串、表单（urlencoded 或 multipart）和 SOAP 参数都在 param 里，
 * JSON 请求体在 json() 里，multipart 的文件在 file() 里。
 */
public class Req {

    /** 请求所带用户令牌的参数名或请求头名 */
    public static final String TOKEN = "token";

    public final String method;
    /** 不带开头 "/" 的路径 */
    public final String path;
    public final String body;
    final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpExchange exchange;
    private JsonObject json;
    private String nodeCode;
    private String[] segments = new String[0];

    Req(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] raw = ex.getRequestBody().readAllBytes();
        body = new String(raw, StandardCharsets.UTF_8);
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("multipart/form-data")) {
            multipart(new String(raw, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""));
        } else if (type.contains("urlencoded")) {
            form(body);
        } else if (body.trim().startsWith("{")) {
            json = JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private void form(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void multipart(String latin, String boundary) {
        for (String part : latin.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("name=\"")) {
                continue;
            }
            String headers = part.substring(0, head);
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                files.put(name, content);
                params.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    void setFile(String nodeCode, String[] parts, int from) {
        this.nodeCode = nodeCode;
        segments = Arrays.copyOfRange(parts, from, parts.length);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String otherwise) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    public int intParam(String name, int otherwise) {
        return Integer.parseInt(param(name, String.valueOf(otherwise)));
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** JSON 请求体（没有时为空对象） */
    public JsonObject json() {
        return json == null ? new JsonObject() : json;
    }

    /** multipart 上传的文件内容，没有时为 null */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** 请求头或参数里的用户令牌 */
    public String token() {
        String token = header(TOKEN);
        return token != null ? token : param(TOKEN);
    }

    /** 静态 JSON 文件路径里的 nodeCode */
    public String nodeCode() {
        return nodeCode;
    }

    /** 静态 JSON 文件名之后的第 i 段（没有时为 null） */
    public String segment(int i) {
        return i < segments.length ? segments[i] : null;
    }

    /**
     * 按页码和每页条数取 all 的一页：应用的 pageNo / currentPage 从 0 起（Page 默认），商城的 page 从 1 起
     * （setFirstOnePage）；pageSize / perpage 默认 20
     */
    public JsonArray page(JsonArray all) {
        int size = intParam("pageSize", intParam("perpage", 20));
        if (param("page") != null) {
            return page(all, intParam("page", 1) - 1, size);
        }
        return page(all, intParam("pageNo", intParam("currentPage", 0)), size);
    }

    /** all 的第 index 页（从 0 起），每页 size 条 */
    public static JsonArray page(JsonArray all, int index, int size) {
        JsonArray slice = new JsonArray();
        for (int i = Math.max(index * size, 0); i < Math.min((index + 1) * size, all.size()); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    /** all 中 key 的值等于 value 的第一项，没有时为 null */
    public static JsonObject find(JsonArray all, String key, String value) {
        for (JsonElement e : all) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
