/*
 * Static helpers that derive a file name from a URL, take the extension from a path and test
 * whether a path exists. Each checks its input with StringUtil.isEmpty first and returns null or
 * false for null or empty input instead of throwing.
 */
package com.talrodex.download.util;

import java.io.File;
import java.util.UUID;

public class FileUtil {

    /**
     * 根据文件url生成文件名称
     * 
     * @param url
     * @return
     */
    public static String getFileNameByUrl(String url) {
        String fileName = null;
        if (StringUtil.isEmpty(url)) {
            fileName = null;
        } else {
            int lastIndexOfQuestionMark = url.lastIndexOf('?');
            int lastIndexOfSlash = url.lastIndexOf("/");
            if ((lastIndexOfQuestionMark > 0 && lastIndexOfSlash >= lastIndexOfQuestionMark) || lastIndexOfSlash == url.length() - 1 || lastIndexOfSlash + 1 == lastIndexOfQuestionMark) {
                // "?"存在，但是在"/"的后面也就是url参数中
                // "/"结尾没有文件名，生成一个唯一的
                fileName = UUID.randomUUID().toString();
            } else {
                // 取"/"和"?"中间的为文件名
                fileName = url.substring(lastIndexOfSlash + 1, lastIndexOfQuestionMark < 0 ? url.length() : lastIndexOfQuestionMark);
            }
        }
        return fileName;
    }
    
    /**
     * 根据文件绝对路径获取文件扩展名
     * @param filePath
     * @return
     */
    public static String getFileExtendName(String filePath) {
        String filExtendName = null;
        
        if (StringUtil.isEmpty(filePath)) {
            filExtendName = null;
        } else {
            // Uses the last dot anywhere in the path, so "a.b/c" yields "b/c". A trailing dot
            // yields an empty string, and a path with no dot yields "unknown".
            int lastIndexOfdot = filePath.lastIndexOf('.');
            if (lastIndexOfdot < 0) {
                filExtendName = "unknown";
            } else {
                filExtendName = filePath.substring(lastIndexOfdot + 1);
            }
        }
        
        return filExtendName;
    }
    
    /**
     * 判断文件是否存在
     * @param filePath
     * @return
     */
    public static boolean isFileExists(String filePath){
        return StringUtil.isEmpty(filePath) ? false : new File(filePath).exists();
    }
}
