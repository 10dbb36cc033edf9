/*
 * Decides whether to show an app-update prompt by comparing the running version with the latest
 * one through VersionComparator. showUpdateAlert builds two dialogs up front: one with only a
 * positive button, and one that also has a negative button. showVersionDialog then shows the first
 * for a major update or the second for any other older version, at most one per call. Both
 * positive buttons open the same URL. The two public predicates compare the raw strings directly.
 */
package app.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import version.VersionComparator;

public abstract class UpdateDialogs {
    
    /**
     * Opens url in whatever activity handles ACTION_VIEW, then dismisses the dialog.
     */
    private static class UrlOpenListener implements DialogInterface.OnClickListener {

        private String url ;
        private Context context ;

        private UrlOpenListener(String url, Context context) {
            this.url = url ;
            this.context = context ;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)) ;
            // A failing launch, for example ActivityNotFoundException when nothing can view the
            // URL, is swallowed, so the dialog still closes.
            try {
                context.startActivity(intent) ;
            } catch (Exception ignored) {

            }

            dialog.dismiss();
        }

    }

    /**
     * Not cancelable and not closed by outside touches, so the positive button is the only way
     * out.
     */
    private static AlertDialog buildDialog(Context context, String title, String message, String url, String okText) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, new UrlOpenListener(url, context))
                .create() ;
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog ;
    }

    /**
     * Same as buildDialog plus a negative button with no listener, which simply dismisses the
     * dialog.
     */
    private static AlertDialog buildDialogWithNeutral(Context context, String title, String message, String url, String okText, String cancelText) {

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(okText, new UrlOpenListener(url, context))
                .create() ;
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog ;
    }

    private static boolean showVersionDialog(Context context, String latestAndroidVersion, String currentVersion, AlertDialog alertDialog, AlertDialog alertDialog2) {

        // Drops everything from the first hyphen on, so 2.3.1-beta is compared as 2.3.1.
        if (currentVersion.contains("-")) {
            currentVersion = currentVersion.substring(0, currentVersion.indexOf("-")) ;
        }

        VersionComparator versionComparator = new VersionComparator() ;
        // A negative result means currentVersion is older, the same sign rule isOlderVersion
        // relies on.
        int compareVersion = versionComparator.compare(currentVersion, latestAndroidVersion) ;

        // The major-update branch is checked first. If it matches but its dialog is null, is
        // already showing, or the context is finishing, the method returns false without trying
        // the second dialog.
        if (versionComparator.isMajorUpdate(compareVersion)) {
            if (alertDialog != null) {
                if (!ContextUtils.isFinishing(context) && !alertDialog.isShowing()){
                    alertDialog.show();
                    return true ;
                }
            }
        } else if (compareVersion < 0) {
            if (alertDialog2 != null) {
                if (!ContextUtils.isFinishing(context) && !alertDialog2.isShowing()) {
                    alertDialog2.show();
                    return true ;
                }
            }
        }

        // Returns true only when a dialog was actually shown.
        return false ;
    }

    private static boolean showUpdateCheck(Context context, String latestAndroidVersion, String currentVersion, String url, String titleA, String messageA, String okText, String titleB, String messageB, String okTextB, String cancelText) {
        AlertDialog alertDialog = buildDialog(context, titleA, messageA, url, okText) ;
        AlertDialog alertDialog2 = buildDialogWithNeutral(context, titleB, messageB, url, okTextB, cancelText) ;
        return showVersionDialog(context, latestAndroidVersion, currentVersion, alertDialog, alertDialog2) ;
    }

    public static void showUpdateAlert(Context context, String latestAndroidVersion, String currentVersion, String url, String titleA, String messageA, String messageB, String okText, String cancelText) {
        // Reuses titleA and okText for the second dialog as well, and discards the returned flag.
        showUpdateCheck(context, latestAndroidVersion, currentVersion, url, titleA, messageA, okText, titleA, messageB, okText, cancelText) ;
    }

    /** If current version is older than latest v version. */

    public static boolean isOlderVersion(String latestVersion, String currentVersion) {
        // Unlike showVersionDialog, neither predicate strips a hyphen suffix before comparing.
        VersionComparator versionComparator = new VersionComparator() ;
        return versionComparator.compare(currentVersion, latestVersion) < 0 ;
    }

    /**
     * The exact complement of isOlderVersion for the same pair of strings.
     */
    public static boolean isSameOrNewerVersion(String latestVersion, String currentVersion) {
        VersionComparator versionComparator = new VersionComparator() ;
        return versionComparator.compare(currentVersion, latestVersion) >= 0 ;
    }

}
