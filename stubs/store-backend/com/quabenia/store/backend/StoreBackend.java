/*
 * Stand-in for the store backend, which can't be had here: a small HTTP server, written from the
 * app's AppApiService, over a catalogue file.
 *
 * The catalogue is a JSON array of apps with the names the app reads (title, description,
 * package_name, version_code, version_name, url, icon_url); url and icon_url are paths relative to
 * the catalogue's folder. The server answers
 *   GET  /apps?page&limit            one page of the catalogue, with next_page, prev_page, total_pages;
 *   POST /api/v1/check-update        the catalogue's apps whose version_code is above the posted one;
 *   GET  /files/<path>               a file named by the catalogue,
 * and gives url and icon_url as addresses under /files/. The catalogue is read on each request; one
 * that can't be read is answered with 500.
 *
 * Run: java -cp target/classes com.quabenia.store.backend.StoreBackend CATALOGUE [PORT]
 */
package com.quabenia.store.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public final class StoreBackend {
  private final Path catalogue;
  private final HttpServer server;

  public StoreBackend(Path catalogue, int port) throws IOException {
    this.catalogue = catalogue.toAbsolutePath();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/apps", exchange -> answer(exchange, () -> page(query(exchange))));
    server.createContext("/api/v1/check-update", exchange -> answer(exchange, () -> updates(exchange)));
    server.createContext("/files/", this::file);
    server.start();
  }

  /** The base URL that the app's backend setting takes. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
  }

  public void stop() {
    server.stop(0);
  }

  private JsonArray apps() throws IOException {
    String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
    JsonArray apps = new JsonArray();
    try (Reader reader = Files.newBufferedReader(catalogue)) {
      for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
        JsonObject app = element.getAsJsonObject().deepCopy();
        app.addProperty("url", files + app.get("url").getAsString());
        app.addProperty("icon_url", files + app.get("icon_url").getAsString());
        apps.add(app);
      }
    }
    return apps;
  }

  private JsonElement page(Map<String, String> query) throws IOException {
    JsonArray apps = apps();
    int page = Integer.parseInt(query.getOrDefault("page", "1"));
    int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
    int totalPages = (apps.size() + limit - 1) / limit;
    JsonArray slice = new JsonArray();
    for (int i = (page - 1) * limit; i < Math.min(apps.size(), page * limit); i++) {
      slice.add(apps.get(i));
    }
    JsonObject response = new JsonObject();
    response.addProperty("status", 200);
    response.addProperty("message", "OK");
    response.add("apps", slice);
    response.addProperty("next_page", page < totalPages ? page + 1 : 0);
    response.addProperty("prev_page", page - 1);
    response.addProperty("total_pages", totalPages);
    return response;
  }

  private JsonElement updates(HttpExchange exchange) throws IOException {
    Map<String, Long> installed = new HashMap<>();
    try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
      for (JsonElement local : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("apps")) {
        JsonObject app = local.getAsJsonObject();
        installed.put(app.get("packageName").getAsString(), app.get("versionCode").getAsLong());
      }
    }
    JsonArray newer = new JsonArray();
    for (JsonElement element : apps()) {
      JsonObject app = element.getAsJsonObject();
      Long versionCode = installed.get(app.get("package_name").getAsString());
      if (versionCode != null && app.get("version_code").getAsLong() > versionCode) {
        newer.add(app);
      }
    }
    return newer;
  }

  private void file(HttpExchange exchange) throws IOException {
    Path folder = catalogue.getParent();
    Path file = folder.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
    if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
      send(exchange, 404, "application/json", "{\"status\":404}".getBytes(StandardCharsets.UTF_8));
      return;
    }
    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
  }

  private interface Answer {
    JsonElement get() throws IOException;
  }

  private static void answer(HttpExchange exchange, Answer answer) throws IOException {
    String body;
    int status = 200;
    try {
      body = new Gson().toJson(answer.get());
    } catch (IOException | RuntimeException e) {
      status = 500;
      body = "{\"status\":500,\"message\":" + new Gson().toJson(String.valueOf(e.getMessage())) + "}";
    }
    send(exchange, status, "application/json", body.getBytes(StandardCharsets.UTF_8));
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    if (raw != null) {
      for (String pair : raw.split("&")) {
        String[] parts = pair.split("=", 2);
        query.put(parts[0], parts.length > 1 ? parts[1] : "");
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) throws IOException {
    StoreBackend backend = new StoreBackend(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
    System.out.println("Store backend on " + backend.baseUrl());
  }
}
