/*
 * Stand-in for the sports API server, which cannot be had: it serves SportApi's six paths on
 * 127.0.0.1 from a JSON data file (stubs/server/sample-data.json is the sample), answering each
 * request from its query, in the API's body shape {"info": {...}}. It also serves the pages that
 * the data links to, and the images that it names as small plain PNGs of one colour each.
 */
package com.belrofen.sport.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class SportApiServer extends Dispatcher {
    public static final int PORT = 18089;
    private static final String API = "/sports/today/api/";

    private final JsonObject mData;
    private final MockWebServer mServer = new MockWebServer();

    public SportApiServer(Path dataFile) throws IOException {
        // "{day+N}" in the data stands for the date N days from today, so that the sample's
        // matches stay today's, tomorrow's and later ones.
        Matcher day = Pattern.compile("\\{day([+-]\\d+)\\}")
                .matcher(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        StringBuffer json = new StringBuffer();
        while (day.find()) {
            day.appendReplacement(json, LocalDate.now().plusDays(Integer.parseInt(day.group(1))).toString());
        }
        mData = new JsonParser().parse(day.appendTail(json).toString()).getAsJsonObject();
        mServer.setDispatcher(this);
    }

    public void start() throws IOException {
        mServer.start(InetAddress.getByName("127.0.0.1"), PORT);
    }

    public void stop() throws IOException {
        mServer.shutdown();
    }

    /** The oldest request not taken yet, or null when none came within a second. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return mServer.takeRequest(1, TimeUnit.SECONDS);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.startsWith("/images/")) {
            return image(path);
        }
        if (path.startsWith("/pages/")) {
            // A page shows only the rest of its path as a heading, not the real page's text.
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + path.substring("/pages/".length()) + "</h1></body></html>");
        }
        JsonObject info = new JsonObject();
        switch (path.startsWith(API) ? path.substring(API.length()) : "") {
            case "getlive":
                info.add("list", page(filter(mData.getAsJsonArray("live"), "league", url.queryParameter("league")), url));
                break;
            case "getnews":
                info.add("list", page(filter(mData.getAsJsonArray("news"), "league", url.queryParameter("league")), url));
                break;
            case "GetTvByName":
                JsonElement tv = mData.getAsJsonObject("tvs").get(String.valueOf(url.queryParameter("tv")));
                info.add("list", tv == null ? new JsonArray() : tv);
                break;
            case "GetCategoryLive":
                info = mData.getAsJsonObject("categories");
                break;
            case "GetGameList":
                info.add("list", page(filter(mData.getAsJsonArray("games"), "category", url.queryParameter("category")), url));
                break;
            case "GetGameScene":
                JsonObject scene = mData.getAsJsonObject("scenes").getAsJsonObject(String.valueOf(url.queryParameter("match_id")));
                info.add("list", page(scene == null ? new JsonArray() : scene.getAsJsonArray("list"), url));
                info.add("pics", scene == null ? new JsonArray() : scene.get("pics"));
                info.add("news", scene == null ? new JsonArray() : scene.get("news"));
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        JsonObject body = new JsonObject();
        body.add("info", info);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** The items whose key equals value; all of them when value is null. */
    private static JsonArray filter(JsonArray items, String key, String value) {
        if (value == null) {
            return items;
        }
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                result.add(item);
            }
        }
        return result;
    }

    /** Page p of count items: items p*count to p*count+count-1. */
    private static JsonArray page(JsonArray items, HttpUrl url) {
        int page = Integer.parseInt(url.queryParameter("page"));
        int count = Integer.parseInt(url.queryParameter("count"));
        JsonArray result = new JsonArray();
        for (int i = page * count; i < Math.min(items.size(), page * count + count); i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static MockResponse image(String path) {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        // The hue comes from the path's hashCode, so a given image URL always gets the same flat
        // picture in place of the real image.
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
