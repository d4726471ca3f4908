/*
 * Builds and shows, on demand, a dialog for the hall's finished update download, found by the
 * activity's own package name in GameDownloadManager. TcyUpdateUtil.updateDialogShowing is cleared
 * whenever the dialog goes away or cannot be shown, so other code may offer the prompt again.
 */
package hall.module.core.base.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.gamecenter.databinding.DialogTcyUpdateCompleteBinding;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.TcyUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

/**
 * The home page's prompt once the hall's new version is downloaded (dialog_tcy_update_complete):
 * install hands the package to the system installer, close leaves it for later.
 */
public class HomeUpdatePrompt {
    private final Activity activity;

    public HomeUpdatePrompt(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        final DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(activity.getPackageName());
        // No task or a finishing activity means there is nothing to show, so the flag is cleared
        // here because no dismiss listener will ever run.
        if (task == null || activity.isFinishing()) {
            TcyUpdateUtil.updateDialogShowing = false;
            return;
        }
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTcyUpdateCompleteBinding binding = DialogTcyUpdateCompleteBinding.inflate(activity.getLayoutInflater());
        binding.iconIv.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        binding.installBtn.setText("立即安装");
        binding.installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the task's saved file path and id to ApkInstaller, then dismisses, which
                // also resets the flag through the dismiss listener below.
                ApkInstaller.install(activity, task.getDownloadSavePath(), task.getId());
                dialog.dismiss();
            }
        });
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                TcyUpdateUtil.updateDialogShowing = false;
            }
        });
        dialog.show();
    }
}
