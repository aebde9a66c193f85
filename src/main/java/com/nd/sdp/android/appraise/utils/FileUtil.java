/*
 * Reads a whole text file into a StringBuilder using a given charset name.
 */
package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.imapp.fix.Hack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {

    public FileUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when the path is not a regular file. Lines are joined with no separators, so a
     * file holding a and b on two lines yields "ab". An IOException, including an unknown encoding
     * name, is printed and the content read so far is returned.
     */
    public static StringBuilder readFile(String filePath, String encoding) {
        File file = new File(filePath);
        StringBuilder templateContent = new StringBuilder("");
        if (file == null || !file.isFile()) {
            return null;
        }

        BufferedReader bReader = null;
        try {
            bReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            String lineString;

            while ((lineString = bReader.readLine()) != null) {
                    templateContent.append(lineString);
            }
        } catch (IOException e){
            e.printStackTrace();
        }finally {
            // Closing the outer reader also closes the wrapped file stream.
            if (bReader!=null) {
                try {
                    bReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return templateContent;
    }


}
