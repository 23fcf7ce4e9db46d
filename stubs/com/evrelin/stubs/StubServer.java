/*
 * Stand-in for the app's server, which can't be had here: the eight <server>/mobile/*.php pages
 * that Journey posts to, on the JDK's HTTP server at 127.0.0.1. Users, packages and sends live in
 * memory. A user's head shots, resumes and reels are the files in MEDIADIR/<username>/headshots,
 * resumes and reels: the file name is the id, the name without its extension the shown name, and a
 * reel file is its own thumbnail. Replies are plain text, tokens split by single spaces, with "|"
 * for a space inside a token. No mail or text gateway is rebuilt: send_package.php records and
 * prints what it would send, and to whom.
 *
 * Run on its own: java -cp target/test-classes com.evrelin.stubs.StubServer PORT MEDIADIR
 */
package com.evrelin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** The form fields that each page requires; a request without one is answered 400. */
    private static final Map<String, List<String>> FIELDS = new HashMap<>();
    static {
        FIELDS.put("check_login.php", Arrays.asList("username", "password"));
        FIELDS.put("register.php", Arrays.asList("firstname", "lastname", "phone", "email", "username", "password"));
        FIELDS.put("grab_headshots.php", Arrays.asList("username"));
        FIELDS.put("grab_resumes.php", Arrays.asList("username"));
        FIELDS.put("grab_reels.php", Arrays.asList("username"));
        FIELDS.put("create_package.php", Arrays.asList("username", "name", "headshots", "resumes", "reels"));
        FIELDS.put("grab_packages.php", Arrays.asList("username"));
        FIELDS.put("send_package.php", Arrays.asList("sendname", "sendphone", "sendemail", "sendtype", "message", "packageid", "username"));
    }

    private final HttpServer server;
    private final File mediaDir;
    /** Registered users by user name: their sign-up fields. */
    private final Map<String, Map<String, String>> users = new HashMap<>();
    /** Packages by id: the owner, then the 11 tokens that grab_packages.php lists. */
    private final Map<String, String[]> packages = new LinkedHashMap<>();
    /** What send_package.php would have sent: each send's form fields and the address it went to. */
    public final List<Map<String, String>> sent = new ArrayList<>();

    public StubServer(int port, File mediaDir) throws IOException {
        this.mediaDir = mediaDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile/", this::page);
        server.createContext("/media/", this::file);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Stand-in server at " + stub.url() + ", media in " + args[1]);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void page(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/mobile/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            // A field posted without a value ("name" alone) counts as missing.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!FIELDS.containsKey(page)) {
            reply(exchange, 404, "no such page");
            return;
        }
        for (String field : FIELDS.get(page)) {
            if (!form.containsKey(field)) {
                reply(exchange, 400, "missing " + field);
                return;
            }
        }
        String user = form.get("username");
        String answer;
        switch (page) {
            case "check_login.php":
                answer = result(users.containsKey(user) && users.get(user).get("password").equals(form.get("password")));
                break;
            case "register.php":
                answer = result(!user.isEmpty() && !users.containsKey(user));
                if (answer.equals("success")) {
                    users.put(user, form);
                }
                break;
            case "grab_headshots.php":
                answer = list(user, "headshots");
                break;
            case "grab_resumes.php":
                answer = list(user, "resumes");
                break;
            case "grab_reels.php":
                answer = list(user, "reels");
                break;
            case "create_package.php":
                answer = create(user, form);
                break;
            case "grab_packages.php":
                StringBuilder listing = new StringBuilder();
                for (String[] record : packages.values()) {
                    if (record[0].equals(user)) {
                        listing.append(listing.length() > 0 ? " " : "")
                                .append(String.join(" ", Arrays.copyOfRange(record, 1, 12)));
                    }
                }
                answer = listing.length() > 0 ? listing.toString() : "nopackages";
                break;
            default:
                answer = send(user, form);
        }
        reply(exchange, 200, answer);
    }

    /** Lists a user's files of one kind: "id url" for head shots, "id name" or "id name url" otherwise. */
    private String list(String user, String kind) {
        List<String> tokens = new ArrayList<>();
        for (File media : files(user, kind)) {
            tokens.add(token(media.getName()));
            if (!kind.equals("headshots")) {
                tokens.add(shown(media));
            }
            if (!kind.equals("resumes")) {
                tokens.add(link(user, kind, media));
            }
        }
        return String.join(" ", tokens);
    }

    /** Stores a package whose ids are all the user's own files; a missing head shot is "null". */
    private String create(String user, Map<String, String> form) {
        String[] headshots = form.get("headshots").split(",", -1);
        File resume = find(user, "resumes", form.get("resumes"));
        File reel = find(user, "reels", form.get("reels"));
        String name = form.get("name").trim();
        if (headshots.length != 3 || resume == null || reel == null || name.isEmpty()) {
            return "failure";
        }
        String[] record = new String[12];
        record[0] = user;
        record[1] = String.valueOf(packages.size() + 1);
        record[2] = token(name);
        boolean any = false;
        for (int i = 0; i < 3; i++) {
            record[3 + 2 * i] = "null";
            record[4 + 2 * i] = "null";
            if (!headshots[i].equals("null")) {
                File headshot = find(user, "headshots", headshots[i]);
                if (headshot == null) {
                    return "failure";
                }
                record[3 + 2 * i] = token(headshot.getName());
                record[4 + 2 * i] = link(user, "headshots", headshot);
                any = true;
            }
        }
        if (!any) {
            return "failure";
        }
        record[9] = shown(resume);
        record[10] = shown(reel);
        record[11] = link(user, "reels", reel);
        packages.put(record[1], record);
        return "success";
    }

    /** Sends one of the user's packages by email ("0"), text ("1") or both ("2"). */
    private String send(String user, Map<String, String> form) {
        String[] record = packages.get(form.get("packageid"));
        String email = form.get("sendemail");
        String phone = form.get("sendphone");
        String to;
        switch (form.get("sendtype")) {
            case "0": to = email; break;
            case "1": to = phone; break;
            case "2": to = email.isEmpty() || phone.isEmpty() ? "" : email + " and " + phone; break;
            default: to = "";
        }
        if (record == null || !record[0].equals(user) || to.isEmpty()) {
            return "failure";
        }
        Map<String, String> send = new HashMap<>(form);
        send.put("to", to);
        sent.add(send);
        System.out.println("Would send package " + record[2].replace('|', ' ') + " of " + user + " to "
                + form.get("sendname") + " at " + to + ": " + form.get("message"));
        return "success";
    }

    /** Serves a media file as application/octet-stream, so that URL.getContent() gives a stream. */
    private void file(HttpExchange exchange) throws IOException {
        File media = new File(mediaDir, exchange.getRequestURI().getPath().substring("/media/".length()));
        if (!media.isFile()) {
            reply(exchange, 404, "no such file");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        write(exchange, 200, Files.readAllBytes(media.toPath()));
    }

    private File[] files(String user, String kind) {
        File[] files = new File(new File(mediaDir, user), kind).listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** The user's file of that kind whose name is the id, "|" standing for a space; else null. */
    private File find(String user, String kind, String id) {
        for (File media : files(user, kind)) {
            if (media.getName().equals(id.replace('|', ' '))) {
                return media;
            }
        }
        return null;
    }

    private String link(String user, String kind, File media) {
        try {
            return url() + new URI(null, null, "/media/" + user + "/" + kind + "/" + media.getName(), null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String shown(File media) {
        String name = media.getName();
        int dot = name.lastIndexOf('.');
        return token(dot > 0 ? name.substring(0, dot) : name);
    }

    private static String token(String text) {
        return text.replace(' ', '|');
    }

    private static String result(boolean ok) {
        return ok ? "success" : "failure";
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        write(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of 0 sends the body chunked, so even an empty reply has a body.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
