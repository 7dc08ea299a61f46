/*
 * Gathers static file helpers that create directories, resolve and delete paths and write bytes,
 * alongside stateless callbacks for several interfaces. zzb resolves its directory through zzc,
 * which creates it through zza, while zzd recurses on itself. The callbacks start
 * EventDeactivationManager, silence logging, box a zznp value, draw one edge or check an argument.
 */
package androidx.lifecycle.viewmodel;

import android.text.TextUtils;

import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.zzdii;
import com.google.android.gms.internal.measurement.zznp;
import com.google.android.gms.measurement.internal.zzed;
import com.google.android.material.shape.ShapePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

public class R$id implements ILoggerFactory, FeatureManager.Callback, zzdii, zzed {
    // The one id lifecycle-viewmodel reads from its own R (ViewTreeViewModelStoreOwner).
    public static final int view_tree_view_model_store_owner = com.calbeto.wifisurfing.R.id.view_tree_view_model_store_owner;
    public static final R$id INSTANCE = new R$id();
    public static final R$id zza = new R$id();
    public static final R$id zza$1 = new R$id();

    // Makes sure the directory exists, optionally deleting a plain file standing in its place first.
    public static File zza(File file, boolean deleteIfFile) {
        // A plain file at the path would block mkdirs, so it is removed first when asked; an
        // existing directory is left alone.
        if (deleteIfFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // Resolves a file inside the named sub directory of the given parent.
    public static File zzb(String dirName, String fileName, File parent) {
        // TextUtils.isEmpty treats null as empty. Example: zzb("logs", "a.txt", p) gives
        // p/logs/a.txt and creates p/logs, but not the file itself.
        if (TextUtils.isEmpty(dirName) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return new File(zzc(dirName, parent), fileName);
    }

    // Returns the named sub directory of the given parent, creating it when missing.
    public static File zzc(String dirName, File parent) {
        if (TextUtils.isEmpty(dirName)) {
            return null;
        }
        File dir = new File(parent, dirName);
        zza(dir, false);
        return dir;
    }

    // Deletes a file or a directory with all of its content.
    public static boolean zzd(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean deleted = true;
        // listFiles gives null for a plain file, which then goes straight to its own delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // zzd(child) runs before the earlier result is checked, so every child is still
                // tried after one fails.
                deleted = child != null && zzd(child) && deleted;
            }
        }
        // Children go first because a directory deletes only once it is empty.
        return file.delete() && deleted;
    }

    // Writes the bytes to the file, reporting whether it succeeded.
    public static boolean zze(File file, byte[] data) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(data);
            fileOutputStream.flush();
        } catch (IOException unused) {
            return false;
        } finally {
            // Runs on success and on failure alike, before either result is returned.
            IOUtils.closeQuietly(fileOutputStream);
        }
        return true;
    }

    @Override
    public void onCompleted(boolean featureEnabled) {
        if (featureEnabled) {
            boolean enabled = EventDeactivationManager.enabled;
            // CrashShieldHandler skips the class once it is marked crashing; any throwable from
            // setting the flag or from initialize goes to it instead of propagating.
            if (!CrashShieldHandler.isObjectCrashing(EventDeactivationManager.class)) {
                try {
                    EventDeactivationManager.enabled = true;
                    EventDeactivationManager.INSTANCE.initialize();
                } catch (Throwable throwable) {
                    CrashShieldHandler.handleThrowable(throwable, EventDeactivationManager.class);
                }
            }
        }
    }

    @Override
    public Object zza_3() {
        return Integer.valueOf((int) zznp.zza.zza().zzD());
    }

    public void getEdgePath(float breadth, float drawable, float offset, ShapePath shapePath) {
        // Uses only breadth, drawing a straight edge from the current point to (breadth, 0).
        shapePath.lineTo(breadth, 0.0f);
    }

    @Override
    public Logger getLogger(String name) {
        // Every name gets the same no-op logger, so messages logged through this factory are
        // dropped.
        return NOPLogger.NOP_LOGGER;
    }

    @Override
    public void zza_5(Object callbacks) {
        // Throws ClassCastException for another type or NullPointerException for null, and
        // otherwise has no effect.
        Objects.requireNonNull((VideoController.VideoLifecycleCallbacks) callbacks);
    }
}
