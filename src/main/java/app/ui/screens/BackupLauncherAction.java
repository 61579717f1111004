package app.ui.screens;

import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackupLauncherAction implements Function0<Unit> {
    /**
     * Must be registered with a contract whose input type matches the branch used: a String for
     * indexes 0 and 2, a PickVisualMediaRequest for index 1, and an Intent for any other index.
     */
    public final ActivityResultLauncher startRestoreLauncher;
    public final int switchIndex;

    public BackupLauncherAction(ActivityResultLauncher startRestoreLauncher, int switchIndex) {
        this.switchIndex = switchIndex;
        this.startRestoreLauncher = startRestoreLauncher;
    }

    @Override
    public final Unit invoke() {
        switch (this.switchIndex) {
            case 0:
                startRestoreLauncher.launch("image/*");
                return Unit.INSTANCE;
            case 1: {
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                startRestoreLauncher.launch(request);
                return Unit.INSTANCE;
            }
            case 2: {
                // The name is a fixed prefix, then System.currentTimeMillis(), then .zip, so two
                // calls in the same millisecond produce the same name.
                startRestoreLauncher.launch("smart_planner_backup_" + System.currentTimeMillis() + ".zip");
                return Unit.INSTANCE;
            }
            default: {
                // Every index other than 0, 1 and 2 ends here. The intent asks for an openable
                // application/zip document, with the same timestamped title and an initial
                // location URI extra.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("application/zip");
                intent.putExtra("android.intent.extra.TITLE", "smart_planner_backup_" + System.currentTimeMillis() + ".zip");
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.google.android.apps.docs.storage"));
                startRestoreLauncher.launch(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
