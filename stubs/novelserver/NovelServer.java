// Stand-in for the novel API server that the app calls at api.novelhub.example (and for the host
// of the voice-model files): a small working server on the JDK's HTTP server, serving every
// endpoint the app calls from the catalogue in catalogue.json beside this file. The app reaches it
// through AkConf's SHOW_LINK (and the voice-model address setting) pointed at baseUrl().
package novelserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Paths (all GET; JSON unless noted):
 * <pre>
 * /novel/detail?novelId=            {data:{novel, volumes:[[chapter]], isBookNative}}   (also /audiolist/{id})
 * /chapter/detail?novelId=&chapterId= {data:{chapterId, chapterName, novelId, content, lastUpdatedAt}}
 * /cloud/checknew?id=a,b,c          {data:[{_id, updateTime, chapterLast, firstTime, chapterNum}]}
 * /novel/search?search=&page=       {data:{items:[book]}}          keyword in title, author, intro or tags
 * /search/autocomplete?search=      {data:[text]}                  titles, authors, tags starting with it
 * /novel/relative?novelId=          {data:{author:[book], novel:[book]}}  id or title; same author / shared category or tag
 * /novel/list?type=&category=&page= book tree: category slug; type new|day|week|month|total|isFinished
 * /novel/rank?type=&category=&page= book tree: type day|week|month; category normal|favorite|finish
 * /novel/hashtag?hashtag=&page=     book tree of the books carrying the tag
 * /novel/hashtag/list?novelId=      {data:[tag]}
 * /novel/shelf?page=                {data:[book]}                  books a first run puts on the shelf
 * /store/home?sex=                  {ok, data:{akUbronBangs:[{akUbronBangs1}] x3, akUbronBkTop, akUbronBookLike, akUbronBook}}
 * /store/list?type=&sex=            {data:[store book]}            type 1 finished, 2 latest updates, 4 new books
 * /search/hot?sex=                  {data:[store book]}
 * /category/home                    {akCategoryCont:[5 groups], akCategoryG:[2 groups]}
 * /cloud/fonts, /cloud/voices       {akCloudRoot:[file entry]}
 * /cover/{novelId}.png              PNG cover;  /fonts/{name} font file;  /voice/{name}, /aksay/{name} voice-model file
 *                                  (files honour "Range: bytes=a-b" with 206 and Content-Range)
 * </pre>
 * Lists page by PAGE books; sex 0 is the male channel, 1 the female one. Absolute URLs in answers
 * (covers, downloads) are built from the request's Host header, so they point at this server.
 */
public final class NovelServer {
    public static final int PAGE = 6;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Catalogue catalogue;

    private NovelServer(HttpServer http, ExecutorService executor, Catalogue catalogue) {
        this.http = http;
        this.executor = executor;
        this.catalogue = catalogue;
    }

