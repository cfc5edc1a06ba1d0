package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tj.tjbase.common.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 后台替身（stand-in）：应用的各个后台服务器无法获得，这个本机小服务器（JDK 的 com.sun.net.httpserver，
 * 127.0.0.1，一个端口）代替它们。每个回答都由请求、种子数据（stubs/server/resources/seed/区域.json）
 * 和内存中的状态算出。各区域的接口写在本包的 区域Routes 文件里，在 registerAreas() 里各注册一行。
 * 应用通过 Config.getBackendHost()（系统属性 tj.backend）找到它。
 */
public class Server {

    /** 动态接口、静态 JSON 文件、医院 SOAP 方法的处理；回答 byte[] 时是一张 PNG 图片 */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> actions = new HashMap<>();
    private final Map<String, Handler> jsonFiles = new HashMap<>();
    private final Map<String, Handler> soapMethods = new HashMap<>();
    /** 登录发放的用户令牌 -> 用户 id */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final HttpServer http;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        on("HosResService", req -> Soap.answer(this, req));
        registerAreas();
        http.start();
    }

    /** 每个区域一行 */
    private void registerAreas() {
        new TjbaseRoutes(this);
        new ShopRoutes(this);
        new TjgasreserRoutes(this);
        new Tj12345Routes(this);
        new TjhsptappointRoutes(this);
        new UserRoutes(this);
        new JurongRoutes(this);
        new VideoRoutes(this);
        new WebRoutes(this);
        new FindRoutes(this);
        new MediaRoutes(this);
        new AudioRoutes(this);
    }

    /** 在 port 上启动（0 = 任一空闲端口），请求在一个线程里依次处理 */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    /** 单独启动：端口取自设置 tj.backend（默认 8090） */
    public static void main(String[] args) throws IOException {
        Server server = start(URI.create(Config.getBackendHost()).getPort());
        System.out.println("backend stand-in: http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 动态接口：路径等于 action，或以 "/" + action 结尾（主机后可带任意前缀） */
    public void on(String action, Handler handler) {
        actions.put(action, handler);
    }

    /** 静态 JSON 文件：{jsonHost}{nodeCode}/{name}[/段...].json，段和 nodeCode 见 Req.segment / Req.nodeCode */
    public void json(String name, Handler handler) {
        jsonFiles.put(name, handler);
    }

    /**
     * 静态 JSON 文件 name 是动态接口 action 的镜像：文件名后的各段依次作为参数 names，
     * "键_值" 形式的段自带参数名（如 freChannelId_5），nodeCode 取自路径
     */
    public void mirror(String name, String action, String... names) {
        json(name, req -> {
            for (int i = 0, n = 0; req.segment(i) != null; i++) {
                String segment = req.segment(i);
                int mark = segment.indexOf('_');
                if (mark > 0) {
                    req.params.put(segment.substring(0, mark), segment.substring(mark + 1));
                } else {
                    req.params.put(names[n++], segment);
                }
            }
            req.params.put("nodeCode", req.nodeCode());
            return actions.get(action).handle(req);
        });
    }

    /** 医院 SOAP 方法：返回 <return> 的文本，参数按元素名在 Req.param 里 */
    public void soap(String method, Handler handler) {
        soapMethods.put(method, handler);
    }

    Handler soapMethod(String method) {
        return soapMethods.get(method);
    }

    /** 登录：为用户发放令牌 */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** 请求所带令牌对应的用户 id，没有或无效时为 null */
    public synchronized String userOf(Req req) {
        String token = req.token();
        return token == null ? null : tokens.get(token);
    }

    /**
     * 一个区域的种子数据 seed/{area}.json：每个服务器读一次，之后就是这个区域在内存中的状态，
     * 各区域改它、读它（别的区域的也可以读）
     */
    public synchronized JsonObject seed(String area) {
        return seeds.computeIfAbsent(area, name -> {
            InputStream in = Server.class.getResourceAsStream("/seed/" + name + ".json");
            if (in == null) {
                throw new IllegalStateException("no seed/" + name + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        });
    }

    private synchronized void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex);
            Handler handler = find(req);
            if (handler == null) {
                code = 404;
                body = GSON.toJson(Reply.fail("no such path: " + req.path));
            } else {
                Object answer = handler.handle(req);
                if (answer instanceof byte[]) {
                    bytes = (byte[]) answer;
                    type = "image/png";
                }
                body = answer instanceof String ? (String) answer : bytes != null ? "" : GSON.toJson(answer);
                if (body.startsWith("<")) {
                    type = body.startsWith("<!DOCTYPE html") ? "text/html; charset=utf-8" : "text/xml; charset=utf-8";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = GSON.toJson(Reply.fail(String.valueOf(e)));
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        if (bytes == null) {
            bytes = body.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** 先找静态 JSON 文件（.json 结尾），再从完整路径起逐段去掉前缀找动态接口 */
    private Handler find(Req req) {
        String[] parts = req.path.split("/");
        if (req.path.endsWith(".json")) {
            parts[parts.length - 1] = parts[parts.length - 1].replaceAll("\\.json$", "");
            for (int i = 1; i < parts.length; i++) {
                if (jsonFiles.containsKey(parts[i])) {
                    req.setFile(parts[i - 1], parts, i + 1);
                    return jsonFiles.get(parts[i]);
                }
            }
            return null;
        }
        for (int i = 0; i < parts.length; i++) {
            Handler handler = actions.get(String.join("/", Arrays.copyOfRange(parts, i, parts.length)));
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }
}
