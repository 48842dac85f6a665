/*
 * Controller whose method maps "command" a second time, to test refusal.
 */
package jsa.ioc.dup;

import jsa.ioc.annotation.Controller;
import jsa.ioc.annotation.RequestMapping;

@Controller
public class Dup {
	@RequestMapping("command")
	public void again() {
	}
}
