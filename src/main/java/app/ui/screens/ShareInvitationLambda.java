/*
 * Each invoke builds one message and one subject from the room, wraps an ACTION_SEND intent in a
 * chooser and starts it from the captured context. classId 0 always appends the invite code, 1
 * never reads it, and every other value decides by whether the code is blank. Only the message
 * text differs between branches: the type, subject prefix and chooser title are the same in all
 * three.
 */
package app.ui.screens;

import android.content.Context;
import android.content.Intent;
import app.study.model.MyRoom;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Builds and shares a room invitation through ACTION_SEND as plain text. classId picks the
 * message form.
 */
public final class ShareInvitationLambda implements Function0 {
   /**
    * 0 and 1 fix the message form, and any other int, not just 2, takes the blank-check path.
    */
   public final int classId;
   public final MyRoom room;
   public final Context context;

   /**
    * The room is read on each invoke rather than in the constructor, so the name and code used are
    * whatever the object returns at click time.
    */
   public ShareInvitationLambda(MyRoom room, Context context, int classId) {
      this.classId = classId;
      this.room = room;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      switch (classId) {
         case 0:
            Unit unit = Unit.INSTANCE;
            // The invite code is always included here, even when it is empty.
            String message = "\u0628\u0647 \u0631\u0648\u0645 \u00ab" + room.getRoomName() + "\u00bb \u062f\u0631 \u062f\u0641\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0628\u067e\u06cc\u0648\u0646\u062f!\n\u06a9\u062f \u0639\u0636\u0648\u06cc\u062a: " + room.getInviteCode();
            Intent shareInvitation1 = new Intent(Intent.ACTION_SEND);
            // With text/plain and EXTRA_TEXT, any app that accepts plain text can be offered in
            // the chooser.
            shareInvitation1.setType("text/plain");
            shareInvitation1.putExtra(Intent.EXTRA_TEXT, message);
            // The subject is a fixed prefix plus the room name, and getRoomName is called a second
            // time to build it.
            shareInvitation1.putExtra(Intent.EXTRA_SUBJECT, "\u062f\u0639\u0648\u062a \u0628\u0647 \u0631\u0648\u0645 " + room.getRoomName());
            // createChooser shows the picker every time, even if the user has set a default app
            // for this kind of intent.
            context.startActivity(Intent.createChooser(shareInvitation1, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062f\u0639\u0648\u062a\u200c\u0646\u0627\u0645\u0647"));
            return unit;
         case 1:
            Unit unit2 = Unit.INSTANCE;
            // This text uses only the room name, and getInviteCode is never called in this branch.
            String message2 = "\u0628\u0647 \u0631\u0648\u0645 \u00ab" + room.getRoomName() + "\u00bb \u062f\u0631 \u062f\u0641\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0628\u067e\u06cc\u0648\u0646\u062f!\n\u0627\u06cc\u0646 \u0631\u0648\u0645 \u0639\u0645\u0648\u0645\u06cc \u0627\u0633\u062a\u061b \u06a9\u0627\u0641\u06cc \u0627\u0633\u062a \u0627\u0632 \u0628\u062e\u0634 \u00ab\u0631\u0648\u0645\u200c\u0647\u0627\u00bb \u0622\u0646 \u0631\u0627 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f.";
            Intent shareInvitation2 = new Intent(Intent.ACTION_SEND);
            shareInvitation2.setType("text/plain");
            shareInvitation2.putExtra(Intent.EXTRA_TEXT, message2);
            shareInvitation2.putExtra(Intent.EXTRA_SUBJECT, "\u062f\u0639\u0648\u062a \u0628\u0647 \u0631\u0648\u0645 " + room.getRoomName());
            context.startActivity(Intent.createChooser(shareInvitation2, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062f\u0639\u0648\u062a\u200c\u0646\u0627\u0645\u0647"));
            return unit2;
         default:
            Unit unit3 = Unit.INSTANCE;
            // The name and code are each read once here and reused in both the message and the
            // subject.
            String roomName = room.getRoomName();
            List themeColors = RoomScreensKtKt.getThemeColors();
            String inviteCode = room.getInviteCode();
            String message3;
            // When kotlin.text.StringsKt.isBlank(inviteCode) is false, the code is appended as in case 0. Otherwise
            // the text matches case 1.
            if (!kotlin.text.StringsKt.isBlank(inviteCode)) {
               // For a code such as "AB12" the message ends with it, while a code made only of
               // spaces counts as blank and falls to the else branch.
               message3 = "\u0628\u0647 \u0631\u0648\u0645 \u00ab" + roomName + "\u00bb \u062f\u0631 \u062f\u0641\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0628\u067e\u06cc\u0648\u0646\u062f!\n\u06a9\u062f \u0639\u0636\u0648\u06cc\u062a: " + inviteCode;
            } else {
               message3 = "\u0628\u0647 \u0631\u0648\u0645 \u00ab" + roomName + "\u00bb \u062f\u0631 \u062f\u0641\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc \u0647\u0648\u0634\u0645\u0646\u062f \u0628\u067e\u06cc\u0648\u0646\u062f!\n\u0627\u06cc\u0646 \u0631\u0648\u0645 \u0639\u0645\u0648\u0645\u06cc \u0627\u0633\u062a\u061b \u06a9\u0627\u0641\u06cc \u0627\u0633\u062a \u0627\u0632 \u0628\u062e\u0634 \u00ab\u0631\u0648\u0645\u200c\u0647\u0627\u00bb \u0622\u0646 \u0631\u0627 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f.";
            }
            // From here on the steps match cases 0 and 1.
            Intent shareInvitation3 = new Intent(Intent.ACTION_SEND);
            shareInvitation3.setType("text/plain");
            shareInvitation3.putExtra(Intent.EXTRA_TEXT, message3);
            shareInvitation3.putExtra(Intent.EXTRA_SUBJECT, "\u062f\u0639\u0648\u062a \u0628\u0647 \u0631\u0648\u0645 " + roomName);
            context.startActivity(Intent.createChooser(shareInvitation3, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u062f\u0639\u0648\u062a\u200c\u0646\u0627\u0645\u0647"));
            return unit3;
      }
   }
}
