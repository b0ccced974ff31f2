/* Stand-in for the ZalleRia backend (the payment SDK's server): a small HTTP server on 127.0.0.1 answering the signed
 * form POSTs of com.zalleria.payment.PurchaseHelper from what each request holds. Nothing is paid unless a test calls pay().
 * It also answers Alipay's update check at /alipay/update, and serves at /apk/ the new app version a test releases. */
package com.zalleria.backend;

import com.android.vending.billing.MarketBillingService;
import com.samsungapps.plasma.ItemInformation;
import com.samsungapps.plasma.Plasma;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ZalleRiaBackend {

	// every method is primary, so each shows in the purchase screen's gallery (SANDBOX refuses the "more" cell)
	private static final List<String> PRIMARY = Arrays.asList("GOOGLE_MARKET", "PAYPAL", "ZONG", "MACROKIOSK", "VC", "MOL",
			"CHERRY_CREDITS", "ALIPAY", "AMAZON", "PLASMA", "HAMI", "UNALIS");
	private static final List<String> SECONDARY = Arrays.asList();
	private static final String PRICE = "0.99";
	// the virtual credit a new account holds
	private static final String BALANCE = "0";
	// the version of the Alipay app stand-in (com.alipay.android.app)
	private static final String ALIPAY_VERSION = "2.3.0";

	private static HttpServer server;
	private static String url;
	private static final Set<String> payments = ConcurrentHashMap.newKeySet();
	// the devices (soft ids) with an account: signed in, or that paid
	private static final Set<String> users = ConcurrentHashMap.newKeySet();
	private static final Map<String, Map<String, String>> parentalControls = new ConcurrentHashMap<String, Map<String, String>>();
	private static volatile String releaseName = "";
	private static volatile byte[] release;

	private ZalleRiaBackend() {
	}

	/** Starts the server once and returns its URL; every call begins with nothing paid, no account and no parental control. */
	public static synchronized String start() {
		payments.clear();
		users.clear();
		parentalControls.clear();
		release = null;
		if (server == null) {
			Thread starter = new Thread(new Runnable() {
				public void run() {
					try {
						server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
					}
					catch (IOException e) {
						throw new IllegalStateException(e);
					}
					server.createContext("/", ZalleRiaBackend::handle);
					server.start();
				}
			});
			// the server's threads inherit the starter's daemon flag, so they don't keep the JVM alive
			starter.setDaemon(true);
			starter.start();
			try {
				starter.join();
			}
			catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			url = "http://127.0.0.1:" + server.getAddress().getPort();
		}
		return url;
	}

	/** A payment for the product arrives: every payment check for it succeeds until it is delivered or deleted. */
	public static void pay(String productId) {
		payments.add(productId);
	}

	/** A newer version of the app is out: validate_app answers with the address this package is served from. */
	public static void release(String fileName, byte[] apk) {
		releaseName = fileName;
		release = apk;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] apk = release;
		if (apk != null && path.equals("/apk/" + releaseName)) {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
			return;
		}
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		String body;
		String type = "application/json";

		if (exchange.getRequestMethod().equals("POST")) {
			params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
			body = path.equals("/alipay/update") ? alipayUpdate(value(params, "requestData")) : toJson(answer(path.substring(1), params));
		}
		else {
			body = page(path, params);
			type = "text/html";
		}

		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, Object> answer(String action, Map<String, String> p) {
		String sign = value(p, "sign");
		if (!sign.matches("[0-9a-f]{40}") || value(p, "app_id").equals("") || value(p, "soft_id").equals("")) {
			return error("101", "Parameter(s) missing.");
		}

		String softId = value(p, "soft_id");
		String productId = value(p, "product_id");
		Map<String, Object> r = ok();

		if (action.equals("validate_app")) {
			r.put("environment", value(p, "environment"));
			if (users.contains(softId)) {
				r.put("user_id", userId(softId));
			}
			r.put("app_name", value(p, "package"));
			r.put("client_id", value(p, "app_id"));
			r.put("paypal_recipient", value(p, "app_id").toLowerCase() + "@merchant.example");
			r.put("google_public_key", MarketBillingService.getPublicKey());
			r.put("google_checkout", true);
			r.put("google_play_ready", true);
			r.put("market_allowed", true);
			if (release != null) {
				r.put("apk_url", url + "/apk/" + releaseName);
			}
			if (!productId.equals("")) {
				Map<String, Object> methods = new LinkedHashMap<String, Object>();
				methods.put("primary", PRIMARY);
				methods.put("secondary", SECONDARY);
				Map<String, Object> prices = new LinkedHashMap<String, Object>();
				for (String method : concat(PRIMARY, SECONDARY)) {
					boolean credits = method.equals("VC") || method.equals("CHERRY_CREDITS");
					Map<String, Object> price = new LinkedHashMap<String, Object>();
					price.put("amount", credits ? 99 : Double.valueOf(PRICE));
					price.put("prefix", credits ? "" : "USD ");
					price.put("suffix", credits ? " credits" : "");
					prices.put(method, price);
				}
				r.put("product_name", productId);
				r.put("price_vc", 99);
				r.put("currency", "USD");
				r.put("duration", value(p, "product_type").equals("SUBSCRIPTION") ? "720" : "");
				r.put("payment_methods", methods);
				r.put("prices", prices);
			}
		}
		else if (action.equals("register_user")) {
			String email = value(p, "email");
			users.add(softId);
			r.put("user_id", userId(softId));
			r.put("license", sha1("license" + softId).substring(0, 16));
			r.put("license_key", email.equals("") ? "" : sha1(email + softId).substring(0, 16));
			r.put("token", sha1("token" + softId + value(p, "password")).substring(0, 16));
			r.put("balance", BALANCE);
			r.put("user_name", email.contains("@") ? email.substring(0, email.indexOf('@')) : email);
			r.put("account_name", email);
		}
		else if (action.equals("payment_request")) {
			String method = value(p, "method");
			String key = sha1(softId + productId + method).substring(0, 12);
			String query = "?product_id=" + encode(productId) + "&soft_id=" + encode(softId);
			if (method.equals("GOOGLE_MARKET")) {
				r.put("google_product_id", productId.toLowerCase());
			} else if (method.equals("ZONG")) {
				r.put("purchase_url", url + "/zong/purchase?purchaseKey=" + encode(key));
				r.put("transaction_ref", "ZR" + key);
			} else if (method.equals("MACROKIOSK")) {
				r.put("short_code", "3" + key.replaceAll("[^0-9]", "0").substring(0, 4));
				r.put("keyword", "ZR " + key);
			} else if (method.equals("MOL")) {
				r.put("url", url + "/mols/payment" + query);
			} else if (method.equals("CHERRY_CREDITS")) {
				r.put("url", url + "/cherry_credits/payment" + query);
			} else if (method.equals("PLASMA")) {
				String groupId = "1" + key.replaceAll("[^0-9]", "0").substring(0, 8);
				String itemId = "0" + key.replaceAll("[^0-9]", "0").substring(4, 12);
				// the app's item as its developer registered it with Samsung Apps
				Plasma.addItem(groupId, new ItemInformation(itemId, productId, Double.valueOf(PRICE), "USD "));
				r.put("group_id", groupId);
				r.put("item_id", itemId);
			} else if (method.equals("ALIPAY")) {
				r.put("order_info", "partner=\"" + value(p, "app_id") + "\"&out_trade_no=\"" + key + "\"&subject=\"" + productId
						+ "\"&total_fee=\"" + PRICE + "\"&notify_url=\"" + url + "/alipay/notify\"");
			} else if (method.equals("AMAZON")) {
				r.put("sku", productId);
			} else if (method.equals("HAMI")) {
				r.put("item_code", productId);
			} else if (method.equals("UNALIS")) {
				Map<String, Object> product = new LinkedHashMap<String, Object>();
				product.put("product_name", productId);
				product.put("product_description", productId);
				product.put("price", "30");
				r.put("SUCCESS", product);
			} else {
				return error("111", "Your product is invalid.");
			}
		}
		else if (action.equals("payment_status")) {
			boolean paid = payments.contains(productId);
			if (!paid && value(p, "method").equals("VC") && Double.parseDouble(value(p, "amount")) > Double.parseDouble(BALANCE)) {
				return error("114", "You have insufficient virtual credits.");
			}
			r.put("paid", paid);
			if (paid) {
				// a payment opens the device's account
				users.add(softId);
				r.put("user_id", userId(softId));
				r.put("transaction_id", "T" + sha1(softId + productId + value(p, "method") + value(p, "reference")).substring(0, 12));
				r.put("expiry_date", value(p, "product_type").equals("SUBSCRIPTION")
						? String.valueOf(System.currentTimeMillis() / 1000L + hours(value(p, "duration")) * 3600L) : "");
			}
		}
		else if (action.equals("consumable_delivered")) {
			payments.remove(productId);
		}
		else if (action.equals("delete_purchases")) {
			for (String id : value(p, "product_ids").split(",")) {
				payments.remove(id.trim());
			}
		}
		else if (action.equals("transaction_listing")) {
			r.put("url", url + "/view_transaction_listing?soft_id=" + encode(softId));
		}
		else if (action.equals("parental_control")) {
			Map<String, String> control = parentalControls.get(softId);
			r.put("enabled", control != null);
			r.put("email", control == null ? "" : control.get("email"));
			r.put("limit", control == null ? "" : control.get("limit"));
		}
		else if (action.equals("update_parental_control")) {
			Map<String, String> control = parentalControls.get(softId);
			if (control != null && !control.get("pin").equals(value(p, "current_pin"))) {
				return error("PCE002", "Your PIN is incorrect.");
			}
			if (!value(p, "pin").matches("[0-9]{4}")) {
				return error("109", "Your PIN or ID is invalid.");
			}
			control = new HashMap<String, String>();
			control.put("pin", value(p, "pin"));
			control.put("email", value(p, "email"));
			control.put("limit", value(p, "limit"));
			parentalControls.put(softId, control);
		}
		else if (action.equals("delete_parental_control")) {
			Map<String, String> control = parentalControls.get(softId);
			if (control == null || !control.get("pin").equals(value(p, "pin"))) {
				return error("PCE002", "Your PIN is incorrect.");
			}
			parentalControls.remove(softId);
		}
		else if (action.equals("reset_pin")) {
			Map<String, String> control = parentalControls.get(softId);
			if (control != null) {
				control.put("pin", String.format("%04d", Long.parseLong(sha1(control.get("pin") + System.nanoTime()).substring(0, 8), 16) % 10000L));
			}
			r.put("email", control == null ? "" : control.get("email"));
		}
		else if (!action.equals("report_error")) {
			return error("100", "API version is not supported.");
		}
		return r;
	}

	private static String page(String path, Map<String, String> p) {
		if (path.equals("/terms_of_service")) {
			return html("Terms of service", "<p>Payments are final and non-refundable.</p>");
		}
		if (path.equals("/view_transaction_listing")) {
			StringBuilder rows = new StringBuilder();
			for (String productId : payments) {
				rows.append("<li>").append(escape(productId)).append("</li>");
			}
			return html("Purchase history", "<ul>" + rows + "</ul>");
		}
		if (path.equals("/mols/payment") || path.equals("/cherry_credits/payment")) {
			String base = path.substring(0, path.lastIndexOf('/'));
			String query = "?product_id=" + encode(value(p, "product_id")) + "&soft_id=" + encode(value(p, "soft_id"));
			return html("Pay " + value(p, "product_id"), "<a href=\"" + base + "/payment_successful" + query + "\">Pay</a> <a href=\""
					+ base + "/payment_failure" + query + "\">Cancel</a>");
		}
		if (path.endsWith("/payment_successful") || path.endsWith("/payment_failure") || path.equals("/zong/purchase")) {
			return html(path.substring(1), "<p>" + escape(String.valueOf(p)) + "</p>");
		}
		return null;
	}

	// {"action":"update","data":{"platform":"android","partner":"","version":".."}}: an older Alipay app gets the new one's address
	private static String alipayUpdate(String requestData) {
		boolean current = requestData.contains("\"version\":\"" + ALIPAY_VERSION + "\"");
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("needUpdate", String.valueOf(!current));
		r.put("updateUrl", current ? "" : url + "/alipay/alipay.apk");
		return toJson(r);
	}

	private static Map<String, Object> ok() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("status", "OK");
		return r;
	}

	private static Map<String, Object> error(String code, String message) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("status", "ERROR");
		r.put("code", code);
		r.put("message", message);
		return r;
	}

	private static String userId(String softId) {
		return "ZR" + sha1(softId).substring(0, 10);
	}

	private static long hours(String duration) {
		try {
			return Long.parseLong(duration.trim());
		}
		catch (NumberFormatException e) {
			return 0L;
		}
	}

	private static List<String> concat(List<String> a, List<String> b) {
		List<String> all = new java.util.ArrayList<String>(a);
		all.addAll(b);
		return all;
	}

	private static String value(Map<String, String> p, String name) {
		String value = p.get(name);
		return value == null ? "" : value;
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<String, String>();
		if (form == null || form.equals("")) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) > 0) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private static String encode(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	private static String sha1(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String html(String title, String body) {
		return "<html><head><title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String toJson(Object value) {
		if (value instanceof Map) {
			StringBuilder json = new StringBuilder("{");
			Iterator<? extends Map.Entry<?, ?>> entries = ((Map<?, ?>) value).entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<?, ?> entry = entries.next();
				json.append(toJson(entry.getKey())).append(':').append(toJson(entry.getValue()));
				if (entries.hasNext()) {
					json.append(',');
				}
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
		if (value instanceof Boolean || value instanceof Number) {
			return String.valueOf(value);
		}
		StringBuilder json = new StringBuilder("\"");
		for (char c : String.valueOf(value).toCharArray()) {
			if (c == '"' || c == '\\') {
				json.append('\\').append(c);
			} else if (c < 0x20) {
				json.append(String.format("\\u%04x", (int) c));
			} else {
				json.append(c);
			}
		}
		return json.append('"').toString();
	}
}
