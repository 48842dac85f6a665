/*
 * Test controller, autowired with Svc, that records each mapped command call in a static list.
 */
package jsa.ioc.app;

import java.util.ArrayList;
import java.util.List;

import jsa.ioc.annotation.Autowired;
import jsa.ioc.annotation.Controller;
import jsa.ioc.annotation.RequestMapping;

@Controller("ctl")
public class Ctl {
	public static final List<Object> calls = new ArrayList<>();
	@Autowired
	public Svc svc;

	@RequestMapping("command")
	public void command(String a, int b) {
		calls.add(a + b);
	}

	@RequestMapping("ping")
	public void ping() {
		calls.add("ping");
	}
}
