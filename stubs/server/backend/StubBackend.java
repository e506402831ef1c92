/*
 * Stand-in for the app's backend server, which is not here. A small HTTP server on this machine
 * (the address of CallUrls.BASE, set by -Dzsdyb.base) that answers the services the app posts to,
 * BASE?service=Module.method, as {"ret":200,"data":...}. It computes each answer from the request
 * and from its data: the products, information items and banks of information/bean/Json.java and
 * stubs/server/data/backend.json (secret, page size, apps' loan settings, apply records, web pages,
 * strategies). Every service but those listed as unsigned checks the sign: the MD5 of the other
 * fields as key+value sorted by key, then "service", the service and the secret. A wrong sign, an
 * unknown service or an unknown id answers ret 400. GET /public/... answers a placeholder image
 * or, for .html, a small page. Start: mvn -q test-compile exec:java (README).
 */
package backend;

import com.example.zsdyb.main.information.bean.Json;
import com.example.zsdyb.net.CallUrls;
import com.example.zsdyb.net.Http;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StubBackend {
    private static final String SAMPLE_BASE = "http://203.0.113.10/";

    private final JsonObject config;
    private final JsonArray products;
    private final JsonArray information;
    private final JsonArray banks;
    /** Apply records by member_id: create_time in seconds. */
    public final Map<String, String> applies = new TreeMap<>();
    private final List<String> categories = new ArrayList<>();
    private HttpServer server;

    public StubBackend() throws IOException {
        config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/backend.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        products = JsonParser.parseString(Json.testJson.replace(SAMPLE_BASE, CallUrls.BASE)).getAsJsonObject().getAsJsonArray("list");
        information = JsonParser.parseString(Json.jsons).getAsJsonObject().getAsJsonArray("list");
        banks = JsonParser.parseString(Json.BankTelJson).getAsJsonObject().getAsJsonArray("list");
        for (Map.Entry<String, JsonElement> entry : config.getAsJsonObject("applies").entrySet()) {
            applies.put(entry.getKey(), entry.getValue().getAsString());
        }
        for (JsonElement product : products) {
            String tag = product.getAsJsonObject().get("tag").getAsString();
            if (!categories.contains(tag)) {
                categories.add(tag);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new StubBackend().start();
        System.out.println("stub backend listening on " + CallUrls.BASE);
    }

    public StubBackend start() throws IOException {
        URI base = URI.create(CallUrls.BASE);
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, "application/json", answer(400, null, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/public/")) {
            if (path.endsWith(".html")) {
                send(exchange, "text/html; charset=utf-8", "<html><body><h1>新手指南</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, "image/png", Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/index_icon_ls.png")));
            }
            return;
        }
        Map<String, String> form = new TreeMap<>();
        for (String pair : (read(exchange.getRequestBody())).split("&")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String query = exchange.getRequestURI().getQuery();
        String service = query == null ? "" : query.replaceFirst("^.*service=([^&]*).*$", "$1");
        send(exchange, "application/json", answer(service, form).getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to one service call, as JSON text. */
    public String answer(String service, Map<String, String> form) {
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(form).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                signed.append(entry.getKey()).append(entry.getValue());
            }
        }
        signed.append("service").append(service).append(config.get("secret").getAsString());
        boolean unsigned = config.getAsJsonArray("unsigned").contains(new Gson().toJsonTree(service));
        if (!unsigned && !Http.md5_encrypt(signed.toString()).equals(form.get("sign"))) {
            return answer(400, null, "wrong sign");
        }
        JsonElement data = data(service, form);
        return data == null ? answer(400, null, "unknown service or id: " + service + " " + form) : answer(200, data, "");
    }

    private JsonElement data(String service, Map<String, String> form) {
        JsonObject data = new JsonObject();
        switch (service) {
            case "Index.getIndexData":
                if (!config.getAsJsonObject("apps").has(form.get("product_id"))) {
                    return null;
                }
                data.add("focus", focus());
                data.add("classify", categories());
                return data;
            case "Prod.gethotList":
                return config.getAsJsonObject("apps").has(form.get("product_id")) ? page(products, form.get("page")) : null;
            case "Prod.getClassList":
                int index = Integer.parseInt(form.get("class_id")) - 1;
                if (index < 0 || index >= categories.size()) {
                    return null;
                }
                JsonArray inClass = new JsonArray();
                for (JsonElement product : products) {
                    if (product.getAsJsonObject().get("tag").getAsString().equals(categories.get(index))) {
                        inClass.add(product);
                    }
                }
                return page(inClass, form.get("page"));
            case "Prod.getInfo":
                JsonObject product = product(form.get("id"));
                if (product == null) {
                    return null;
                }
                JsonArray one = new JsonArray();
                one.add(product);
                data.addProperty("total", 1);
                data.add("list", one);
                return data;
            case "Index.getNewHome":
                return config.getAsJsonObject("apps").has(form.get("product_id")) ? newHome() : null;
            case "Apply.checkifapply":
                if (!applies.containsKey(form.get("member_id"))) {
                    return JsonNull.INSTANCE;
                }
                data.addProperty("create_time", applies.get(form.get("member_id")));
                return data;
            case "Apply.getBasicConfig":
                return config.getAsJsonObject("apps").get(form.get("product_id"));
            default:
                return null;
        }
    }

    private static String answer(int ret, JsonElement data, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", ret);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    /** Page number page (from 1) of list; total is the number of pages. */
    private JsonObject page(JsonArray list, String page) {
        int size = config.get("page_size").getAsInt();
        int from = (Integer.parseInt(page) - 1) * size;
        JsonArray items = new JsonArray();
        for (int k = Math.max(from, 0); k < Math.min(from + size, list.size()); k++) {
            items.add(list.get(k));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", (list.size() + size - 1) / size);
        data.add("list", items);
        return data;
    }

    private JsonObject product(String id) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> hot() {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("is_hot").getAsString().equals("1")) {
                hot.add(product.getAsJsonObject());
            }
        }
        return hot;
    }

    /** The banner: each hot product (jump_type "1"), then each web page (jump_type "0"). */
    private JsonArray focus() {
        JsonArray focus = new JsonArray();
        for (JsonObject product : hot()) {
            JsonObject item = new JsonObject();
            item.add("logo", product.get("logo"));
            item.addProperty("jump_type", "1");
            item.add("focus_name", product.get("name"));
            item.add("prod_id", product.get("id"));
            focus.add(item);
        }
        for (JsonElement web : config.getAsJsonArray("web")) {
            JsonObject item = new JsonObject();
            item.addProperty("logo", CallUrls.BASE + "public/web.png");
            item.addProperty("jump_type", "0");
            item.addProperty("jump_url", CallUrls.BASE + web.getAsJsonObject().get("path").getAsString());
            item.add("focus_name", web.getAsJsonObject().get("name"));
            focus.add(item);
        }
        return focus;
    }

    /** The categories: the products' distinct tags, with ids from 1. */
    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (int k = 0; k < categories.size(); k++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(k + 1));
            item.addProperty("name", categories.get(k));
            list.add(item);
        }
        return list;
    }

    private JsonObject newHome() {
        JsonObject data = new JsonObject();
        data.add("prod_class", section(categories()));
        JsonObject first = hot().get(0);
        String[] money = first.get("money_str").getAsString().replace("元", "").split("-");
        JsonObject hotProduct = new JsonObject();
        hotProduct.addProperty("is_start", 1);
        hotProduct.add("title", first.get("name"));
        hotProduct.addProperty("mixMoney", money[0]);
        hotProduct.addProperty("maxMoney", money[1]);
        hotProduct.add("id", first.get("id"));
        data.add("hotProduct", hotProduct);
        JsonArray banner = new JsonArray();
        for (JsonElement focus : focus()) {
            JsonObject item = new JsonObject();
            item.add("imageUrl", focus.getAsJsonObject().get("logo"));
            item.add("linkState", focus.getAsJsonObject().get("jump_type"));
            item.add("linkUrl", focus.getAsJsonObject().get(focus.getAsJsonObject().has("prod_id") ? "prod_id" : "jump_url"));
            banner.add(item);
        }
        data.add("banner", section(banner));
        JsonArray hot = new JsonArray();
        for (JsonObject product : hot()) {
            hot.add(product);
        }
        data.add("classList", section(hot));
        data.add("strategies", section(pictured(config.getAsJsonArray("strategies"), "strategy")));
        data.add("information", section(pictured(information, "info")));
        JsonArray extend = new JsonArray();
        extend.add(section(new JsonArray()));
        extend.add(section(banks));
        extend.get(0).getAsJsonObject().addProperty("is_start", 0);
        data.add("extend", extend);
        return data;
    }

    private static JsonObject section(JsonArray list) {
        JsonObject section = new JsonObject();
        section.addProperty("is_start", 1);
        section.add("list", list);
        return section;
    }

    /** The items, each with its picture's address. */
    private static JsonArray pictured(JsonArray items, String kind) {
        JsonArray list = new JsonArray();
        for (int k = 0; k < items.size(); k++) {
            JsonObject item = items.get(k).getAsJsonObject().deepCopy();
            item.addProperty("image", CallUrls.BASE + "public/" + kind + "/" + k + ".png");
            list.add(item);
        }
        return list;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
