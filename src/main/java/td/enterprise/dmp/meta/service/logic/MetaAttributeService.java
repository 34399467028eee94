/*
 * Registered as the metaAttributeService bean but declares no members.
 */
package td.enterprise.dmp.meta.service.logic;

import org.springframework.stereotype.Service;

@Service("metaAttributeService")
public class MetaAttributeService {
}
