// Stand-in for the app's web API, which can't be reached here: the JSON/XML API under
// https://api.weather-service.example/wp-json/ (oman/v1/... and wp/v2/report) and the special-report
// PDFs of https://weather-portal.example/wp-json/oman/v1/content/pdf/special_report/{id}.
// It serves the files in stubs/api/data, named after the route ('/' -> '_'), with every timestamp moved
// by whole days so that the data's anchor day 2025-06-01 is today in Oman (UTC+4).
// Run from the project folder: java stubs/api/ApiServer.java <port>
// and start the app with -Doman.api.url=http://127.0.0.1:<port>.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ApiServer {

    static final Path DATA = Path.of("stubs", "api", "data");
    static final LocalDate ANCHOR_DAY = LocalDate.of(2025, 6, 1);
    static final ZoneOffset OMAN = ZoneOffset.ofHours(4);
    static final Pattern TIMESTAMP_DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}(?=T\\d{2}:\\d{2}:\\d{2})");
    static final Map<String, String> CONTENT_TYPES =
            Map.of(".json", "application/json", ".xml", "text/xml", ".pdf", "application/pdf");
    // Routes with an id in the path, and the file listing the ids they know.
    static final Map<String, String> KNOWN_IDS = Map.of(
            "meteo_forecasts_daily_bar", "meteo_stations_forecast.json",
            "meteo_forecasts_hourly_meteogram", "meteo_stations_forecast.json",
            "meteo_forecasts_6hourly_meteogram", "meteo_stations_forecast.json",
            "meteo_forecasts_marine_hourly_meteogram", "meteo_regions_marine.json",
            "meteo_measurements_hourly", "meteo_stations_aws.json");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("API stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on the loopback address; port 0 picks a free port. Stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = null;
        if (path.startsWith("/wp-json/")) {
            // /wp-json/oman/v1/meteo/stations/aws -> meteo_stations_aws, /wp-json/wp/v2/report -> wp_v2_report
            String name = path.substring("/wp-json/".length()).replaceFirst("^oman/v1/", "").replace('/', '_');
            for (String extension : CONTENT_TYPES.keySet()) {
                Path file = DATA.resolve(name + extension);
                if (Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = CONTENT_TYPES.get(extension);
                }
            }
            if (body == null) {
                body = bodyForOtherId(name);
                type = CONTENT_TYPES.get(".json");
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (!type.equals("application/pdf")) {
            body = shiftDates(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An id with no file of its own (e.g. meteo_forecasts_hourly_meteogram_<id>) gets the route's first
     * example with the id replaced, if the stations or regions data know the id; otherwise null.
     */
    static byte[] bodyForOtherId(String name) throws IOException {
        int cut = name.lastIndexOf('_');
        String route = cut < 0 ? name : name.substring(0, cut);
        String id = name.substring(cut + 1);
        String known = KNOWN_IDS.get(route);
        if (known == null || !Files.readString(DATA.resolve(known)).contains("\"id\": \"" + id + "\"")) {
            return null;
        }
        try (Stream<Path> files = Files.list(DATA)) {
            Path example = files.filter(f -> f.getFileName().toString().startsWith(route + "_"))
                    .sorted().findFirst().orElseThrow();
            String exampleFile = example.getFileName().toString();
            String exampleId = exampleFile.substring(route.length() + 1, exampleFile.length() - ".json".length());
            return Files.readString(example).replace(exampleId, id).getBytes(StandardCharsets.UTF_8);
        }
    }

    /** Moves the date of every timestamp (yyyy-MM-ddTHH:mm:ss...) by the days from the anchor day to today. */
    static String shiftDates(String text) {
        long days = ChronoUnit.DAYS.between(ANCHOR_DAY, LocalDate.now(OMAN));
        return TIMESTAMP_DATE.matcher(text).replaceAll(m -> LocalDate.parse(m.group()).plusDays(days).toString());
    }
}
