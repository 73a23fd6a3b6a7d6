/*
 * Shows alert dialogs and opens a folder or an image with other apps, all through the Context
 * given to the constructor. showAlertDialog finishes the activity when Ok is tapped, while
 * showAlertDialogOpenFolder and showAlertDialogOpenImage call openFolder() or openFolder(name)
 * when Open is tapped. File paths become content URIs through a FileProvider with the authority
 * "com.pellaria.hindismsmessage.provider". grantAllPermision then gives read and write access for
 * an image URI to each app that can view it.
 */
package com.pellaria.hindismsmessage.Utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class Utility {

    /**
     * Must be an Activity for showAlertDialog, which casts it, and for startActivity calls made
     * without FLAG_ACTIVITY_NEW_TASK.
     */
    Context mContext;

    public Utility(Context context) {
        this.mContext = context;
    }

    public void showAlertDialog(String title, String message) {


        AlertDialog.Builder builder = null;

        // API 21 and later get the platform Material alert theme, while older versions use the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // After the dialog closes, the cast to Activity throws ClassCastException
                        // if the constructor was given a plain Context, and otherwise finish()
                        // closes that screen.
                        dialog.dismiss();
                        ((Activity) mContext).finish();
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    public void showAlertDialogOpenFolder(String title, String message) {


        AlertDialog.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       openFolder();
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                     dialog.cancel();
                    }
                })
                .show();
    }

    public void openFolder() {

        String targetPath = Environment.getExternalStorageDirectory() + "/hindimessagepicture/";
        File folder = new File(targetPath);
        Uri fileUri;

        // From API 24 (N) on, handing a file path to another app is refused, so a FileProvider
        // content URI is built; older versions pass the path parsed as a URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            fileUri = FileProvider.getUriForFile(
                    mContext,
                    "com.pellaria.hindismsmessage.provider",
                    folder);
        } else {
            fileUri = Uri.parse(targetPath);
        }


        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only some file managers register "resource/folder", so resolveActivityInfo is checked
        // first, and a toast replaces startActivity when nothing matches.
        intent.setDataAndType(fileUri, "resource/folder");

        PackageManager pm = mContext.getPackageManager();

        if (intent.resolveActivityInfo(pm, 0) != null) {
            mContext.startActivity(intent);

        } else {
            Toast.makeText(mContext, "File Manager not found", Toast.LENGTH_LONG).show();
        }


    }


    public void showAlertDialogOpenImage(String title, String message, String imgName) {


        AlertDialog.Builder builder = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }

        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("Open", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        openFolder(imgName);
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    public void openFolder(String fileName) {

        // This reads from the app's internal files directory, not the external storage folder used
        // by openFolder(). The fileName argument is appended as a bare file name.
        String targetPath = mContext.getFilesDir() + "/hindimessagepicture/" + fileName;
        File file = new File(targetPath);
        // getUriForFile throws IllegalArgumentException if the path lies outside the roots
        // configured for this provider; that happens before the try below, so it is not caught
        // here.
        Uri fileUri = FileProvider.getUriForFile(
                mContext,
                "com.pellaria.hindismsmessage.provider",
                file);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all existing flags, so it must run before the addFlags call below; in
        // the other order the read grant would be wiped.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Set before the grant, so only the apps that view images are asked for and granted.
        intent.setDataAndType(fileUri, "image/*");

        grantAllPermision(fileUri, intent);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {

            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(mContext, "No App found to open PDF file", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Lets every app that can handle the intent read and write the shared file
    void grantAllPermision(Uri uri, Intent intent) {
        // MATCH_DEFAULT_ONLY lists only activities that accept CATEGORY_DEFAULT, the same set
        // startActivity can choose from. An empty list grants nothing, and then the URI flag on
        // the intent is the only grant.
        PackageManager pm = mContext.getPackageManager();

        List<ResolveInfo> resInfoList =
                pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each grant stays in effect until it is revoked with revokeUriPermission or the
            // device restarts, whether or not the user picks that app.
            mContext.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

}
