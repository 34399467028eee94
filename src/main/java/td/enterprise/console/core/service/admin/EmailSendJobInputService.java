/*
 * Declares a Spring service bean that has no fields or methods.
 */
package td.enterprise.console.core.service.admin;

import org.springframework.stereotype.Service;

@Service
public class EmailSendJobInputService {
}
