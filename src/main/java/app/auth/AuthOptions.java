/*
 * Immutable options value holding a refresh flag and an account name, both copied from a builder,
 * with equality and hashing over those fields.
 */
package app.auth;

import B3.t_2;

import W2.b_2;

import Y2.u_2;

import java.util.Arrays;

public final class AuthOptions implements b_2 {
   public static final AuthOptions DEFAULT;
   public final boolean forceRefresh;
   public final String accountName;

   static {
      t_2 builder = new t_2();
      builder.a = false;
      // DEFAULT sets builder.a to false before construction, because the constructor unboxes it
      // and a null there would throw NullPointerException.
      DEFAULT = new AuthOptions(builder);
   }

   public AuthOptions(t_2 builder) {
      this.forceRefresh = (Boolean)builder.a;
      this.accountName = (String)builder.b;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof AuthOptions)) {
         return false;
      } else {
         AuthOptions options = (AuthOptions)other;
         options.getClass();
         // Besides the first check, equality compares the refresh flag directly and the account
         // names through u_2.i.
         return u_2.i(null, null) && this.forceRefresh == options.forceRefresh && u_2.i(this.accountName, options.accountName);
      }
   }

   @Override
   public final int hashCode() {
      // The hash covers the same values that equals compares, so equal options hash alike;
      // Arrays.hashCode counts the null slot as 0.
      return Arrays.hashCode(new Object[]{null, this.forceRefresh, this.accountName});
   }
}
