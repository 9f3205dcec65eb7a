/*
 * Independent static helpers for screen metrics, dialog placement, file reading and writing, MD5
 * hex digests, zip extraction and a device identifier. The class keeps no state, so the methods
 * can be called in any order. Most file helpers print and swallow their exceptions, which means a
 * failure only shows up as an empty result or an unchanged file.
 */
package com.bramelia.android.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonUtils
{
    /**
     * Reads the default display's size in pixels and returns only the x value, widened to float.
     */
    public static float getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Places the dialog's top-left corner on the view's top-left screen corner. A null view leaves
     * the dialog where it is.
     */
    public static void positionDialogAtView(Dialog dialog, View baseView) {
        if (baseView != null) {
            int[] viewLocation = new int[2];
            baseView.getLocationOnScreen(viewLocation);
            int xOffset = viewLocation[0];
            int yOffset = viewLocation[1];

            Window window = dialog.getWindow();
            // With LEFT|TOP gravity, wlp.x and wlp.y count from the top-left corner rather than as
            // offsets from the centre.
            window.setGravity(Gravity.LEFT|Gravity.TOP);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.x = xOffset;
            wlp.y = yOffset;

            window.setAttributes(wlp);
        }
    }

    public static void positionDialogAtViewClamped(Dialog dialog, View baseView, int maxY) {
        if (baseView != null) {
            int[] viewLocation = new int[2];
            baseView.getLocationOnScreen(viewLocation);
            int xOffset = viewLocation[0];
            int yOffset = viewLocation[1];

            Window window = dialog.getWindow();
            window.setGravity(Gravity.LEFT|Gravity.TOP);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.x = xOffset;
            // Caps the vertical position at maxY. For example, a view at y=1500 with maxY=1200
            // places the dialog at y=1200.
            wlp.y = yOffset < maxY ? yOffset : maxY;

            window.setAttributes(wlp);
        }
    }

    public static void saveBitmap(Bitmap bitmap, File target) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Encodes at JPEG quality 100 in memory before touching the file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        try {
            target.createNewFile();
            // createNewFile leaves an existing file in place, and opening this stream then
            // truncates it, so the old content is replaced.
            FileOutputStream fo = new FileOutputStream(target);
            fo.write(bytes.toByteArray());
            fo.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static float getScreenRatio(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getSize(size);
        // Height divided by width, for example 1920/1080 ≈ 1.78 in portrait.
        return (float)size.y / size.x;
    }

    /**
     * Only builds the path to this package's folder under external storage; it does not create the
     * directory.
     */
    public static File getExternalDataDir(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory())
                .append(File.separator)
                .append("Android")
                .append(File.separator)
                .append("data")
                .append(File.separator)
                .append(context.getPackageName())
                .append(File.separator)
                .append("files");
        return new File(builder.toString());
    }

    // dpToPx converts Device dp to Pixels
    public static int dpToPx(Context context, float dp)
    {
        // Scales by display density and truncates the result, for example 10.5 dp at density 2.0
        // gives 21 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Acts only on directories, so a plain file passed in is left untouched. Children are removed
     * before their parent, because a directory that still has entries cannot be deleted.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                File c = new File(fileOrDirectory, child);
                if (c.isDirectory()) {
                    deleteRecursively(c);
                    c.delete();
                }
                else {
                    c.delete();
                }
            }
            fileOrDirectory.delete();
        }
    }

    public static void copyFile(File source, File destination) {
        try (FileInputStream fileInputStream = new FileInputStream(source);
             FileOutputStream fileOutputStream = new FileOutputStream(destination)) {
            FileChannel inChannel = fileInputStream.getChannel();
            FileChannel outChannel = fileOutputStream.getChannel();

            // Transfers from offset 0 for the whole source size into the destination, which this
            // stream has already truncated. Both streams are closed by the try-with-resources.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeString(String str, File target) {
        try {
            // Creates any missing parent folders so the writer can open the file.
            target.getParentFile().mkdirs();
            target.createNewFile();

            FileWriter fw = new FileWriter(target);
            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(str);

            bw.close();
            fw.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines with no separator, so "a\nb" reads as "ab". Returns "" if the file cannot be
     * read.
     */
    public static String readFile(File file) {
        String ret = "";

        try {
            FileInputStream inputStream = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            String receiveString;
            StringBuilder stringBuilder = new StringBuilder();

            while ( (receiveString = reader.readLine()) != null )
            {
                stringBuilder.append(receiveString);
            }

            inputStream.close();
            ret = stringBuilder.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Joins lines the same way as readFile and closes the stream, but lets IOException reach the
     * caller.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        String result = "";
        while ((line = reader.readLine()) != null) {
            result += line;
        }

        inputStream.close();

        return result;
    }

    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // under another charset.
            digest.update(in.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF makes the byte unsigned, and the loop pads it to two digits,
                // so 0x0A becomes "0a" and 16 bytes give 32 characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable, and then the input itself is returned.
        return in;
    }

    /**
     * Extracts every entry under extractPath, then extracts each nested .zip entry in turn into a
     * folder beside it that has its name without .zip.
     * Returns the extraction directory.
     */
    public static File unzip(String zipPath, String extractPath) throws IOException {
        List<String> toUnzip = new ArrayList<>();
        File zipFile = new File(zipPath);
        File extractDir = new File(extractPath);
        // mkdir creates only the last folder level, so the parent of extractPath must already
        // exist.
        extractDir.mkdir();
        ZipFile jar = new ZipFile(zipFile, ZipFile.OPEN_READ);

        Enumeration enu = jar.entries();
        while (enu.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) enu.nextElement();
            String name = entry.getName();
            File file = new File(extractDir, name);

            // skip entries that would be written outside the extraction directory
            if (!file.getCanonicalPath().startsWith(extractDir.getCanonicalPath() + File.separator)) {
                continue;
            }

            // Nested archive paths are only collected here and are extracted after the outer
            // archive is closed.
            if (name.endsWith(".zip")) {
                toUnzip.add(file.getAbsolutePath());
            }
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();

            try
            {
                if (!entry.isDirectory())
                {
                    BufferedInputStream bis = new BufferedInputStream(jar.getInputStream(entry));
                    int size;
                    byte[] buffer = new byte[2048];

                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);

                    while ((size = bis.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, size);
                    }
                    bos.flush();
                    bos.close();
                    bis.close();
                }
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        jar.close();

        // recursively unzip any nested zip files
        for (String zip : toUnzip) {
            // Strips the last ".zip" to name the folder beside it, for example "/x/a.zip" becomes
            // "/x/a".
            unzip(zip, zip.substring(0, zip.lastIndexOf(".zip")));
        }

        return extractDir;
    }

    /**
     * Builds a UUID from hash codes. The Android ID's hash fills the high 64 bits, and the device
     * id hash (shifted up 32) combined with the SIM serial hash fills the low 64 bits.
     */
    public static String getDeviceUuid(Context context) {
        String androidId = "";

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial;
            // Concatenating with "" turns a null value into the text "null", so a missing value
            // still produces a hash.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();

            String androidId2 = "" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            UUID deviceUUID2 = new UUID(androidId2.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());

            androidId = deviceUUID2.toString();
        }
        catch (Exception e) {
            // On any exception, the raw Android ID with "android" appended is returned instead.
            androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID) + "android";
        }

        return androidId;
    }

    public static int getNavigationBarHeight(Context context)
    {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the method then
        // reports 0 px.
        if (id > 0)
            return resources.getDimensionPixelSize(id);
        return 0;
    }
}
