/*
 * Small helpers that read this app's version name, open the system share sheet for text, and open
 * the QQ group-join page. Each one reaches Android through the context returned by app().
 */
package com.qt.box;

import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * App helpers: version name, system share sheet, QQ group join. They work on the running application's context.
 */
public class tool {
	private static Context app() {
		// Uses the current Application rather than an Activity, so any intent started from here
		// needs FLAG_ACTIVITY_NEW_TASK.
		return ActivityThread.currentApplication();
	}

	public String 获取软件版本号() {
		try {
			return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package manager cannot find this package.
			return "";
		}
	}

	public static void 分享文本(String text) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		app().startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void QQ加群(String key) {
		Intent join = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
		try {
			// If no installed app handles the URI, startActivity throws ActivityNotFoundException
			// and the catch shows a toast instead.
			app().startActivity(join.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(app(), "未安装手机QQ或当前版本不支持", Toast.LENGTH_SHORT).show();
		}
	}
}
