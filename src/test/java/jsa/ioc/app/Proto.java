/*
 * Prototype-scoped service: every lookup builds a new one, autowired with Svc.
 */
package jsa.ioc.app;

import jsa.ioc.annotation.Autowired;
import jsa.ioc.annotation.Scope;
import jsa.ioc.annotation.Service;

@Service
@Scope(Scope.Prototype)
public class Proto {
	@Autowired
	public Svc svc;
}
