/*
 * Checks SimpleTenantService lookups: tenant to set name, set or tenant plus application to URL,
 * set to tenant arrays, and user to tenant id, with unknown keys giving null.
 */
package td.enterprise.dmp.tenant.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

/**
 * 基于 dmp.properties 中的 set 配置
 */
public class SimpleTenantServiceTest {

	/**
	 * JUnit builds a new test instance, and so a new service, for each test method.
	 */
	private SimpleTenantService service = new SimpleTenantService();

	@Test
	public void setsTenantsAndApplications() throws Exception {
		assertEquals("SET1", service.getSetName("t2"));
		assertEquals("SET2", service.getSetName("t3"));
		assertNull(service.getSetName("unknown"));

		assertEquals("http://localhost:8080/dmp-web", service.getSetAppInfoBySet("SET1", "dmp-web").getUrl());
		assertNull(service.getSetAppInfoBySet("SET1", "other"));
		// Tenant t3 resolves through SET2, so its URL differs in port from SET1's.
		assertEquals("http://localhost:8081/dmp-web", service.getSetAppInfoByTenant("t3", "dmp-web").getUrl());
		assertNull(service.getSetAppInfoByTenant("unknown", "dmp-web"));

		Map<String, String[]> tenants = service.getSetTenants();
		// assertArrayEquals compares by position, so t1 must come before t2.
		assertArrayEquals(new String[] { "t1", "t2" }, tenants.get("SET1"));
		assertArrayEquals(new String[] { "t3" }, service.getSetTenants("SET2"));
		assertNull(service.getSetTenants("SET9"));

		assertEquals("t1", service.getTenantId("dmpadmin"));
		assertNull(service.getTenantId("nobody"));
	}
}
