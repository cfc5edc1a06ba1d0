package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 后台替身里医院预约挂号的 SOAP 方法（HospctalWebApi 的 HosResService），种子数据 seed/tjhsptappoint.json：
 * 科室、医生、排班、预约、检验和检查。每个方法回答一段 XML 文本（放在 <return> 里）：
 * 列表为 <列表名><项>…</项></列表名>，办理结果为 <Result><code>1|0</code><msg>…</msg>…</Result>。
 * 新的预约和退号只在内存里。
 */
class TjhsptappointRoutes {

    private final JsonObject seed;
    private final JsonArray reservations;

    TjhsptappointRoutes(Server server) {
        seed = server.seed("tjhsptappoint");
        reservations = seed.getAsJsonArray("reservations");
        server.soap("getDept", req -> list("Departments", "Department", seed.getAsJsonArray("depts"), null, null));
        server.soap("getDoct", req -> list("Doctors", "Doctor", seed.getAsJsonArray("doctors"), "deptCode", req.param("arg0", "")));
        server.soap("getSch", req -> {
            // arg0 是 <UpdateSchedulePara> 的 XML（可能包在 CDATA 里）
            String para = req.param("arg0", "").replace("<![CDATA[", "").replace("]]>", "");
            String doct = between(para, "doctCode");
            String start = between(para, "startdate");
            String end = between(para, "enddate");
            JsonArray found = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("schedules")) {
                JsonObject s = e.getAsJsonObject();
                String day = s.get("workdate").getAsString();
                if (s.get("doctCode").getAsString().equals(doct) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    found.add(s);
                }
            }
            return list("Schedules", "Schedule", found, null, null);
        });
        server.soap("createRes", req -> {
            JsonObject doctor = Req.find(seed.getAsJsonArray("doctors"), "doctCode", req.param("doctCode", ""));
            if (doctor == null || !doctor.get("deptCode").getAsString().equals(req.param("deptCode"))) {
                return result("0", "医生不存在", null);
            }
            if (req.param("idCardNo", "").isEmpty() || req.param("name", "").isEmpty() || req.param("reserveDate", "").isEmpty()) {
                return result("0", "请填写姓名、身份证号和就诊日期", null);
            }
            JsonObject res = new JsonObject();
            res.addProperty("rescode", String.valueOf(7000001 + reservations.size()));
            for (String key : new String[]{"idCardNo", "name", "deptCode", "doctCode", "reserveDate"}) {
                res.addProperty(key, req.param(key));
            }
            res.addProperty("status", "1");
            reservations.add(res);
            return result("1", "预约成功", res);
        });
        server.soap("cancelRes", req -> {
            JsonObject res = reservation(req.param("rescode", ""), req.param("idCardNo", ""));
            if (res == null || !"1".equals(res.get("status").getAsString())) {
                return result("0", "预约不存在或已退号", null);
            }
            res.addProperty("status", "2");
            return result("1", "退号成功", res);
        });
        server.soap("searchRes", req -> {
            JsonObject res = reservation(req.param("rescode", ""), req.param("idnum", ""));
            return res == null ? result("0", "预约不存在", null) : result("1", "成功", res);
        });
        server.soap("getLabTestNo", req -> list("LabTests", "LabTest", seed.getAsJsonArray("labs"), "patId", req.param("patId", "")));
        server.soap("getLab", req -> list("LabResults", "LabResult", seed.getAsJsonArray("labResults"), "testNo", req.param("testNo", "")));
        server.soap("getExam", req -> list("Exams", "Exam", seed.getAsJsonArray("exams"), "patId", req.param("patId", "")));
    }

    private JsonObject reservation(String rescode, String idCardNo) {
        JsonObject res = Req.find(reservations, "rescode", rescode);
        return res != null && res.get("idCardNo").getAsString().equals(idCardNo) ? res : null;
    }

    /** items 中 key 等于 value 的各项（key 为 null 时全部），每项一个元素 */
    private static String list(String root, String tag, JsonArray items, String key, String value) {
        StringBuilder xml = new StringBuilder("<" + root + ">");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (key == null || item.get(key).getAsString().equals(value)) {
                xml.append(element(tag, item));
            }
        }
        return xml.append("</").append(root).append(">").toString();
    }

    private static String result(String code, String msg, JsonObject fields) {
        JsonObject all = new JsonObject();
        all.addProperty("code", code);
        all.addProperty("msg", msg);
        if (fields != null) {
            for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                all.add(f.getKey(), f.getValue());
            }
        }
        return element("Result", all);
    }

    private static String element(String tag, JsonObject fields) {
        StringBuilder xml = new StringBuilder("<" + tag + ">");
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            String text = f.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;");
            xml.append("<").append(f.getKey()).append(">").append(text).append("</").append(f.getKey()).append(">");
        }
        return xml.append("</").append(tag).append(">").toString();
    }

    private static String between(String xml, String tag) {
        int from = xml.indexOf("<" + tag + ">");
        int to = xml.indexOf("</" + tag + ">");
        return from < 0 || to < from ? "" : xml.substring(from + tag.length() + 2, to);
    }
}
