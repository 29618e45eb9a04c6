/*
 * File-system helpers for creating, naming, deleting and copying files. deleteFolder dispatches to
 * deleteFile or deleteDirectory, and deleteDirectory recurses through the canonical paths of its
 * children. copyAssets walks the APK's asset tree recursively and writes each asset file to the
 * same relative path under a target directory. Failures mostly come back as false or an empty
 * string, while copyAssets and getCanonicalPath swallow IOException.
 */
package com.huawei.hereto.utils;

import android.content.Context;
import android.text.TextUtils;

import common.util.text.builder.LogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    public static final String SUFFIX_ZIP = ".zip";

    /**
     * 创建新文件 先删除后创建
     */
    public static boolean createNewFileAlways(File file) throws IOException {
        if (file == null) {
            return false;
        } else {
            // An existing file is deleted first, so a true result means a fresh empty file was
            // created. If that delete fails, for example on a non-empty directory, the result is
            // false, and createNewFile can still throw IOException, such as when the parent
            // directory is missing.
            if (file.exists()) {
                boolean delete = file.delete();
                if (!delete) {
                    return false;
                }
            }
            return file.createNewFile();
        }
    }

    /**
     * 创建指定目录
     */
    public static boolean createFileDir(File file) {
        if (file == null) {
            return false;
        }

        // Returns true whenever the path already exists, even if it is a regular file rather than
        // a directory.
        if (!file.exists()) {
            return file.mkdirs();
        }

        return true;
    }

    public static boolean isZipFile(String absolutePath) {
        if (TextUtils.isEmpty(absolutePath)) {
            return false;
        }
        // The check is case-sensitive: "a.zip" matches and "a.ZIP" does not.
        return absolutePath.endsWith(SUFFIX_ZIP);
    }

    /**
     * 从URL中解析文件名
     *
     * @param urlString
     * @return 失败 或 解析出错 返回"" ,否则返回文件名
     */
    public static String getFileNameFromUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return "";
        }
        String fileName = "";
        int fileNameStartIndex = urlString.lastIndexOf('/');
        if (fileNameStartIndex > 0 && (fileNameStartIndex + 1) < urlString.length()) {
            fileName = urlString.substring(fileNameStartIndex + 1);
            return fileName;
        } else {
            return "";
        }
    }

    /**
     * 获取 file 完整的目录路径
     */
    public static String getCanonicalPath(File file) {
        if (file == null) {
            return "";
        }

        String result = "";
        try {
            result = file.getCanonicalPath();
        } catch (IOException e) {
            e.toString();
        }

        return result;
    }

    /**
     * 完全删除指定的文件、文件夹
     */
    public static boolean deleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return deleteFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteDirectory(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }

        if (!dirPath.endsWith(File.separator)) {
            dirPath = LogBuilder.start(dirPath).append(File.separator).toString();
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        File[] files = dirFile.listFiles();
        // Files and subdirectories are removed first because File.delete only removes empty
        // directories; after a failed child the final delete below also fails, so the method
        // returns false.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                boolean deleted;
                if (files[i].isFile()) {
                    deleted = deleteFile(getCanonicalPath(files[i]));
                } else {
                    deleted = deleteDirectory(getCanonicalPath(files[i]));
                }
                // 子项删除失败时停止删除其余子项
                if (!deleted) {
                    break;
                }
            }
        }

        return dirFile.delete();
    }

    public static boolean isFileExist(String filePath) {
        return new File(filePath).exists();
    }

    public static void copyAssets(Context context, String fileDir, String fileDirTo) {
        FileOutputStream out = null;
        InputStream in = null;
        try {
            // AssetManager.list returns no names for a file path, so zero names selects the copy
            // branch; an empty asset directory also lists zero names and lands there too.
            String[] fileNames = context.getAssets().list(fileDir);
            if (fileNames.length > 0) {//如果是目录
                boolean isMkdir = new File(fileDirTo).mkdirs();
                String logMessage = "isMkdir: " + isMkdir;
                for (String fileName : fileNames) {
                    copyAssets(context, fileDir + "/" + fileName, fileDirTo + "/" + fileName);
                }
            } else {//如果是文件
                in = context.getAssets().open(fileDir);
                File file = new File(fileDirTo);
                out = new FileOutputStream(file);
                // Copies in 1 KB chunks until read returns -1 and overwrites the target. Its
                // parent directory has to exist already, which the directory branch above creates
                // before it recurses.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
            }
        } catch (IOException e) {
            e.getMessage();
        } finally {
            CloseUtils.close(in);
            CloseUtils.close(out);
        }
    }

}
