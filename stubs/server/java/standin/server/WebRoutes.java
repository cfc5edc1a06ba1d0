package standin.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 后台替身里 tjweb 的网页：Config 的隐私政策、用户协议、数字报地址（html/*.html，文件在 resources/html）
 */
class WebRoutes {

    WebRoutes(Server server) {
        for (String page : new String[]{"privacy", "user_agreement", "newspaper"}) {
            server.on("html/" + page + ".html", req -> {
                try (InputStream in = WebRoutes.class.getResourceAsStream("/html/" + page + ".html")) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            });
        }
    }
}
