/*
 * Writes a file or a whole directory tree into a zip archive. compress(String, String) opens the
 * archive stream and passes the root to compress(File, ...), which sends it to compressDirectory
 * or compressFile. Directories recurse, adding their own name and a slash to the entry-name
 * prefix. removeFile deletes a tree depth-first in the same way.
 */
package com.huawei.ips.util.log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *Compresses files and directories into zip archives.
 *
 */

public class ZipPos {
    /**
     * Chunk size in bytes for each read from a source file into the zip stream.
     */
    public static final int BUFFER = 8192;

    public static void compress(String srcPath, String zipFile) throws IOException {
        FileOutputStream fos = null;
        ZipOutputStream zipOut = null;
        // Null paths return without creating anything, and a missing source throws before the
        // output file is created.
        if (null == srcPath || null == zipFile) {
            return;
        }
        File srcFileName = new File(srcPath);
        File zipFileName = new File(zipFile);
        if (!srcFileName.exists()) {
            throw new FileNotFoundException(srcPath + " is not exist");
        }

        try {
            fos = new FileOutputStream(zipFileName);
            CheckedOutputStream csum = new CheckedOutputStream(fos, new CRC32());
            zipOut = new ZipOutputStream(csum);
            compress(srcFileName, zipOut, "");
        } finally {
            // Closing the ZipOutputStream finishes the archive and closes the checked stream and
            // file beneath it; fos is closed on its own only when the zip stream was never built.
            if (null != zipOut) {
                zipOut.close();
            } else if (null != fos) {
                fos.close();
            }
        }

    }

    public static void compress(File srcFileName, ZipOutputStream zipOut, String prefix
    )
            throws IOException {
        if (zipOut != null && prefix != null) {
            if (srcFileName.isDirectory()) {
                compressDirectory(srcFileName, zipOut, prefix);
            } else {
                compressFile(srcFileName, zipOut, prefix);
            }
        }
    }

    public static void compressDirectory(File srcFileName, ZipOutputStream zipOut, String prefix
    )
            throws IOException {
        File[] files = srcFileName.listFiles();
        for (int i = 0; i < files.length; i++) {
            // Example: compressing directory logs that holds a.txt gives the entry logs/a.txt,
            // while a lone file at the root gives just a.txt; an empty directory adds no entry.
            compress(files[i], zipOut, prefix + srcFileName.getName() + "/");
        }

    }

    public static void compressFile(File srcFileName, ZipOutputStream zipOut, String prefix
    )
            throws IOException {
        if (!srcFileName.exists()) {
            return;
        }
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcFileName));
            ZipEntry entry = new ZipEntry(prefix + srcFileName.getName());
            // No closeEntry is needed here, because the next putNextEntry or the final close ends
            // this entry.
            zipOut.putNextEntry(entry);
            int count;
            byte data[] = new byte[BUFFER];
            while ((count = bis.read(data, 0, BUFFER)) != -1) {
                zipOut.write(data, 0, count);
            }
        } finally {
            if (null != bis) {
                bis.close();
            }
        }

    }

    public static void removeFile(File fileSrc) {
        if (null != fileSrc && fileSrc.exists()) {
            if (fileSrc.isDirectory()) {
                File files[] = fileSrc.listFiles();
                for (int i = 0; i < files.length; i++) {
                    removeFile(files[i]);
                }
                // Children are deleted first because File.delete fails on a non-empty directory.
                fileSrc.delete();
            } else {
                fileSrc.delete();
            }
        }
    }
}
