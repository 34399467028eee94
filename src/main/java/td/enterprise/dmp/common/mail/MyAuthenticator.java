/*
 * Hands JavaMail the user name and password given at construction whenever a mail session asks for
 * authentication, building a new credential each time.
 */
package td.enterprise.dmp.common.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class MyAuthenticator extends Authenticator{
	
	private String strUser;
	private String strPwd;

	public MyAuthenticator(String user, String password){
    	this.strUser = user;
    	this.strPwd = password;
	}


	protected PasswordAuthentication getPasswordAuthentication(){
		return new PasswordAuthentication(strUser, strPwd);
	}
}
