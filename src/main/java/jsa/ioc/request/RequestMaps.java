/*
 * Process-wide command lookup in a static concurrent map; putting a command again replaces its
 * request, and unknown commands give null.
 */
package jsa.ioc.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestMaps {
	// key为命令
	private static final Map<String, Request> requests = new ConcurrentHashMap<String, Request>();

	public static Request getRequest(String command) {
		return requests.get(command);
	}

	public static void put(String command, Request request) {
		requests.put(command, request);
	}
}
