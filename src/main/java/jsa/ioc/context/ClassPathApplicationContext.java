/*
 * Builds an annotation-driven bean container from the classpath. The constructor scans each base
 * package in directories and jars, registers concrete @Model, @Service and @Controller classes as
 * bean definitions and @Entity classes as tables, and then creates each singleton that is not yet
 * in BeanFactory. Only after every singleton exists does it inject @Autowired fields and make the
 * ApplicationContextAware callbacks, so beans can refer to each other whatever order they were
 * created in. The registered set and the context reference are static, so they are shared by all
 * instances, and a class registered by one context is skipped by later scans.
 */
package jsa.ioc.context;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import jsa.ioc.annotation.Autowired;
import jsa.ioc.annotation.Controller;
import jsa.ioc.annotation.Entity;
import jsa.ioc.annotation.Model;
import jsa.ioc.annotation.Scope;
import jsa.ioc.annotation.Service;
import jsa.ioc.bean.definition.BeanDefinition;
import jsa.ioc.bean.definition.BeanDefinitionList;
import jsa.ioc.bean.factory.BeanFactory;
import jsa.ioc.entity.EntityMaps;
import jsa.ioc.entity.Table;
import jsa.ioc.utils.BeanUtils;

public class ClassPathApplicationContext implements ApplicationContext {
	/**
	 * Points at the most recently constructed context; it is null until one is built.
	 */
	private static ApplicationContext applicationContext;
	// 已注册的类，再次扫描时跳过
	private static final Set<Class<?>> registered = new LinkedHashSet<Class<?>>();

