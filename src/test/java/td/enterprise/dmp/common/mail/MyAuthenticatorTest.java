/*
 * Checks that a JavaMail Session built with MyAuthenticator, when asked for SMTP authentication on
 * port 25, returns exactly the user name and password given to the authenticator's constructor.
 */
package td.enterprise.dmp.common.mail;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import javax.mail.PasswordAuthentication;
import javax.mail.Session;

import org.junit.Test;

public class MyAuthenticatorTest {

	@Test
	public void sessionGetsUserAndPassword() throws Exception {
		Session session = Session.getInstance(new Properties(), new MyAuthenticator("mailer", "secret"));
		PasswordAuthentication auth = session.requestPasswordAuthentication(null, 25, "smtp", "login", null);
		assertEquals("mailer", auth.getUserName());
		assertEquals("secret", auth.getPassword());
	}
}
