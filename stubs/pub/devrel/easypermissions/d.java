// Stand-in for EasyPermissions under its obfuscated name: checks permissions with ContextCompat, asks
// for them through ActivityCompat, and hands results on to EasyPermissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class d extends EasyPermissions {

    /** PermissionCallbacks */
    public interface a_2 extends PermissionCallbacks {
    }

    /** RationaleCallbacks */
    public interface b extends RationaleCallbacks {
    }

    /** hasPermissions */
    public static boolean a(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** requestPermissions: the rationale text is not shown; the system dialog asks directly. */
    public static void a(Activity activity, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(activity, perms, requestCode);
    }

    /** onRequestPermissionsResult */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
    }

    /** somePermissionPermanentlyDenied */
    public static boolean a(Activity activity, List<String> perms) {
        return somePermissionPermanentlyDenied(activity, perms);
    }
}
