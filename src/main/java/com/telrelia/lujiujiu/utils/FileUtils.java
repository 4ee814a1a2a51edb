/*
 * Downloads an image from a URL into the app's external cache, builds numbered cache file names,
 * deletes single files and reads a file's extension. saveImageToSdCard gets its target from
 * createStableImageFile, so each download advances the shared counter i and gets a fresh name.
 * Failures come back as null, false or an empty string.
 */
package com.telrelia.lujiujiu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUtils {
    public static final File saveImageToSdCard(Context context, String result) {
        File file = null;
        FileOutputStream fos;
        boolean success;
        // Any failure lands in the catch and returns null: a bad URL, a network error (including
        // the one raised when called on the main thread), or a stream that doesn't decode and
        // leaves bitmap null.
        try {
            file = createStableImageFile(context);
            URL url = new URL(result);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        if (success) {
            return file;
        } else {
            return null;
        }
    }

    public static String IMAGE_NAME = "iv_share";
    public static int i = 0;

    /**
     * The name is IMAGE_NAME plus the incremented counter, e.g. "iv_share1.jpg" then
     * "iv_share2.jpg"; the counter restarts at 0 in each process, so names repeat across runs.
     */
    public static File createStableImageFile(Context context) throws IOException {
        i++;
        String imageName = IMAGE_NAME + i + ".jpg";
        File cacheDir = context.getExternalCacheDir();
        return new File(cacheDir, imageName);
    }

    /**
     * 删除单个文件
     * @param   sPath    被删除文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String sPath) {
        boolean flag = false;
        File file = new File(sPath);
        // 路径为文件且不为空则进行删除
        if (file.isFile() && file.exists()) {
            if(file.delete()){
                System.out.println("删除单个文件" + sPath + "成功！");
                flag = true;
            }else{
                System.out.println("删除单个文件" + sPath + "失败！");
            }

        }else {
            System.out.println("删除单个文件失败：" + sPath + "不存在！");
        }
        return flag;
    }

    public static String getFileExtension(File file) {
        String suffix = "";
        try {
            if (file != null && file.exists()) {
                String name = file.getName();
                // With no dot idx is -1, substring throws, and the empty catch leaves the result
                // as "".
                final int idx = name.lastIndexOf(".");
                suffix = name.substring(idx);
            }
        } catch (Exception e) {

        }
        return suffix;
    }
}
