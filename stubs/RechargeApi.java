/*
 * Stand-in for the recharge API server (http://recharge-api.example/apis/apireqnew.aspx), which
 * can't be had here. It answers GET ?uid=&pass=&mno=&msg= from its own state: the accounts read
 * from a text file (user id, password, mobile number, balance a line) and the recharges it records.
 * msg is BAL, PAY <account> <amount>, <provider code> <mobile> <amount>, or cr<mobile>.
 * Run: java stubs/RechargeApi.java [accounts file, stubs/accounts.txt by default]. It listens on
 * 127.0.0.1 port 80 (so as root); stubs/hosts points recharge-api.example there.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeApi {
	static class Account {
		String password, mobile;
		BigDecimal balance;
	}

	final Map<String, Account> accounts = new HashMap<>();
	/** Each recharge as cr lists it: mobile, amount, status, transaction id, date, time, provider code. */
	final List<String[]> recharges = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		start(Path.of(args.length > 0 ? args[0] : "stubs/accounts.txt"));
		System.out.println("Recharge API stand-in on http://127.0.0.1:80/apis/apireqnew.aspx");
	}

	public static HttpServer start(Path accountsFile) throws IOException {
		RechargeApi api = new RechargeApi();
		for (String line : Files.readAllLines(accountsFile)) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 4 && !f[0].startsWith("#")) {
				Account a = new Account();
				a.password = f[1];
				a.mobile = f[2];
				a.balance = new BigDecimal(f[3]);
				api.accounts.put(f[0], a);
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/apis/apireqnew.aspx", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			byte[] body = api.answer(query).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	synchronized String answer(Map<String, String> query) {
		Account a = accounts.get(query.get("uid"));
		if (a == null || !a.password.equals(query.get("pass"))) {
			return "Invalid User";
		}
		String[] w = query.getOrDefault("msg", "").trim().split("\\s+");
		if (w.length == 1 && w[0].equals("BAL")) {
			return a.balance.toPlainString();
		}
		if (w.length == 1 && w[0].startsWith("cr")) {
			StringBuilder list = new StringBuilder("Recharges");
			for (String[] r : recharges) {
				if (r[0].equals(w[0].substring(2))) {
					list.append(',').append(String.join(" ", r));
				}
			}
			return list.length() == "Recharges".length() ? "Not Found" : list.toString();
		}
		if (w.length != 3) {
			return "Invalid Request";
		}
		BigDecimal amount;
		try {
			amount = new BigDecimal(w[2]);
		} catch (NumberFormatException e) {
			return "Invalid Amount";
		}
		if (amount.signum() <= 0) {
			return "Invalid Amount";
		}
		boolean paid = amount.compareTo(a.balance) <= 0;
		if (paid) {
			a.balance = a.balance.subtract(amount);
		}
		if (w[0].equals("PAY")) {
			Account to = accounts.get(w[1]);
			if (paid && to != null) {
				to.balance = to.balance.add(amount);
			}
			return (paid ? "Paid " + w[2] + " to " + w[1] : "Insufficient Balance") + ". Balance: " + a.balance.toPlainString();
		}
		Date now = new Date();
		String id = "TXN" + (1001 + recharges.size()) + "#";
		recharges.add(new String[] {w[1], w[2], paid ? "S" : "F", id, new SimpleDateFormat("dd-MM-yyyy").format(now),
				new SimpleDateFormat("HH:mm:ss").format(now), w[0]});
		return (paid ? "Recharge Success " : "Recharge Failed, Insufficient Balance ") + w[0] + " " + w[1] + " " + w[2]
				+ " Txn " + id + " Balance: " + a.balance.toPlainString();
	}
}
