/*
 * Declares the context contract, which mirrors the bean factory interface except that setBean
 * takes a Class rather than a class name.
 */
package jsa.ioc.context;

public interface ApplicationContext{
	
	// 设置对象
	public void setBean(String beanName, Class beanClass);

	// 获取对象
	public Object getBean(String name);

	// 根据类型获取
	public <T> T getBean(Class<T> requiredType);

	// 根据名称和类型获取
	public <T> T getBean(String name, Class<T> requiredType);

	// 是否存在对象
	public boolean containsBean(String name);

	// 是否单例
	public boolean isSingleton(String name);

	// 是否Prototype
	public boolean isPrototype(String name);

	// 是否为相同类型
	public boolean isTypeMatch(String name, Class typeToMatch);

	// 获取类型
	public Class<?> getType(String name);
}
