package com.dornelio.cricket.keyboard.theme;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Serves the tests' JSON on loopback at AppHelper's three URLs while each test runs; a path with
 * no body answers 404.
 */
class LoopbackCatalogue extends ExternalResource
{
	final Map<String, String> bodies = new ConcurrentHashMap<String, String>();
	final List<String> asked = new CopyOnWriteArrayList<String>();
	HttpServer server;

	@Override
	protected void before() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			asked.add(path);
			String body = bodies.get(path);
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		AppHelper.home_top_left_url = url("/left");
		AppHelper.home_top_right_url = url("/right");
		AppHelper.all_theme_list_url = url("/themes");
	}

	@Override
	protected void after()
	{
		server.stop(0);
	}

	String url(String path)
	{
		return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + path;
	}

	/** {"data":[...]} with one entry for each package name given. */
	String data(String... packages)
	{
		StringBuilder entries = new StringBuilder();
		for(String pakage : packages)
		{
			entries.append(entries.length() > 0 ? "," : "").append("{\"app_name\":\"App " + pakage + "\",\"package_name\":\"" + pakage + "\",\"app_icon\":\"" + url("/icon.png") + "\"}");
		}
		return "{\"data\":[" + entries + "]}";
	}

	/** Waits for a task's background work, then runs the messages it sent to the main thread. */
	static void finish(android.os.AsyncTask<?, ?, ?> task) throws Exception
	{
		task.get(10, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}
}
