/*
 * Calls the captured launcher with an input that depends on $r8$classId: a media request for 0, a
 * PDF type list for 1, a zip type list for 3, and a dated .pdf file name for 2 and any other
 * value. Each branch first resets the shared state, through StateActions.dismiss in 0 and 1 and by
 * setting it to false in the rest. Only then does it call the launcher.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import app.session.PersianDate;
import app.ui.support.CompositionUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerLauncher implements Function0 {
   public final int $r8$classId;
   /**
    * The one launcher receives a request object, a String array or a String depending on the
    * variant. It must therefore accept the input that its classId sends.
    */
   public final d.i_2 $launcher;
   public final MutableState $error$delegate;

   public FilePickerLauncher(d.i_2 launcher, MutableState isLoading, int classId) {
      $r8$classId = classId;
      $launcher = launcher;
      $error$delegate = isLoading;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            Unit unit = Unit.INSTANCE;
            StateActions.dismiss(this.$error$delegate);
            g.d_2 mediaType = g.d_2.a;
            f.i_2 mediaRequest = new f.i_2();
            mediaRequest.a = mediaType;
            this.$launcher.a(mediaRequest);
            return unit;
         case 1:
            Unit unit2 = Unit.INSTANCE;
            StateActions.dismiss(this.$error$delegate);
            String[] pdfTypes = {"application/pdf"};
            this.$launcher.a(pdfTypes);
            return unit2;
         case 2:
            Unit unit3 = Unit.INSTANCE;
            this.$error$delegate.setValue(false);
            PersianDate.Companion.getClass();
            // The name joins a fixed prefix, the result of C6.s_2.V on today's short Persian date
            // with space and underscore arguments, and .pdf. The default branch builds the same
            // shape with a different prefix.
            String pdfFileName = CompositionUtilKt.joinParts("\u0646\u06a9\u0627\u062a_", C6.s_2.V(PersianDate.Companion.today().formatShort(), " ", "_"), ".pdf");
            this.$launcher.a(pdfFileName);
            return unit3;
         case 3:
            Unit unit4 = Unit.INSTANCE;
            this.$error$delegate.setValue(false);
            String[] zipTypes = {"application/zip", "application/octet-stream"};
            this.$launcher.a(zipTypes);
            return unit4;
         default:
            Unit unit5 = Unit.INSTANCE;
            this.$error$delegate.setValue(false);
            PersianDate.Companion.getClass();
            String reportFileName = CompositionUtilKt.joinParts("\u06af\u0632\u0627\u0631\u0634_", C6.s_2.V(PersianDate.Companion.today().formatShort(), " ", "_"), ".pdf");
            this.$launcher.a(reportFileName);
            return unit5;
      }
   }
}