	public ClassPathApplicationContext(String... basePackages) {
		// Assigned before scanning, so getApplicationContext already returns this context while
		// its beans are being built.
		applicationContext = this;
		// The LinkedHashSet keeps discovery order and drops a class found again under an
		// overlapping base package.
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		for (String basePackage : basePackages) {
			scan(basePackage, classes);
		}
		for (Class<?> c : classes) {
			// register skips any class that an earlier context already saw, so each class adds its
			// definition only once for the life of the static set.
			register(c);
		}
		// 创建单例
		for (BeanDefinition bd : BeanDefinitionList.getBeanDefinitions()) {
			// Only singletons are created eagerly. The containsKey check keeps an instance already
			// in BeanFactory, for example one put there by an earlier context or by setBean,
			// instead of replacing it.
			if (isSingleton(bd.getId()) && !BeanFactory.containsKey(bd.getId())) {
				BeanFactory.put(bd.getId(), BeanUtils.instanceClass(bd.getClassName()));
			}
		}
		// This second pass runs after all singletons exist, so an @Autowired field whose singleton
		// is defined later in the list still finds it. Beans already stored before this context
		// was built are wired again here.
		for (BeanDefinition bd : BeanDefinitionList.getBeanDefinitions()) {
			Object bean = BeanFactory.getBeanMap().get(bd.getId());
			// Definitions with no stored instance, which are the non-singletons skipped above, are
			// passed over here.
			if (bean != null) {
				setProperties(bean);
				setContext(bean);
			}
		}
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	private static synchronized void register(Class<?> c) {
		if (!registered.add(c)) {
			return;
		}
		if ((c.isAnnotationPresent(Model.class) || c.isAnnotationPresent(Service.class)
				|| c.isAnnotationPresent(Controller.class)) && !c.isInterface()
				&& !Modifier.isAbstract(c.getModifiers())) {
			BeanDefinitionList.addBeanDefinitionAndSetProperty(c);
		}
		if (c.isAnnotationPresent(Entity.class)) {
			EntityMaps.put(c, new Table(c));
		}
	}

	// 在类路径（目录和jar）中查找包下的类
	private void scan(String basePackage, Set<Class<?>> classes) {
		// Turns the package into a resource path, e.g. jsa.ioc becomes jsa/ioc.
		String path = basePackage.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			// One package can appear in several classpath entries, so every matching URL is
			// scanned. URLs with protocols other than file and jar are ignored.
			Enumeration<URL> urls = loader.getResources(path);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("file".equals(url.getProtocol())) {
					scanDirectory(new File(url.toURI()), basePackage, loader, classes);
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection conn = (JarURLConnection) url.openConnection();
					// Caching is turned off so that closing the JarFile in try-with-resources does
					// not close a cached copy shared with other users of the URL.
					conn.setUseCaches(false);
					try (JarFile jar = conn.getJarFile()) {
						Enumeration<JarEntry> entries = jar.entries();
						while (entries.hasMoreElements()) {
							String name = entries.nextElement().getName();
							// The trailing slash stops jsa/io from matching entries of jsa/ioc.
							// Entries in subpackages match as well, so jars are scanned
							// recursively, the same as directories.
							if (name.startsWith(path.isEmpty() ? "" : path + "/") && name.endsWith(".class")) {
								// Strips the 6-character .class suffix and turns slashes into
								// dots, e.g. jsa/ioc/Foo$Bar.class becomes jsa.ioc.Foo$Bar, a
								// binary name that Class.forName accepts.
								addClass(name.substring(0, name.length() - 6).replace('/', '.'), loader, classes);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any I/O, URI or cast failure aborts construction of the whole context.
			throw new RuntimeException(e);
		}
	}

	private void scanDirectory(File dir, String packageName, ClassLoader loader, Set<Class<?>> classes) {
		File[] files = dir.listFiles();
		// listFiles gives null when the path cannot be listed as a directory, and that branch is
		// then skipped silently.
		if (files == null) {
			return;
		}
		// Each subdirectory name extends the package, e.g. scanning jsa and then ioc yields
		// package jsa.ioc, whose Foo.class becomes jsa.ioc.Foo.
		String prefix = packageName.isEmpty() ? "" : packageName + ".";
		for (File f : files) {
			if (f.isDirectory()) {
				scanDirectory(f, prefix + f.getName(), loader, classes);
			} else if (f.getName().endsWith(".class")) {
				addClass(prefix + f.getName().substring(0, f.getName().length() - 6), loader, classes);
			}
		}
	}

	private void addClass(String className, ClassLoader loader, Set<Class<?>> classes) {
		if (className.contains("-")) {
			return; // package-info, module-info
		}
		try {
			// Passing false loads the class without running its static initializers; register only
			// needs to read its annotations.
			classes.add(Class.forName(className, false, loader));
		} catch (ClassNotFoundException | LinkageError e) {
			// 依赖缺失的类跳过
		}
	}

	// 按字段类型注入@Autowired字段
	private void setProperties(Object bean) {
		try {
			// Includes superclass fields, so @Autowired fields declared in a parent class are
			// injected too. When no bean matches the field type, null is assigned.
			for (Field f : BeanUtils.findDeclaredFields(bean.getClass())) {
				if (f.isAnnotationPresent(Autowired.class)) {
					f.setAccessible(true);
					// Resolves the dependency through getBean(Class), so a non-stored bean arrives
					// already wired by getBean(String).
					f.set(bean, getBean(f.getType()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private void setContext(Object bean) {
		if (bean instanceof ApplicationContextAware) {
			try {
				((ApplicationContextAware) bean).setApplicationContext(this);
			} catch (Exception e) {
				// Checked exceptions from the callback are rethrown unchecked; when this happens
				// during the constructor, context construction stops.
				throw new RuntimeException(e);
			}
		}
	}

	private Scope getScope(String name) {
		BeanDefinition bd = BeanDefinitionList.getBeanDefinitions(name);
		return bd == null ? null : bd.getClassName().getAnnotation(Scope.class);
	}

	@Override
	public void setBean(String beanName, Class beanClass) {
		// The definition is added first so that isSingleton can read the class's @Scope. A
		// singleton is then created, stored and wired at once, while a prototype is only defined.
		BeanDefinitionList.addBeanDefinition(new BeanDefinition(beanName, beanClass));
		if (isSingleton(beanName)) {
			Object bean = BeanUtils.instanceClass(beanClass);
			BeanFactory.put(beanName, bean);
			setProperties(bean);
			setContext(bean);
		}
	}

	@Override
	public Object getBean(String name) {
		Object bean = BeanFactory.getBean(name);
		// A bean that BeanFactory returns but does not hold is a fresh object, so only that case
		// is wired here. Stored singletons were wired during construction or in setBean.
		if (bean != null && !BeanFactory.containsKey(name)) {
			// 原型对象每次新建
			setProperties(bean);
			setContext(bean);
		}
		return bean;
	}

	@Override
	public <T> T getBean(Class<T> requiredType) {
		// 先按类的简单名找（同BeanFactory），再按定义的类型找（自定义名或接口）
		T bean = getBean(BeanUtils.getBeanName(requiredType.getName()), requiredType);
		if (bean == null) {
			for (BeanDefinition bd : BeanDefinitionList.getBeanDefinitions()) {
				if (requiredType.isAssignableFrom(bd.getClassName())) {
					return getBean(bd.getId(), requiredType);
				}
			}
		}
		return bean;
	}

	@Override
	public <T> T getBean(String name, Class<T> requiredType) {
		Object bean = getBean(name);
		// A bean of the wrong type gives null instead of a ClassCastException.
		return requiredType.isInstance(bean) ? requiredType.cast(bean) : null;
	}

	@Override
	public boolean containsBean(String name) {
		// True for stored beans and also for defined prototypes that have never been created.
		return BeanFactory.containsKey(name) || BeanDefinitionList.getBeanDefinitions(name) != null;
	}

	@Override
	public boolean isSingleton(String name) {
		// A name without a definition counts as singleton only if an instance was stored directly
		// in BeanFactory.
		if (BeanDefinitionList.getBeanDefinitions(name) == null) {
			return BeanFactory.containsKey(name);
		}
		Scope scope = getScope(name);
		return scope == null || Scope.Singleton.equals(scope.value());
	}

	@Override
	public boolean isPrototype(String name) {
		Scope scope = getScope(name);
		// Only an explicit @Scope prototype qualifies, so a name without a definition is never a
		// prototype.
		return scope != null && Scope.Prototype.equals(scope.value());
	}

	@Override
	public boolean isTypeMatch(String name, Class typeToMatch) {
		Class<?> type = getType(name);
		return type != null && typeToMatch.isAssignableFrom(type);
	}

	@Override
	public Class<?> getType(String name) {
		// Prefers the class declared in the definition, then the runtime class of a stored
		// instance, and otherwise gives null, which makes isTypeMatch false.
		BeanDefinition bd = BeanDefinitionList.getBeanDefinitions(name);
		if (bd != null) {
			return bd.getClassName();
		}
		Object bean = BeanFactory.getBeanMap().get(name);
		return bean == null ? null : bean.getClass();
	}
}
