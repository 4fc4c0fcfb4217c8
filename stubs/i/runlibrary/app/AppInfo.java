// Stands in for the IDE runtime's i.runlibrary.app.AppInfo: the screen a helper class works on.
package i.runlibrary.app;

import android.app.Activity;

public class AppInfo {
    public final Activity a;

    public AppInfo(Activity a) { this.a = a; }
}
