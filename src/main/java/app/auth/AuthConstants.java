/*
 * Builds one static API descriptor named Auth.GOOGLE_SIGN_IN_API from a kind-1 ClientFactory,
 * whose h builds clients from GoogleSignInOptions.
 */
package app.auth;

import B3.t_2;

import D.e_2;

public abstract class AuthConstants {
   public static final t_2 GOOGLE_SIGN_IN_API;

   static {
      e_2 clientKey = new e_2(21);
      ClientFactory factory = new ClientFactory(1);
      GOOGLE_SIGN_IN_API = new t_2("Auth.GOOGLE_SIGN_IN_API", factory, clientKey);
   }
}
