// Stand-in for the channel's welfare server (not rebuilt): a plain HTTP server on this machine
// that answers every request with the data that the run gives it.
package com.garnorio.ccpay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WelfareServer
{

	private final HttpServer server;

	// Starts on a free loopback port.
	public WelfareServer(String data) throws IOException
	{
		final byte[] body = data.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/welfare";
	}

	public void stop()
	{
		server.stop(0);
	}
}
