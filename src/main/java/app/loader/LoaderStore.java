/*
 * Tears down every LoaderInfo when the store is cleared, then empties the container. Each entry's
 * observer runs a() and has d set, the entry's listener is detached, and the observer is unbound
 * only after it is checked to still point back to that same entry. Its e flag is then set and c, d
 * and f are cleared.
 */
package app.loader;

import D2.i_2;

import G4.K_2;

import J1.F_2;

import U2.d_2;

import androidx.lifecycle.b0_2;

import p.I_2;

public final class LoaderStore extends b0_2 {
   public static final F_2 FACTORY = new F_2(1);
   public boolean cleared = false;
   public final I_2 loaders = new I_2();

   @Override
   public final void onCleared() {
      I_2 all = this.loaders;
      int count = all.g();

      for(int index = 0; index < count; ++index) {
         LoaderInfo info = (LoaderInfo)all.h(index);
         d_2 observer = info.observer;
         observer.a();
         observer.d = true;
         K_2 listener = info.listener;
         if (listener != null) {
            info.h(listener);
            if (listener.m) {
               ((i_2)listener.n).getClass();
            }
         }

         // An observer with no registration, or one pointing to another LoaderInfo, throws and
         // stops clearing, leaving later entries untouched.
         LoaderInfo registered = observer.b;
         if (registered == null) {
            throw new IllegalStateException("No listener register");
         }

         if (registered != info) {
            throw new IllegalArgumentException("Attempting to unregister the wrong listener");
         }

         observer.b = null;
         if (listener != null) {
            boolean delivered = listener.m;
         }

         observer.e = true;
         observer.c = false;
         observer.d = false;
         observer.f = false;
      }

      // Nulls each stored value so the container drops its references, then sets the size to 0.
      int size = all.o;
      Object[] values = all.n;

      for(int index = 0; index < size; ++index) {
         values[index] = null;
      }

      all.o = 0;
      all.l = false;
   }
}