    /**
     * Starts the server on 127.0.0.1; port 0 takes any free port.
     */
    public static NovelServer start(int port) throws IOException {
        Catalogue catalogue;
        try (InputStream in = NovelServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json not on the classpath");
            }
            catalogue = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "novelserver");
            t.setDaemon(true);
            return t;
        });
        NovelServer server = new NovelServer(http, executor, catalogue);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the server on the port given as the first argument (default 8123) until killed.
     */
    public static void main(String[] args) throws Exception {
        NovelServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("novel server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- catalogue

    static final class Catalogue {
        List<Category> categories;
        List<Book> books;
        List<FileEntry> fonts;
        List<FileEntry> voices;
        List<String> engines;
    }

    static final class Category {
        String slug;
        String name;
    }

    static final class Book {
        String novelId;
        String title;
        String author;
        List<String> categories;
        int sex;
        boolean isFinished;
        List<String> hashtag;
        String description;
        String note;
        Map<String, Integer> pageview;
        Map<String, Integer> count;
        double rating;
        long created;
        long date;
        List<Chapter> chapters;

        int views(String period) {
            Integer v = pageview.get(period);
            return v == null ? pageview.get("week") : v;
        }

        int favorite() {
            return count.get("favorite");
        }

        String chapterId(int index) {
            return novelId + "-c" + (index + 1);
        }
    }

    static final class Chapter {
        String chapterName;
        String content;
    }

    static final class FileEntry {
        String akCloudCont;
        String akCloudSaier;
        String akCloudRes;
        String file;
    }

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/cover/") && path.endsWith(".png")) {
                Book book = book(path.substring(7, path.length() - 4));
                send(exchange, 200, "image/png", cover(book.novelId));
            } else if (path.startsWith("/fonts/")) {
                sendFile(exchange, "font/ttf", fontFile(path.substring(7)));
            } else if (path.startsWith("/voice/") || path.startsWith("/aksay/")) {
                sendFile(exchange, "application/octet-stream", voiceFile(path.substring(7)));
            } else {
                Object answer = answer(path, params, base);
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (NotFound e) {
            send(exchange, 404, "application/json; charset=utf-8", GSON.toJson(map("errors", List.of(e.getMessage()),
                    "hasError", true, "data", null)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json; charset=utf-8", GSON.toJson(map("errors", List.of(String.valueOf(e)),
                    "hasError", true, "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Object answer(String path, Map<String, String> params, String base) {
        if (path.startsWith("/audiolist/")) {
            return detail(book(path.substring(11)), base);
        }
        switch (path) {
            case "/novel/detail":
                return detail(book(params.get("novelId")), base);
            case "/chapter/detail":
                return chapter(book(params.get("novelId")), params.get("chapterId"));
            case "/cloud/checknew":
                return checkNew(params.get("id"));
            case "/novel/search":
                return search(params.get("search"), page(params), base);
            case "/search/autocomplete":
                return autocomplete(params.get("search"));
            case "/novel/relative":
                return relative(params.get("novelId"), base);
            case "/novel/list":
                return list(params.get("type"), params.get("category"), page(params), base);
            case "/novel/rank":
                return rank(params.get("type"), params.get("category"), page(params), base);
            case "/novel/hashtag":
                return tree(filter(b -> b.hashtag.contains(params.get("hashtag")), Comparator.comparingInt((Book b) -> -b.views("total"))), page(params), base);
            case "/novel/hashtag/list":
                Book tagged = find(params.get("novelId"));
                return map("data", tagged == null ? List.of() : tagged.hashtag);
            case "/novel/shelf":
                return map("data", novels(filter(b -> true, Comparator.comparingInt((Book b) -> -b.favorite())).subList(0, 3), base));
            case "/store/home":
                return storeHome(sex(params), base);
            case "/store/list":
                return map("data", urbans(storeList(params.get("type"), sex(params)), base));
            case "/search/hot":
                return map("data", urbans(filter(channel(sex(params)), Comparator.comparingInt((Book b) -> -b.views("total"))), base));
            case "/category/home":
                return categoryHome();
            case "/cloud/fonts":
                return map("akCloudRoot", files(catalogue.fonts, "/fonts/", base));
            case "/cloud/voices":
                return map("akCloudRoot", files(catalogue.voices, "/voice/", base));
            default:
                throw new NotFound("no such path: " + path);
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> detail(Book b, String base) {
        List<List<Object>> volumes = new ArrayList<>();
        for (int i = 0; i < b.chapters.size(); i++) {
            if (i % 3 == 0) {
                volumes.add(new ArrayList<>());
            }
            volumes.get(volumes.size() - 1).add(map("chapterId", b.chapterId(i), "chapterName", b.chapters.get(i).chapterName,
                    "novelId", b.novelId, "num", String.valueOf(i + 1), "chapterNumber", i + 1, "currentIndex", i));
        }
        return map("data", map("novel", novel(b, base), "volumes", volumes, "isBookNative", false));
    }

    private Map<String, Object> chapter(Book b, String chapterId) {
        for (int i = 0; i < b.chapters.size(); i++) {
            if (b.chapterId(i).equals(chapterId)) {
                Chapter c = b.chapters.get(i);
                return map("data", map("chapterId", chapterId, "chapterName", c.chapterName, "novelId", b.novelId,
                        "content", c.content, "lastUpdatedAt", b.date));
            }
        }
        throw new NotFound("no chapter " + chapterId + " in " + b.novelId);
    }

    private Map<String, Object> checkNew(String ids) {
        List<Object> data = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Book b = find(id.trim());
            if (b != null) {
                data.add(map("_id", b.novelId, "updateTime", time(b.date), "chapterLast",
                        b.chapters.get(b.chapters.size() - 1).chapterName, "firstTime", time(b.created),
                        "chapterNum", b.chapters.size()));
            }
        }
        return map("data", data);
    }

    private Map<String, Object> search(String keyword, int page, String base) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Book> found = k.isEmpty() ? List.of() : filter(b -> b.title.toLowerCase(Locale.ROOT).contains(k)
                || b.author.toLowerCase(Locale.ROOT).contains(k) || b.description.toLowerCase(Locale.ROOT).contains(k)
                || b.hashtag.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(k)),
                Comparator.comparingInt((Book b) -> -b.views("total")));
        List<Object> items = new ArrayList<>();
        for (Book b : slice(found, page)) {
            items.add(same(b, base));
        }
        return map("data", map("items", items));
    }

    private Map<String, Object> autocomplete(String typed) {
        String t = typed == null ? "" : typed.trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<>();
        if (!t.isEmpty()) {
            for (Book b : catalogue.books) {
                words.add(b.title);
                words.add(b.author);
                words.addAll(b.hashtag);
            }
            words.removeIf(w -> !w.toLowerCase(Locale.ROOT).startsWith(t));
        }
        return map("data", words.stream().limit(10).collect(Collectors.toList()));
    }

    private Map<String, Object> relative(String idOrTitle, String base) {
        Book book = find(idOrTitle);
        if (book == null) {
            book = catalogue.books.stream().filter(b -> b.title.equals(idOrTitle)).findFirst().orElse(null);
        }
        if (book == null) {
            return map("data", null);
        }
        Book self = book;
        List<Object> author = new ArrayList<>();
        for (Book b : filter(b -> b != self && b.author.equals(self.author), Comparator.comparingLong((Book b) -> -b.date))) {
            author.add(same(b, base));
        }
        List<Book> near = filter(b -> b != self && !b.author.equals(self.author)
                        && (b.categories.stream().anyMatch(self.categories::contains) || b.hashtag.stream().anyMatch(self.hashtag::contains)),
                Comparator.comparingInt((Book b) -> -b.views("total")));
        return map("data", map("author", author, "novel", novels(near, base)));
    }

    private Map<String, Object> list(String type, String category, int page, String base) {
        Predicate<Book> inCategory = b -> category == null || category.isEmpty() || b.categories.contains(category);
        List<Book> books;
        if ("isFinished".equals(type)) {
            books = filter(inCategory.and(b -> b.isFinished), Comparator.comparingInt((Book b) -> -b.views("total")));
        } else if ("new".equals(type) || type == null) {
            books = filter(inCategory, Comparator.comparingLong((Book b) -> -b.created));
        } else {
            books = filter(inCategory, Comparator.comparingInt((Book b) -> -b.views(type)));
        }
        return tree(books, page, base);
    }

    private Map<String, Object> rank(String type, String category, int page, String base) {
        String period = type == null ? "week" : type;
        List<Book> books;
        if ("favorite".equals(category)) {
            books = filter(b -> true, Comparator.comparingInt((Book b) -> -b.favorite()));
        } else if ("finish".equals(category)) {
            books = filter(b -> b.isFinished, Comparator.comparingInt((Book b) -> -b.views(period)));
        } else {
            books = filter(b -> true, Comparator.comparingInt((Book b) -> -b.views(period)));
        }
        return tree(books, page, base);
    }

    private Map<String, Object> storeHome(int sex, String base) {
        List<Object> bangs = List.of(
                map("akUbronBangs1", urbans(filter(channel(sex), Comparator.comparingInt((Book b) -> -b.views("week"))), base)),
                map("akUbronBangs1", urbans(filter(channel(sex), Comparator.comparingInt((Book b) -> -b.favorite())), base)),
                map("akUbronBangs1", urbans(filter(channel(sex).and(b -> b.isFinished), Comparator.comparingInt((Book b) -> -b.views("total"))), base)));
        return map("ok", true, "data", map("akUbronBangs", bangs,
                "akUbronBkTop", urbans(filter(channel(sex), Comparator.comparingDouble((Book b) -> -b.rating)), base),
                "akUbronBookLike", urbans(filter(channel(sex), Comparator.comparingInt((Book b) -> -b.favorite())), base),
                "akUbronBook", urbans(filter(channel(sex), Comparator.comparingLong((Book b) -> -b.date)), base)));
    }

    private List<Book> storeList(String type, int sex) {
        switch (type == null ? "" : type) {
            case "1":
                return filter(channel(sex).and(b -> b.isFinished), Comparator.comparingLong((Book b) -> -b.date));
            case "4":
                return filter(channel(sex), Comparator.comparingLong((Book b) -> -b.created));
            default:
                return filter(channel(sex).and(b -> !b.isFinished), Comparator.comparingLong((Book b) -> -b.date));
        }
    }

    /**
     * Group 0: the categories that have books (name, slug); groups 1-4: the tags of the male channel,
     * of finished books, of all books by views, of the female channel (name, number of books).
     */
    private Map<String, Object> categoryHome() {
        List<Object> cats = new ArrayList<>();
        for (Category c : catalogue.categories) {
            if (catalogue.books.stream().anyMatch(b -> b.categories.contains(c.slug))) {
                cats.add(map("akCategoryNa", c.name, "akCategoryDet", c.slug));
            }
        }
        List<Object> groups = List.of(map("akCategoryMost", cats),
                map("akCategoryMost", tags(b -> b.sex == 0)),
                map("akCategoryMost", tags(b -> b.isFinished)),
                map("akCategoryMost", tags(b -> true)),
                map("akCategoryMost", tags(b -> b.sex == 1)));
        return map("akCategoryCont", groups, "akCategoryG", List.of(groups.get(1), groups.get(4)));
    }

    private List<Object> tags(Predicate<Book> which) {
        Map<String, Integer> views = new HashMap<>();
        Map<String, Integer> books = new HashMap<>();
        for (Book b : filter(which, Comparator.comparingInt((Book b) -> -b.views("total")))) {
            for (String tag : b.hashtag) {
                views.merge(tag, b.views("total"), Integer::sum);
                books.merge(tag, 1, Integer::sum);
            }
        }
        return views.keySet().stream().sorted(Comparator.comparingInt((String t) -> -views.get(t)).thenComparing(t -> t))
                .map(t -> map("akCategoryNa", t, "akCategoryDet", String.valueOf(books.get(t))))
                .collect(Collectors.toList());
    }

    private List<Object> files(List<FileEntry> entries, String dir, String base) {
        List<Object> root = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            FileEntry entry = entries.get(i);
            boolean hosted = entry.akCloudRes == null;
            int size = !hosted ? 0 : dir.equals("/fonts/") ? fontFile(entry.akCloudCont).length : voiceFile(entry.akCloudCont).length;
            root.add(map("akCloudCont", entry.akCloudCont, "akCloudSaier", entry.akCloudSaier,
                    "akCloudRes", hosted ? base + dir + entry.akCloudCont : entry.akCloudRes,
                    "akCloudNum", hosted ? String.format(Locale.ROOT, "%.1fK", size / 1024.0) : "", "akCloudPosition", i));
        }
        return root;
    }

    // ---------------------------------------------------------------- shapes

    private Map<String, Object> novel(Book b, String base) {
        Map<String, Object> m = map("novelId", b.novelId, "title", b.title, "author", b.author,
                "thumbnail", base + "/cover/" + b.novelId + ".png", "description", b.description, "note", b.note,
                "categories", b.categories, "hashtag", b.hashtag, "isFinished", b.isFinished,
                "state", b.isFinished ? "完结" : "连载", "date", b.date, "totalChapterCount", b.chapters.size(),
                "pageview", b.pageview, "count", b.count);
        m.put("newestChapter", map("chapterId", b.chapterId(b.chapters.size() - 1),
                "chapterName", b.chapters.get(b.chapters.size() - 1).chapterName, "novelId", b.novelId));
        return m;
    }

    private List<Object> novels(List<Book> books, String base) {
        List<Object> list = new ArrayList<>();
        for (Book b : books) {
            list.add(novel(b, base));
        }
        return list;
    }

    private Map<String, Object> same(Book b, String base) {
        Map<String, Object> m = novel(b, base);
        m.remove("state");
        m.put("id", b.novelId);
        m.put("_version_", b.date);
        m.put("pv", b.views("total"));
        m.put("favorite", b.favorite());
        return m;
    }

    private List<Object> urbans(List<Book> books, String base) {
        List<Object> list = new ArrayList<>();
        for (Book b : books) {
            list.add(map("_id", b.novelId, "chapterNum", b.chapters.size(), "akUbronBkNa", b.title, "akUbronBkAu", b.author,
                    "akUbronBkPh", base + "/cover/" + b.novelId + ".png", "akUbronBkRat", b.rating,
                    "akUbronBkCont", b.description, "akUbronBkHum", b.favorite(), "akUbronBkCates", categoryName(b)));
        }
        return list;
    }

    private Map<String, Object> tree(List<Book> books, int page, String base) {
        int last = Math.max(1, (books.size() + PAGE - 1) / PAGE);
        String next = page < last ? String.valueOf(page + 1) : "";
        return map("errors", List.of(), "hasError", false, "data", map("current", page,
                "items", novels(slice(books, page), base), "limit", PAGE, "before", Math.max(0, page - 1), "last", last,
                "next", next, "tab_limit", PAGE, "tab_start", (page - 1) * PAGE, "tab_next", next));
    }

    // ---------------------------------------------------------------- helpers

    private Book find(String novelId) {
        for (Book b : catalogue.books) {
            if (b.novelId.equals(novelId)) {
                return b;
            }
        }
        return null;
    }

    private Book book(String novelId) {
        Book b = find(novelId);
        if (b == null) {
            throw new NotFound("no novel " + novelId);
        }
        return b;
    }

    private List<Book> filter(Predicate<Book> which, Comparator<Book> order) {
        return catalogue.books.stream().filter(which).sorted(order.thenComparing(b -> b.novelId)).collect(Collectors.toList());
    }

    private static Predicate<Book> channel(int sex) {
        return b -> sex != 0 && sex != 1 || b.sex == sex;
    }

    private static List<Book> slice(List<Book> books, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= books.size() ? List.of() : books.subList(from, Math.min(books.size(), from + PAGE));
    }

    private String categoryName(Book b) {
        for (Category c : catalogue.categories) {
            if (c.slug.equals(b.categories.get(0))) {
                return c.name;
            }
        }
        return b.categories.get(0);
    }

    private static int page(Map<String, String> params) {
        String p = params.get("page");
        return p == null || p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
    }

    private static int sex(Map<String, String> params) {
        String s = params.get("sex");
        return s == null || s.isEmpty() ? -1 : Integer.parseInt(s);
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        return format.format(new Date(millis));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A file answer, honouring a "Range: bytes=a-b" request as file hosts do (206 with Content-Range):
     * FileDownloader learns a file's length from its trial request "Range: bytes=0-0".
     */
    private static void sendFile(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (m == null || !m.matches() || Long.parseLong(m.group(1)) >= body.length) {
            send(exchange, 200, type, body);
            return;
        }
        int start = Integer.parseInt(m.group(1));
        int end = m.group(2).isEmpty() ? body.length - 1 : (int) Math.min(Long.parseLong(m.group(2)), body.length - 1);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
        send(exchange, 206, type, java.util.Arrays.copyOfRange(body, start, end + 1));
    }

    // ---------------------------------------------------------------- files

    private byte[] fontFile(String name) {
        for (FileEntry e : catalogue.fonts) {
            if (name.equals(e.akCloudCont) && e.file != null) {
                try (InputStream in = NovelServer.class.getResourceAsStream(e.file)) {
                    if (in != null) {
                        return in.readAllBytes();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        throw new NotFound("no font " + name);
    }

    /**
     * A voice-model file: a small block of text naming the model, repeated to 4 KiB.
     */
    private byte[] voiceFile(String name) {
        boolean known = catalogue.engines.contains(name)
                || catalogue.voices.stream().anyMatch(v -> v.akCloudCont.equals(name));
        if (!known) {
            throw new NotFound("no voice model " + name);
        }
        byte[] line = ("novelserver voice model " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        return body;
    }

    /**
     * A 90x120 PNG cover: a colour taken from the novel id, a darker spine and a light title band.
     */
    static byte[] cover(String novelId) {
        int w = 90;
        int h = 120;
        int hue = Math.floorMod(novelId.hashCode(), 360);
        int[] main = rgb(hue, 0.45, 0.75);
        int[] spine = rgb(hue, 0.55, 0.45);
        int[] band = rgb(hue, 0.15, 0.95);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int[] c = x < 8 ? spine : (y > 30 && y < 52 && x > 16 && x < 82) ? band : main;
                raw.write(c[0]);
                raw.write(c[1]);
                raw.write(c[2]);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", zipped.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        png.write(int32(data.length));
        png.write(t);
        png.write(data);
        png.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static int[] rgb(int hue, double saturation, double value) {
        double c = value * saturation;
        double x = c * (1 - Math.abs((hue / 60.0) % 2 - 1));
        double m = value - c;
        double[] p = hue < 60 ? new double[]{c, x, 0} : hue < 120 ? new double[]{x, c, 0} : hue < 180 ? new double[]{0, c, x}
                : hue < 240 ? new double[]{0, x, c} : hue < 300 ? new double[]{x, 0, c} : new double[]{c, 0, x};
        return Arrays.stream(p).mapToInt(v -> (int) Math.round((v + m) * 255)).toArray();
    }
}
