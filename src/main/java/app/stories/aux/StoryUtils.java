/*
 * Static helpers for a media-saving app. Downloads are sanitized, sorted by extension into image,
 * video or audio folders under the public Downloads directory, and enqueued with the system
 * download service. Other helpers check whether a named .mp4 or .jpg already exists in a Downloads
 * subfolder, and copy a file into a Download subfolder and trigger a media scan. Deletion runs
 * deleteMediaFile → getMediaIdByPath → requestMediaDelete and ends in a delete request the user
 * confirms. The locale helpers share one default-preferences key: wrapWithSavedLocale reads it and
 * setAppLocale writes it.
 */
package app.stories.aux;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.stories.util.toast.ShowSuccessToastRunnable;
import app.stories.util.toast.ShowErrorToastRunnable;

import com.welverex.hadiindir.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StoryUtils {

    /**
     * Shared static reference, filled in by each downloadStory call before enqueueing; it stays
     * null until the first call.
     */
    public static DownloadManager downloadManager;

    /**
     * Only on Android 11 (API 30) and above does this ask the system to show a delete
     * confirmation; on older versions it does nothing. The user's answer reaches the activity's
     * onActivityResult with request code 123.
     */
    public static void requestMediaDelete(Activity activity, List<Uri> uriList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent createDeleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
            try {
                activity.startIntentSenderForResult(createDeleteRequest.getIntentSender(), 123, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // If the system cannot launch the confirmation, the user sees a generic error
                // toast and nothing is deleted.
                Toast.makeText(activity, R.string.error_occ, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Reads the saved language code, defaulting to the current default language when none is
     * stored, and reapplies it; setAppLocale writes the same value back, so the stored choice
     * stays in place.
     */
    public static Context wrapWithSavedLocale(Context context) {
        String currentLangCode = Locale.getDefault().getLanguage();
        String savedLangCode = PreferenceManager.getDefaultSharedPreferences(context).getString(
                "Locale.Helper.Selected.Language", currentLangCode);
        Context contextNew = setAppLocale(context, savedLangCode);
        return contextNew;
    }

    public static String extractVideoName(String videoUrl) {

        String videoNameWithUnnessecaryParts;
        if (videoUrl.contains("?")) {
            videoNameWithUnnessecaryParts = videoUrl.substring(videoUrl.indexOf("video/") + 1, videoUrl.indexOf("?"));

        } else {
            videoNameWithUnnessecaryParts = videoUrl.substring(videoUrl.indexOf("video/") + 1);
        }

        String MyVideoName = videoNameWithUnnessecaryParts.substring(videoNameWithUnnessecaryParts.lastIndexOf("/") + 1);

        return MyVideoName;
    }

    /**
     * Looks for <name>.mp4 in a fixed subfolder of the public Downloads directory. That subfolder
     * is created first if missing, so the call changes the filesystem even when it returns false.
     */
    public static boolean isMp4Downloaded(String MyVideoName) {
        MyVideoName = MyVideoName + ".mp4";
        File direct = null;
        Log.e("tag1", "file name is " + MyVideoName);

        direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/facebookStories");

        if (!direct.exists()) {
            direct.mkdir();
        }
        File file = new File(direct.toString() + "/" + MyVideoName);
        return file.exists();
    }

    /**
     * Returns silently unless EXPAND_STATUS_BAR is granted. The panel is opened through reflection
     * on StatusBarManager.expandNotificationsPanel, so any lookup or invocation failure is caught,
     * logged and shown as a toast.
     */
    public static void expandStatusBar(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.EXPAND_STATUS_BAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            Method method = statusbarManager.getMethod("expandNotificationsPanel");
            method.invoke(statusBarService);
        } catch (Exception e) {
            Log.e("StatusBar", e.toString());
            Toast.makeText(context.getApplicationContext(), "Expansion Not Working", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Null or empty input gives false; otherwise true when the string contains "c_user" anywhere.
     */
    public static boolean hasUserCookie(String pref) {
        return !TextUtils.isEmpty(pref) && pref.contains("c_user");
    }

    /**
     * Stores the language first, then changes the process-wide default Locale. On API 24+ it
     * returns a new configuration context that callers must use. On older versions it changes the
     * given context's Resources in place and returns the same context.
     */
    public static Context setAppLocale(Context context, String language) {
        SharedPreferences.Editor prefsActivityEditor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefsActivityEditor.putString("Locale.Helper.Selected.Language", language);
        prefsActivityEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    public static boolean saveFileToGallery(Context context, String outputFileName) {

        boolean result = false;
        File file = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/" + new File(outputFileName).getName());
        Uri uridest = Uri.fromFile(file);
        try {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(outputFileName));
                 OutputStream out = context.getContentResolver().openOutputStream(uridest, "w")) {
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read reports no more bytes (-1 at end of stream).
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }

            // Asks the media scanner to index the new file so it appears in gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(file));
            context.sendBroadcast(mediaScanIntent);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Finds the MediaStore row whose DATA column equals the exact path. Returns 0 when the cursor
     * is null or empty; if several rows match, the last one read wins. Callers treat 0 as not
     * found.
     */
    public static long getMediaIdByPath(String mediaPath, Context context) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns._ID};
        String selection = MediaStore.MediaColumns.DATA + "=?";
        String[] selectionArg = {mediaPath};
        long id = 0;
        Cursor cursor = cr.query(uri, projection, selection, selectionArg, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Same check as isMp4Downloaded but for <name>.jpg, including creating the subfolder when
     * missing.
     */
    public static boolean isJpgDownloaded(String MyImageName) {
        MyImageName = MyImageName + ".jpg";
        File direct = null;
        Log.e("tag1", "file name is " + MyImageName);

        direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/facebookStories");

        if (!direct.exists()) {
            direct.mkdir();
        }
        File file = new File(direct.toString() + "/" + MyImageName);
        return file.exists();
    }

    /**
     * Both branches turn the absolute path into a MediaStore id and differ only in the collection
     * (Video or Images) used for the content URI passed to requestMediaDelete. When no row
     * matches, nothing happens.
     */
    public static void deleteMediaFile(Activity mActivity, String path, boolean isVideo) {


        if (isVideo) {
            long id = StoryUtils.getMediaIdByPath(new File(path).getAbsolutePath(), mActivity);
            if (id == 0) {
                return;
            }

            final Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id);
            final ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(contentUri);
            requestMediaDelete(mActivity, uriList);
        } else {
            long id = StoryUtils.getMediaIdByPath(new File(path).getAbsolutePath(), mActivity);
            if (id == 0) {
                return;
            }

            final Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
            final ArrayList<Uri> uriList = new ArrayList<>();
            uriList.add(contentUri);
            requestMediaDelete(mActivity, uriList);
        }
    }

    /**
     * Sanitizes the title into a file name, picks a destination folder from the extension, and
     * enqueues the download with a completion notification. The success toast casts context to
     * Activity. If that cast fails, the outer catch's own cast fails too and the inner catch
     * absorbs it, so no toast appears though the download is already enqueued.
     */
    public static void downloadStory(Context context, String downloadLink, String videoTitle, String extension) {
        try {
            // Example: title "My Story: part.1" with ".mp4" becomes
            // "All_Video_Downloader_My-Story-part1.mp4". The first pattern drops symbol characters
            // outside the kept Unicode classes, the second drops ':' and '.', and spaces become
            // hyphens. The extension is appended after cleaning, so its dot survives.
            String fileName = ("All_Video_Downloader_" + videoTitle)
                    .replaceAll("[^\\p{L}\\p{M}\\p{N}\\p{P}\\p{Z}\\p{Cf}\\p{Cs}\\s]", "")
                    .replaceAll("['+.^:,#\"]", "")
                    .replace(" ", "-")
                    .replace("!", "")
                    .replace(":", "")
                    + extension;

            // Caps the length at 100 characters and re-adds the extension; a 120-character name
            // ending in ".mp4" becomes its first 100 characters plus ".mp4", 104 in total.
            if (fileName.length() > 100) {
                fileName = fileName.substring(0, 100) + extension;
            }

            // Refreshes the shared static field before building the request.
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // Strips double quotes around or inside the link before parsing it as a Uri.
            downloadLink = downloadLink.replace("\"", "");
            Uri VideoUri = Uri.parse(downloadLink);
            DownloadManager.Request request = new DownloadManager.Request(VideoUri);
            request.setTitle(videoTitle);
            request.setDescription(context.getString(R.string.downloading_des));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Pre-creates the three type folders under Downloads; mkdir makes one level only, so
            // each needs their shared parent folder to exist.
            File directvid = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/videos/"));
            if (!directvid.exists()) {
                directvid.mkdir();
            }
            File directimg = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/images/"));
            if (!directimg.exists()) {
                directimg.mkdir();
            }
            File directaudio = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/audios/"));
            if (!directaudio.exists()) {
                directaudio.mkdir();
            }

            // 0-3: images, 4-5: videos, 6-8: audio, -1: unknown (no destination set)
            int selectFormat = 0;
            // Matching is exact and case-sensitive, so ".MP4" gets -1. ".png" leaves the initial 0
            // in place and is filed with the images like ".jpg" (1).
            switch (extension) {
                case ".gif":
                    selectFormat = 2;
                    break;

                case ".jpg":
                    selectFormat = 1;
                    break;

                case ".png":
                    break;

                case ".jpeg":

                    selectFormat = 3;
                    break;

                case ".webm":

                    selectFormat = 5;
                    break;
                case ".mp4":

                    selectFormat = 4;
                    break;

                case ".mp3":
                    selectFormat = 6;
                    break;

                case ".m4a":
                    selectFormat = 7;
                    break;

                case ".wav":
                    selectFormat = 8;
                    break;

                default:
                    selectFormat = -1;
                    break;

            }
            // Only the group matters here: codes 0-3 go to images/, 4-5 to videos/, 6-8 to
            // audios/, each under the public Downloads directory with the sanitized name.
            switch (selectFormat) {
                case 0:
                case 1:
                case 2:
                case 3:
                    System.out.println("dirrrrnbrjjjn " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/images/"));
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/images/" + fileName);
                    System.out.println("dirrrrnbrjjjn img " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/images/"));

                    break;
                case 4:
                case 5:
                    System.out.println("dirrrrnbrjjjn " + Environment.DIRECTORY_DOWNLOADS + ("/InstaStory/videos/"));

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/videos/" + fileName);
                    System.out.println("dirrrrnbrjjjn img " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/images/"));

                    break;
                case 6:
                case 7:
                case 8:
                    System.out.println("dirrrrnbrjjjn " + Environment.DIRECTORY_DOWNLOADS + ("/InstaStory/audios/"));

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/InstaStory/audios/" + fileName);
                    System.out.println("dirrrrnbrjjjn img " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + ("/InstaStory/audios/"));

                    break;

                default:
                    break;

            }

            // Lets the media scanner index the finished file. enqueue returns at once, and the
            // system service runs the download.
            request.allowScanningByMediaScanner();
            downloadManager.enqueue(request);
            Log.e("downloadFileName", fileName);

            // Opens the notification shade so the download notification is visible; without the
            // status-bar permission this does nothing.
            StoryUtils.expandStatusBar(context);
            ((Activity) context).runOnUiThread(new ShowSuccessToastRunnable(context));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ((Activity) context).runOnUiThread(new ShowErrorToastRunnable(context));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes to the private "pref_app_myprefs" file rather than the default preferences used for
     * the locale, so readers must open the same file name.
     */
    public static void setBooleanPref(Context context, String key, boolean value) {
        SharedPreferences sharedPrefrences = context.getSharedPreferences("pref_app_myprefs", Context.MODE_PRIVATE);
        sharedPrefrences.edit().putBoolean(key, value).apply();
    }
}
