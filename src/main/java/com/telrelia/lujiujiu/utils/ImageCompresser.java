/*
 * Compresses a list of local images with the Luban library and reports one list of paths once
 * every input has produced a compressed file or, on error, a fallback path. onFinish is called
 * only from onSuccess or onError, and only when the number of gathered results equals the input
 * size.
 */
package com.telrelia.lujiujiu.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompresser {

    public interface OnFinishListener {
        void onFinish(ArrayList<String> compressPaths);
    }

    /**
     * Size threshold passed to Luban's ignoreBy; shared by all later compress calls until
     * setIgnore changes it.
     */
    private static int ignore = 10000;

    public static void setIgnore(int ignore) {
        ImageCompresser.ignore = ignore;
    }

    public static void compress(Context context, final ArrayList<String> imagePaths, final OnFinishListener onFinishListener) {
        final int size = imagePaths.size();
        final ArrayList<String> compressedPaths = new ArrayList<>();

        Luban.with(context)
                .load(imagePaths)
                .setFocusAlpha(true)
                .ignoreBy(ignore)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths, GIFs and paths starting with "http" (case-insensitive) are
                        // left out of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif") || path.toLowerCase().startsWith("http"));
                    }
                })
                .setTargetDir("")
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each success or error adds exactly one entry, which is what makes the
                        // size comparison a completion check.
                        compressedPaths.add(file.getAbsolutePath());

                        if (compressedPaths.size() == size) {
                            onFinishListener.onFinish(compressedPaths);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the entry is the input path at the index equal to the results
                        // so far, e.g. a failure after two results falls back to
                        // imagePaths.get(2).
                        compressedPaths.add(imagePaths.get(compressedPaths.size()));

                        if (compressedPaths.size() == size) {
                            onFinishListener.onFinish(compressedPaths);
                        }
                    }
                }).launch();
    }

}
