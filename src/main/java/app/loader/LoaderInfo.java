/*
 * Binds itself to one d_2 observer as that observer's single listener and drives it from lifecycle
 * callbacks. e sets the observer's c flag, clears e and d, drains j's permits, runs a(), installs
 * a new h task and calls b(); f only clears c. When a value is set, a pending observer, if any, is
 * reset once. reattach hands the remembered listener back to the remembered owner, and removing a
 * listener forgets both.
 */
package app.loader;

import G4.K_2;

import U2.d_2;

import android.os.Bundle;

import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.t_2;

public final class LoaderInfo extends B_2 {
   public t_2 loader;
   public K_2 listener;
   public final int loaderId;
   public final Bundle args;
   public final d_2 observer;
   public d_2 pendingObserver;

   public LoaderInfo(d_2 observer) {
      // This constructor always uses id 0 and null args.
      this.loaderId = 0;
      this.args = null;
      this.observer = observer;
      this.pendingObserver = null;
      // An observer can carry only one LoaderInfo; a second registration throws, otherwise this
      // claims observer.b and sets observer.a to 0.
      if (observer.b != null) {
         throw new IllegalStateException("There is already a listener registered");
      } else {
         observer.b = this;
         observer.a = 0;
      }
   }

   @Override
   public final void e() {
      d_2 current = this.observer;
      current.c = true;
      current.e = false;
      current.d = false;
      current.j.drainPermits();
      current.a();
      current.h = new S1.a_2(current);
      current.b();
   }

   @Override
   public final void f() {
      this.observer.c = false;
   }

   @Override
   public final void h(C_2 removed) {
      super.h(removed);
      // Clearing both fields makes reattach a no-op until a new owner and listener are stored.
      this.loader = null;
      this.listener = null;
   }

   @Override
   public final void i(Object value) {
      super.i(value);
      d_2 pending = this.pendingObserver;
      // The pending observer gets its flags reset and is then dropped, so later values leave it
      // alone.
      if (pending != null) {
         pending.e = true;
         pending.c = false;
         pending.d = false;
         pending.f = false;
         this.pendingObserver = null;
      }

   }

   public final void reattach() {
      t_2 owner = this.loader;
      K_2 currentListener = this.listener;
      // Nothing happens unless both an owner and a listener are remembered.
      if (owner != null && currentListener != null) {
         super.h(currentListener);
         this.d(owner, currentListener);
      }

   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(64);
      builder.append("LoaderInfo{");
      // Example output: LoaderInfo{1b6d3586 #0 : followed by what S3.c_2.j appends for the
      // observer, ending with }}.
      builder.append(Integer.toHexString(System.identityHashCode(this)));
      builder.append(" #");
      builder.append(this.loaderId);
      builder.append(" : ");
      S3.c_2.j(this.observer, builder);
      builder.append("}}");
      return builder.toString();
   }
}
