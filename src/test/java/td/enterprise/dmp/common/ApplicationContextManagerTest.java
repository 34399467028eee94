/*
 * Starts the full context through BaseTest and checks that the static
 * ApplicationContextManager.getBean lookup returns dicService as a DicService.
 */
package td.enterprise.dmp.common;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import td.enterprise.console.core.service.admin.DicService;
import td.enterprise.dmp.BaseTest;

public class ApplicationContextManagerTest extends BaseTest {

	@Test
	public void contextStartsAndHandsOutBeans() {
		assertTrue(ApplicationContextManager.getBean("dicService") instanceof DicService);
	}
}
