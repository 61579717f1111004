/*
 * Builds a client object whose type is chosen by the kind fixed at construction. h handles kinds
 * 0, 1, 5, 6 and 7, i handles kinds 2, 3 and 4, and every other kind falls through to the
 * superclass's method. Each case first casts options to the type its kind expects, so a non-null
 * options of another type throws ClassCastException, even in cases that then ignore it.
 */
package app.auth;

import S2.m_2;

import S5.d_2;

import U2.e_2;

import W2.g_2;
import W2.h_2;

import Y2.j;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import l3.l_2;
import l3.n_2;

import o3.Y_2;

public final class ClientFactory extends S3.c_2 {
   public final int kind;

   public ClientFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public W2.c_2 h(Context context, Looper looper, d_2 settings, Object options, g_2 connectionCallbacks, h_2 failureListener) {
      switch(this.kind) {
      case 0:
         AuthOptions authOptions = (AuthOptions)options;
         return new l_2(context, looper, settings, authOptions, connectionCallbacks, failureListener);
      case 1:
         GoogleSignInOptions signInOptions = (GoogleSignInOptions)options;
         return new e_2(context, looper, settings, signInOptions, connectionCallbacks, failureListener);
      case 5:
         // The cast only checks the type; the client receives the fixed value 148 and no options.
         W2.a_2 noOptions = (W2.a_2)options;
         return new Y_2(context, looper, 148, settings, connectionCallbacks, failureListener);
      case 6:
         q3.a_2 signInApiOptions = (q3.a_2)options;
         // getClass throws NullPointerException at once for null settings, before r and l are
         // read.
         settings.getClass();
         Integer sessionId = (Integer)settings.r;
         Bundle bundle = new Bundle();
         Account account = (Account)settings.l;
         bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", account);
         // The session id is optional; when it is null, the bundle gets no sessionId key at all
         // rather than a default value.
         if (sessionId != null) {
            bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
         }

         // The remaining sign-in flags are fixed: no offline access, no id token, prompt mode on,
         // no forced refresh code, no token-refresh wait, and null server client id, hosted domain
         // and log session id.
         bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
         bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
         bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
         bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
         bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
         bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
         bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
         bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
         return new r3.a_2(context, looper, settings, bundle, connectionCallbacks, failureListener);
      case 7:
         // no client is built for this kind
         if (options != null) {
            throw new ClassCastException();
         }
         throw null;
      default:
         return super.h(context, looper, settings, options, connectionCallbacks, failureListener);
      }
   }

   @Override
   public W2.c_2 i(Context context, Looper looper, d_2 settings, Object options, g_2 connectionCallbacks, h_2 failureListener) {
      switch(this.kind) {
      case 2:
         j serviceOptions = (j)options;
         return new a3.c_2(context, looper, settings, serviceOptions, connectionCallbacks, failureListener);
      case 3:
         m_2 firstOptions = (m_2)options;
         // options is cast to m_2 only for the type check and is not passed to the client.
         return new n_2(context, looper, settings, connectionCallbacks, failureListener);
      case 4:
         S2.n_2 secondOptions = (S2.n_2)options;
         // As in kind 3, the cast options are not handed to the client.
         return new l3.h_2(context, looper, settings, connectionCallbacks, failureListener);
      default:
         return super.i(context, looper, settings, options, connectionCallbacks, failureListener);
      }
   }
}
