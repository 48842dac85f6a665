/*
 * Builds contexts over the test packages and checks bean lookup, scopes, circular autowiring,
 * entity mapping and command dispatch through JsaExecutors.
 */
package jsa.ioc.context;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import jsa.executor.JsaExecutors;
import jsa.ioc.app.Ctl;
import jsa.ioc.app.Ent;
import jsa.ioc.app.Proto;
import jsa.ioc.app.Svc;
import jsa.ioc.entity.EntityMaps;

class ClassPathApplicationContextTest {

	@Test
	void beansAndCommands() throws Exception {
		ApplicationContext ctx = new ClassPathApplicationContext("jsa.ioc.app");
		// With no name on @Service, the bean is named after its simple class name, Svc.
		Svc svc = (Svc) ctx.getBean("Svc");
		Ctl ctl = ctx.getBean(Ctl.class);
		assertSame(svc, ctx.getBean(Svc.class));
		assertSame(ctl, ctx.getBean("ctl", Ctl.class));
		// A name whose bean has another type gives null.
		assertNull(ctx.getBean("ctl", Svc.class));
		assertSame(ctl, svc.ctl);
		assertSame(svc, ctl.svc);
		assertSame(ctx, svc.context);
		Proto p = ctx.getBean(Proto.class);
		// Each prototype lookup is new, yet its Svc is the shared singleton.
		assertNotSame(p, ctx.getBean("Proto"));
		assertSame(svc, p.svc);
		assertTrue(ctx.isSingleton("ctl") && !ctx.isPrototype("ctl"));
		assertTrue(ctx.isPrototype("Proto") && !ctx.isSingleton("Proto"));
		assertTrue(ctx.containsBean("Proto"));
		assertFalse(ctx.containsBean("none"));
		assertEquals(Ctl.class, ctx.getType("ctl"));
		assertEquals("ents", EntityMaps.getEntity(Ent.class).getTableName());
		assertEquals(Set.of("id", "name"), EntityMaps.getEntity(Ent.class).getFieldMap().keySet());
		// Runs the method mapped to "command" with these arguments, which records "a" + 1 as "a1".
		JsaExecutors.execute("command", "a", 1);
		JsaExecutors.execute("ping");
		assertEquals(List.of("a1", "ping"), Ctl.calls);
	}

	@Test
	void secondMappingOfACommandIsRefused() {
		new ClassPathApplicationContext("jsa.ioc.app");
		// The dup package alone maps "command" only once. It is refused because the context built
		// just before already registered that command, so mappings are shared across contexts.
		assertThrows(IllegalArgumentException.class, () -> new ClassPathApplicationContext("jsa.ioc.dup"));
	}
}
