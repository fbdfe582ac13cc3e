// Stand-in for the vehicle-tracking REST server (stubs/server). The real server commands vehicles
// and can't be had here; this one answers the app's calls on 127.0.0.1 from the data file beside it.
// Start: java stubs/server/TrackingServer.java [port, default 8081] [data file, default stubs/server/data.txt]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingServer {
	public static final String PATH = "/vtrackrest/rest/";

	/** Records by kind (account, user, device, event); "@kind|col|col..." lines in the file name the columns. */
	private final Map<String, List<Map<String, String>>> records = new HashMap<>();
	/** Lock state by device: the last immobilizer request (immediatelock, unlock or timebasedlock). */
	private final Map<String, String> lockState = new ConcurrentHashMap<>();
	private final HttpServer server;

	public TrackingServer(int port, Path dataFile) throws IOException {
		Map<String, String[]> columns = new HashMap<>();
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] fields = line.split("\\|", -1);
			if (fields[0].startsWith("@")) {
				columns.put(fields[0].substring(1), fields);
				continue;
			}
			String[] names = columns.get(fields[0]);
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 1; i < names.length; i++) {
				record.put(names[i], fields[i]);
			}
			records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(record);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.txt");
		TrackingServer server = new TrackingServer(port, data);
		System.out.println("Tracking server stand-in on http://127.0.0.1:" + server.getPort() + PATH.substring(0, PATH.length() - 1));
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] segments = exchange.getRequestURI().getRawPath().substring(PATH.length()).split("/");
		Map<String, String> params = new LinkedHashMap<>();
		String api;
		if (segments[0].endsWith("Controller")) {
			// percent-encoded values as path segments, in the order APIHandler builds them
			api = segments.length > 1 ? segments[1] : "";
			List<String> names = paramNames(api);
			for (int i = 0; i < names.size() && i + 2 < segments.length; i++) {
				params.put(names.get(i), URLDecoder.decode(segments[i + 2], StandardCharsets.UTF_8));
			}
		} else {
			api = segments[0];
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		Map<String, String> logged = new LinkedHashMap<>(params);
		logged.remove("password");
		System.out.println(api + " " + logged);

		Map<String, Object> answer = answer(api, params);
		int code = answer == null ? 404 : 200;
		byte[] body = toJson(answer == null ? status(false, "Unknown request") : answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static List<String> paramNames(String api) {
		List<String> names = new ArrayList<>(Arrays.asList("accountID", "password"));
		if (api.startsWith("user")) {
			names.add("userID");
		}
		if (api.endsWith("devicestatusbased")) {
			names.add("deviceStatus");
		} else if (api.endsWith("deviceevent")) {
			names.addAll(Arrays.asList("deviceID", "reportDate"));
		} else if (api.endsWith("lock")) {
			names.add("deviceID");
		}
		return names;
	}

	private Map<String, Object> answer(String api, Map<String, String> params) {
		boolean isUser = api.startsWith("user");
		String call = api.replaceFirst("^(admin|user)", "");
		if (!api.startsWith("admin") && !isUser || !paramNames(api).stream().allMatch(params::containsKey)) {
			return null;
		}
		Map<String, String> account = find("account", "accountID", params.get("accountID"), null, null);
		Map<String, String> who = !isUser ? account
				: find("user", "accountID", params.get("accountID"), "userID", params.get("userID"));
		boolean valid = account != null && who != null && who.get("password").equals(params.get("password"));

		Map<String, Object> answer = new LinkedHashMap<>();
		if (call.equals("login")) {
			answer.put("validLogin", valid);
			answer.put("responseStatus", true);
			answer.put("responseMessage", valid ? "Login successful" : "Invalid account, user or password");
			if (valid) {
				Map<String, String> details = new LinkedHashMap<>(who);
				details.remove("password");
				details.remove("devices");
				answer.put("loginType", isUser ? "user" : "account");
				answer.put(isUser ? "user" : "account", details);
			}
			return answer;
		}
		if (!valid) {
			return status(false, "Invalid account, user or password");
		}
		List<Map<String, String>> devices = new ArrayList<>();
		for (Map<String, String> device : records.getOrDefault("device", List.of())) {
			if (device.get("accountID").equals(account.get("accountID"))
					&& (!isUser || Arrays.asList(who.get("devices").split(",")).contains(device.get("deviceId")))) {
				devices.add(device);
			}
		}
		switch (call) {
		case "deviceall":
			return withList(status(true, devices.size() + " devices"), "devices", devices);
		case "devicestatusbased":
			String wanted = params.get("deviceStatus");
			devices.removeIf(d -> !wanted.equalsIgnoreCase("All") && !d.get("deviceStatus").equalsIgnoreCase(wanted));
			return withList(status(true, devices.size() + " devices"), "devices", devices);
		default:
		}
		Map<String, String> device = devices.stream().filter(d -> d.get("deviceId").equals(params.get("deviceID")))
				.findFirst().orElse(null);
		if (device == null) {
			return status(false, "No such device for this login");
		}
		if (call.equals("deviceevent")) {
			List<Map<String, String>> events = new ArrayList<>();
			for (Map<String, String> event : records.getOrDefault("event", List.of())) {
				String date = LocalDate.now().minusDays(Long.parseLong(event.get("daysAgo"))).toString();
				if (event.get("deviceId").equals(device.get("deviceId")) && date.equals(params.get("reportDate"))) {
					Map<String, String> point = new LinkedHashMap<>(device);
					point.putAll(event);
					point.remove("daysAgo");
					point.remove("time");
					point.put("dateTime", date + " " + event.get("time"));
					events.add(point);
				}
			}
			events.sort(Comparator.comparing(e -> e.get("dateTime")));
			return withList(status(true, events.size() + " events"), "devices", events);
		}
		String[] requestTypes = { "immediatelock", "unlock", "timebasedlock" };
		String[] names = { "immediateLock", "unlock", "timeBasedLock" };
		int type = Arrays.asList(requestTypes).indexOf(call);
		if (type < 0) {
			return null;
		}
		lockState.put(device.get("deviceId"), call);
		Map<String, Object> immobilizer = new LinkedHashMap<>();
		immobilizer.put("deviceId", device.get("deviceId"));
		for (int i = 0; i < names.length; i++) {
			immobilizer.put(names[i], requestTypes[i].equals(lockState.get(device.get("deviceId"))));
		}
		immobilizer.put("requestType", names[type]);
		return withList(status(true, names[type] + " sent to " + device.get("deviceId")), "immobilizers", List.of(immobilizer));
	}

	private Map<String, String> find(String kind, String key, String value, String key2, String value2) {
		for (Map<String, String> record : records.getOrDefault(kind, List.of())) {
			if (record.get(key).equals(value) && (key2 == null || record.get(key2).equals(value2))) {
				return record;
			}
		}
		return null;
	}

	private static Map<String, Object> status(boolean responseStatus, String message) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("responseStatus", responseStatus);
		answer.put("responseMessage", message);
		return answer;
	}

	private static Map<String, Object> withList(Map<String, Object> answer, String key, List<?> list) {
		answer.put(key, list);
		return answer;
	}

	/** Numbers and true/false from the data file go out bare, other text quoted. */
	private static String toJson(Object value) {
		if (value instanceof Map) {
			StringBuilder json = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				json.append(json.length() > 1 ? "," : "").append(quote(entry.getKey().toString()))
						.append(':').append(toJson(entry.getValue()));
			}
			return json.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder json = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				json.append(json.length() > 1 ? "," : "").append(toJson(item));
			}
			return json.append(']').toString();
		}
		String text = value.toString();
		return text.matches("-?(0|[1-9]\\d*)(\\.\\d+)?|true|false") ? text : quote(text);
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}
