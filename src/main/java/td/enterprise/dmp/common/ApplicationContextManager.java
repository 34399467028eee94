/*
 * Keeps the Spring ApplicationContext in a static field so code outside Spring can look up beans
 * by name. Spring sets the field when it creates this component. If getBean runs before that, it
 * builds its own context from applicationContext.xml.
 */
package td.enterprise.dmp.common;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 持有Spring上下文；尚无上下文时自行加载 applicationContext.xml
 */
@Component
public class ApplicationContextManager implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	/**
	 * Synchronized, so concurrent first calls build at most one fallback context.
	 */
	public static synchronized Object getBean(String name) {
		if (context == null) {
			context = new ClassPathXmlApplicationContext("applicationContext.xml");
		}
		return context.getBean(name);
	}
}
