/*
 * Singleton service that autowires Ctl, which autowires it back, and stores the context handed
 * over through ApplicationContextAware.
 */
package jsa.ioc.app;

import jsa.ioc.annotation.Autowired;
import jsa.ioc.annotation.Service;
import jsa.ioc.context.ApplicationContext;
import jsa.ioc.context.ApplicationContextAware;

@Service
public class Svc implements ApplicationContextAware {
	@Autowired
	public Ctl ctl;
	public ApplicationContext context;

	public void setApplicationContext(ApplicationContext c) {
		context = c;
	}
}
