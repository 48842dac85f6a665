/*
 * Logs at each level, with and without an exception, through jsa loggers that write on a
 * dispatcher. It captures slf4j-simple's output to check what arrives.
 */
package jsa.log;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import jsa.dispatcher.IDispatcher;
import jsa.dispatcher.actor.Actor;
import jsa.dispatcher.disruptor.Dispatcher;

class LoggerFactoryTest {

	static {
		// Set in a static block so that debug is on before any slf4j-simple logger is built.
		System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
	}

	// slf4j-simple writes to System.err, looked up on each call
	private static String logged(IDispatcher dispatcher, Logger logger) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			logger.info("info1");
			logger.info("info2", new RuntimeException("info"));
			logger.debug("debug1");
			logger.debug("debug2", new RuntimeException("debug"));
			logger.warn("warn1");
			logger.warn("warn2", new RuntimeException("warn"));
			logger.error("error1");
			logger.error("error2", new RuntimeException("error"));
			// The dispatcher is shut down while output is still captured; the checks expect every
			// queued entry to have been written by then.
			dispatcher.shutdown();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	@Test
	void eachLevelReachesSlf4jThroughTheDispatcher() {
		IDispatcher actor = new Actor(Executors.newSingleThreadExecutor());
		String out = logged(actor, LoggerFactory.getLogger(LoggerFactoryTest.class, actor));
		String n = System.lineSeparator();
		for (String level : new String[] { "info", "debug", "warn", "error" }) {
			String head = "] " + level.toUpperCase() + " jsa.log.LoggerFactoryTest - " + level;
			assertTrue(out.contains(head + "1" + n), out);
			assertTrue(out.contains(head + "2" + n + "java.lang.RuntimeException: " + level + n), out);
		}
		// The absence of the "[main]" thread name shows the entries were written on the executor's
		// thread, not the caller's.
		assertFalse(out.contains("[main]"), out);

		IDispatcher disruptor = new Dispatcher(2, 64);
		out = logged(disruptor, LoggerFactory.getLogger("named", disruptor));
		// Eight entries, two per level, carry the logger name "named".
		assertEquals(8, out.split("\\] [A-Z]+ named - ").length - 1, out);
		// A LogRunnable with nothing set fails with NullPointerException when run.
		assertThrows(NullPointerException.class, () -> new LogRunnable().run());
	}
}
