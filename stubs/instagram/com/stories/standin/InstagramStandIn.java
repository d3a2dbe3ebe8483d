// Stand-in for Instagram's web API (posts, formats, stories tray, user stories, user search, login page): answers on 127.0.0.1 from media files in a folder; not part of the app.
package com.stories.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class InstagramStandIn {
  private final File root;
  private HttpServer server;
  private int port;

  public InstagramStandIn(File root) { this.root = root; }

  public int start() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", ex -> {
      try (ex) {
        Object r = route(ex, ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
        if (r instanceof Integer code) send(ex, code, "text/plain", new byte[0]);
        else if (r != null) send(ex, 200, "application/json", new Gson().toJson(r).getBytes(UTF_8));
      }
    });
    server.start();
    return port = server.getAddress().getPort();
  }

  public String address() { return "http://127.0.0.1:" + port; }

  public void stop() { server.stop(0); }

  public static void main(String[] args) throws IOException {
    InstagramStandIn s = new InstagramStandIn(new File(args[0]));
    s.port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    s.start();
    System.out.println(s.address());
  }

  // Returns JSON data, an Integer status, or null when already answered.
  private Object route(HttpExchange ex, String path, String q) throws IOException {
    String[] seg = path.split("/");
    boolean in = ("; " + ex.getRequestHeaders().getFirst("Cookie")).matches(".*[; ]sessionid=[^;\\s].*");
    boolean post = path.startsWith("/p/"), tray = path.equals("/api/v1/feed/reels_tray/");
    List<Object> list = new ArrayList<>();
    if (post && seg.length == 3 || path.equals("/api/formats")) {
      // The code follows /p/, /reel/ or /tv/ in the link; "" when none does.
      String code = post ? seg[2] : param(q, "url").replaceAll("^.*?/(p|reel|tv)/([^/?#]+).*$|^.*$", "$2");
      File dir = new File(root, "posts/" + code);
      if (code.isEmpty() || !dir.isDirectory()) return 404;
      if (new File(dir, "private").exists() && !in) return 401;
      for (File f : media(dir))
        list.add(post ? item(code, f) : map("url", url(f), "ext", part(f, true), "title", part(f, false)));
      if (!post) return map("formats", list);
      return map("items", List.of(list.size() == 1 ? list.get(0) : map("id", code, "media_type", 8, "carousel_media", list)));
    }
    if (tray || path.matches("/api/v1/feed/user/[^/]+/reel_media/")) {
      if (!in) return 401;
      if (tray) {
        for (File d : users()) {
          String u = d.getName();
          if (!pic(d).isEmpty()) list.add(map("id", u, "user", map("pk", u, "username", u, "profile_pic_url", pic(d))));
        }
        return map("tray", list);
      }
      File dir = new File(root, "stories/" + seg[5]);
      if (!dir.isDirectory()) return 404;
      for (File f : media(dir)) list.add(item(seg[5], f));
      return map("items", list);
    }
    if (path.equals("/web/search/topsearch/")) {
      for (File d : users()) {
        String u = d.getName();
        if (u.toLowerCase().contains(param(q, "query").toLowerCase()))
          list.add(map("user", map("pk", u, "username", u, "full_name", u, "profile_pic_url", pic(d),
              "is_verified", new File(d, "verified").exists(), "is_private", new File(d, "private").exists())));
      }
      return map("users", list);
    }
    if (path.startsWith("/media/")) {
      File f = new File(root, path.substring(7));
      if (path.contains("..") || !f.isFile()) return 404;
      String type = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "mp4", "video/mp4")
          .getOrDefault(part(f, true).toLowerCase(), "application/octet-stream");
      send(ex, 200, type, Files.readAllBytes(f.toPath()));
    } else if (path.equals("/accounts/login/") && ex.getRequestMethod().equals("POST")) {
      Headers h = ex.getResponseHeaders();
      // Any username logs in here: the password field is never read, and ds_user_id is set to the
      // typed username. Instagram, by contrast, checks the password before it sets session
      // cookies.
      h.add("Set-Cookie", "ds_user_id=" + param(new String(ex.getRequestBody().readAllBytes(), UTF_8), "username") + "; Path=/");
      h.add("Set-Cookie", "sessionid=" + UUID.randomUUID() + "; Path=/");
      h.add("Location", "/");
      return 302;
    } else if (path.equals("/accounts/login/") || path.equals("/")) {
      send(ex, 200, "text/html", (path.equals("/") ? "<p>logged in</p>" : "<form method=post action=/accounts/login/>"
          + "<input name=username><input name=password type=password><button>Log in</button></form>").getBytes(UTF_8));
    } else return 404;
    return null;
  }

  private Map<String, Object> item(String owner, File f) {
    boolean video = part(f, true).matches("mp4|webm");
    Map<String, Object> m = map("id", owner + "_" + part(f, false), "media_type", video ? 2 : 1,
        "image_versions2", map("candidates", List.of(map("url", url(f)))));
    if (video) m.put("video_versions", List.of(map("url", url(f))));
    return m;
  }

  private static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  // URL of the first media file in a folder, or "" when it has none.
  private String pic(File dir) { return media(dir).isEmpty() ? "" : url(media(dir).get(0)); }

  private List<File> users() { return sorted(new File(root, "stories").listFiles(File::isDirectory)); }

  private static List<File> media(File dir) {
    return sorted(dir.listFiles(f -> f.isFile() && !f.getName().matches("private|verified")));
  }

  private static List<File> sorted(File[] files) {
    if (files == null) return List.of();
    Arrays.sort(files);
    return List.of(files);
  }

  // The extension (text after the last '.', "" when none) or the name without it.
  private static String part(File f, boolean ext) {
    String n = f.getName();
    int i = n.lastIndexOf('.');
    return ext ? (i < 0 ? "" : n.substring(i + 1)) : (i < 0 ? n : n.substring(0, i));
  }

  private String url(File f) { return address() + "/media/" + root.toURI().relativize(f.toURI()).getPath(); }

  private static String param(String raw, String name) {
    for (String p : raw == null ? new String[0] : raw.split("&"))
      if (p.startsWith(name + "=")) return URLDecoder.decode(p.substring(name.length() + 1), UTF_8);
    return "";
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    ex.getResponseBody().write(body);
  }
}
