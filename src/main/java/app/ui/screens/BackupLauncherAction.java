package app.ui.screens;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One launcher field serves four kinds of launch. switchIndex decides the type of argument it
 * receives, so the launcher supplied must accept that type.
 */
public final class BackupLauncherAction implements Function0 {
    public final d.i_2 startRestoreLauncher;
    public final int switchIndex;

    public BackupLauncherAction(d.i_2 startRestoreLauncher, int switchIndex) {
        this.switchIndex = switchIndex;
        this.startRestoreLauncher = startRestoreLauncher;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                // A MIME filter restricted to images.
                startRestoreLauncher.a("image/*");
                return Unit.INSTANCE;
            case 1: {
                g.d_2 imageOnly = g.d_2.a;
                f.i_2 request = new f.i_2();
                request.a = imageOnly;
                startRestoreLauncher.a(request);
                return Unit.INSTANCE;
            }
            case 2: {
                // The name includes the current epoch milliseconds, so successive backups get
                // different names.
                String str = "smart_planner_backup_" + System.currentTimeMillis() + ".zip";
                startRestoreLauncher.a(str);
                return Unit.INSTANCE;
            }
            default: {
                // This branch builds the create-document intent directly: openable, zip type, a
                // suggested title and an initial location given as a content URI.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                intent.putExtra("android.intent.extra.TITLE", "smart_planner_backup_" + System.currentTimeMillis() + ".zip");
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.google.android.apps.docs.storage"));
                startRestoreLauncher.a(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
