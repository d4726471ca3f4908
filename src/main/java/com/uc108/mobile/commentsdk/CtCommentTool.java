/*
 * Stores an encrypted string inside the comment at the end of a zip-format file (an APK), and can
 * later read, parse or remove it. Writers encrypt UTF-8 text with DecryptUtils and frame it as
 * ciphertext, its 2-byte length and SIG. They then rewrite the file from the zip comment-length
 * field onward, so the comment ends with a second copy of its own length. Readers and the delete
 * methods work backwards from that trailing length. Every length is a little-endian 2-byte value.
 * Writing and deleting each have a blocking form that returns a boolean and a form that runs in a
 * ThreadManager task and reports through WriteCallback.
 */
package com.uc108.mobile.commentsdk;

import android.util.Log;

import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.mobile.commentsdk.callback.WriteCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对打包后产生的APK的注释块进行封装，向外提供简单易调用的方法，供他方调用
 * 
 * 
 *    apk内部的comment格式
 *   
 *   【注释长度】【加密内容】【内容长度】【TCY】【注释长度】
 */
public class CtCommentTool {

    // 注释内容加解密使用的AES密钥
    private static final String AES_SECRETKEY = "REPLACE_WITH_KEY";
    // 注释快中标识码的编码格式
    private static final String CHARSET_NAME = "UTF-8";

    // 长度字段所占的字节数
    private static final int SHORTLENGTH = 2;

    // 注释块末尾写入的标识符
    private static final String SIG = "TCY";

    /**
     * 获取Apk的comment
     * 
     * 当成功获取apk的comment时，会将结果以json形式返回。如果未获取到则会返回null
     * 
     * @param apkPath
     * @return
     */
    public static String getApkComment(String apkPath) {

        // readApkContent gives the raw ciphertext found by read(), or null for a missing file or a
        // failed read. Any exception in this block is caught, so the method returns null rather
        // than throwing.
        byte[] commentBytes = readApkContent(apkPath);
        String content = null;
        try {
            byte[] bytes = DecryptUtils.decrypt(AES_SECRETKEY, commentBytes);
            content = new String(bytes, CHARSET_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 根据提供的key，从apk中获取标识内容。
     * 
     * 具体的标识符，都会继续一个json的字符串中。故依据key返回对应的value
     * 
     * @param apkPath
     * @param key
     * @return
     */
    public static String getApkCommentValueByKey(String apkPath, String key) {
        String apkComment = getApkComment(apkPath);

        // Null here covers a missing file, an unreadable tail and a failed decryption alike.
        if (apkComment == null) {
            return null;
        }

        try {
            // The parse throws JSONException for text that is not a JSON object, and getString
            // throws it for an absent key. Both cases fall through to the null return below.
            JSONObject jsonObject = new JSONObject(apkComment);
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过传入apk路径和注释内容，写入到zip文件中
     * 
     * @param apkPath
     * @param comment
     * @param callback
     */
    public static void writeApkComment(String apkPath, String comment, WriteCallback callback) {

        // Error codes sent to the callback are 6 for a null comment, 5 for a missing file and 4
        // for an encoding failure; the queued task adds 1 and 2. Every path calls the callback, so
        // it must be non-null.
        if (comment == null) {
            callback.onError(6, "write null Comment errer!s");
            return;
        }

        File file = new File(apkPath);
        if (!file.exists()) {
            callback.onError(5, "File not exits");
            return;
        }

        byte[] bytes = null;
        try {
            bytes = comment.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onError(4, "string to bytes error");
        }
        // Encryption, framing and file I/O all run inside the task that write() hands to
        // ThreadManager, and results arrive only through the callback.
        write(file, bytes, callback);
    }

    /**
     * 同步写入渠道信息到Apk里
     * 
     * @param apkPath
     * @param comment
     * @return
     */
    public static boolean writeApkComment(String apkPath, String comment) {
        // This blocking variant makes the same checks as the callback form, but each failure
        // becomes false and the work runs on the caller's thread.
        if (comment == null) {
            return false;
        }

        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }

        byte[] bytes = null;
        try {
            bytes = comment.getBytes(CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        return write(file, bytes);
    }

    /**
     * 删除APK注释快中的内容
     * 
     * @param path
     * @param callback
     */
    public static void deleteApkComment(final String path, final WriteCallback callback) {

        // The whole deletion runs in a ThreadManager task and reports only through the callback:
        // code 5 for a missing file, 1 for any exception.
        ThreadManager.getInstance().addTask(new TaskBase() {

            @Override
            public void run() {
                File file = new File(path);
                if (!file.exists()) {
                    callback.onError(5, "File not exists");
                    return;
                }
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(path, "rw");

                    // 跳到文件末尾，读取注释快长度
                    raf.seek(raf.length() - 2);
                    byte[] signatureLength = new byte[2];
                    raf.read(signatureLength);
                    // The last two bytes are either the zip comment-length field itself (0 for an
                    // untouched archive) or the trailing copy written by write(), which equals the
                    // full comment length N.
                    short commentLength = stream2Short(signatureLength, 0);

                    // Zero means there is no comment to remove, so the file is left as it is.
                    if (commentLength == 0) {
                        callback.onSuccess();
                        return;
                    }
                    // 跳过刚才读取注释快长度的2个字节，根据找用读取到的commnetLenth
                    // 跳到存储注释内容快的文件标识后，置零
                    raf.seek(raf.length() - 2 - commentLength);
                    // length - 2 - N lands on the zip comment-length field. For N = 39 in a file
                    // of length L, that is offset L - 41. The field is zeroed and the file is cut
                    // to L - 39, so it again ends with an empty comment-length field.
                    raf.write(new byte[2]); // 将注释长度字段置零
                    // 去除注释快占用到的字节长度
                    raf.setLength(raf.length() - commentLength);
                    // 删除成功
                    callback.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, "写入文件出错");
                } finally {
                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    /**
     * 删除APK注释快的字符信息
     * 
     * @param apkPath
     * @return
     */
    public static boolean deleteApkComment(String apkPath) {

        // This follows the same steps as the callback form. It returns true when nothing was there
        // or the removal succeeded, and false for a missing file or any exception.
        File file = new File(apkPath);
        if (!file.exists()) {
            return false;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkPath, "rw");

            // 跳到文件末尾，读取注释快长度
            raf.seek(raf.length() - 2);
            byte[] signatureLength = new byte[2];
            raf.read(signatureLength);
            short commentLength = stream2Short(signatureLength, 0);

            if (commentLength == 0) {
                return true;
            }

            Log.d("CommentSDKA", "file length:" + raf.length());
            Log.d("CommentSDKA", "commnetLength:" + commentLength);
            // 跳过刚才读取注释快长度的2个字节，根据找用读取到的commnetLenth
            // 跳到存储注释内容快的文件标识后，置零
            raf.seek(raf.length() - 2 - commentLength);

            raf.write(new byte[2]); // 将注释长度字段置零
            // 去除注释快占用到的字节长度
            raf.setLength(raf.length() - commentLength);

            // 删除成功
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * Encrypts the bytes, frames them as [ciphertext][ciphertext length][SIG] and splices the
     * frame into the zip comment, replacing a comment that an earlier write left. Returns false if
     * the frame is longer than 0x7fff bytes or any step throws.
     */
    private static boolean write(File file, byte[] bytes) {
        // 判断file是否已经存在
        if (file.exists()) {
            Log.d("CommentSDKA", file + "存在");
        }

        ByteArrayOutputStream bytesOutPutStream = null;
        RandomAccessFile raf = null;
        try {
            // For example, 20 plaintext bytes encrypt to 32, so the frame is 32 + 2 + 3 = 37
            // bytes.
            byte[] comment = DecryptUtils.encrypt(AES_SECRETKEY, bytes);
            bytesOutPutStream = new ByteArrayOutputStream();
            bytesOutPutStream.write(comment);
            bytesOutPutStream.write(short2Stream((short) comment.length));
            bytesOutPutStream.write(SIG.getBytes(CHARSET_NAME));
            byte[] commentBytes = bytesOutPutStream.toByteArray();

            // zip注释长度不能超过32767
            if (commentBytes.length > 0x7fff) {
                return false;
            }

            raf = new RandomAccessFile(file, "rw");
            // 跳到文件末尾，读取注释快长度
            raf.seek(raf.length() - 2);
            byte[] signatureLength = new byte[2];
            raf.read(signatureLength);
            // This read works on a fresh archive, where it finds the comment-length field holding
            // 0, and on one written here, where it finds the trailing copy of the old length.
            // Either way the seek below reaches the comment-length field.
            short commentLength = stream2Short(signatureLength, 0);

            // 跳过刚才读取注释快长度的2个字节，根据找用读取到的commnetLenth
            // 跳到存储注释内容快的文件标识前面            
            raf.seek(raf.length() - 2 - commentLength);

            // 计算出最新注释长度，并写入
            int newCommentLength = commentBytes.length + 2;            
            // The comment is the frame plus a 2-byte trailer, so its length is frame + 2 (39 for a
            // 37-byte frame). The same value goes into the zip field here and again as the
            // trailer.
            raf.write(short2Stream((short) newCommentLength));
            // 写入注释内容
            raf.write(commentBytes);
            // 写入注释快长度值，为了获取上一个注释快的大小值    
            raf.write(short2Stream((short) newCommentLength));
            
            // Truncating at the write position drops bytes left over when the previous comment was
            // longer. The file now ends with the trailer that read() and the delete methods depend
            // on.
            raf.setLength(raf.getFilePointer());
            // 统计信息写入成功
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bytesOutPutStream != null) {
                try {
                    bytesOutPutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return false;
    }

    /**
     * Callback form of write: the same framing and splice run inside a ThreadManager task. It
     * reports code 2 when the frame is longer than 0x7fff bytes and code 1 for any exception.
     */
    private static void write(File file, byte[] bytes, final WriteCallback callback) {
        if (file.exists()) {
            Log.d("CommentSDKA", file + "存在");
        }

        final byte[] commentBytes = bytes;
        final File path = file;

        ThreadManager.getInstance().addTask(new TaskBase() {

            @Override
            public void run() {
                RandomAccessFile raf = null;
                ByteArrayOutputStream bytesOutPutStream = null;
                try {
                    byte[] comment = DecryptUtils.encrypt(AES_SECRETKEY, commentBytes);
                    bytesOutPutStream = new ByteArrayOutputStream();
                    bytesOutPutStream.write(comment);
                    bytesOutPutStream.write(short2Stream((short) comment.length));
                    bytesOutPutStream.write(SIG.getBytes(CHARSET_NAME));
                    // This local shadows the captured plaintext array; from here on, commentBytes
                    // is the framed block.
                    byte[] commentBytes = bytesOutPutStream.toByteArray();

                    // zip注释长度不能超过32767
                    if (commentBytes.length > 0x7fff) {
                        callback.onError(2, "摘要信息超出允许长度");
                        return;
                    }

                    raf = new RandomAccessFile(path, "rw");
                    // 跳到文件末尾，读取注释快长度
                    raf.seek(raf.length() - 2);
                    byte[] signatureLength = new byte[2];
                    raf.read(signatureLength);
                    short commentLength = stream2Short(signatureLength, 0);

                    // 跳过刚才读取注释快长度的2个字节，根据找用读取到的commnetLenth
                    // 跳到存储注释内容快的文件标识前面
                    raf.seek(raf.length() - 2 - commentLength);

                    // 计算出最新注释长度，并写入
                    int newCommentLength = commentBytes.length + 2;
                    raf.write(short2Stream((short) newCommentLength));
                    // 写入注释内容
                    raf.write(commentBytes);
                    // 写入注释快长度值，为了获取上一个注释快的大小值
                    raf.write(short2Stream((short) newCommentLength));

                    // As in the blocking write, this removes any tail left by a longer previous
                    // comment.
                    raf.setLength(raf.getFilePointer());
                    // 写入成功
                    callback.onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, "写入文件出错");
                } finally {
                    if (bytesOutPutStream != null) {
                        try {
                            bytesOutPutStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (raf != null) {
                        try {
                            raf.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    private static byte[] read(File file) {
        // 读取时，首先找到写入的SIG。再从该位置向前读取2个字节，得到commentBytes的长度
        // 然后根据该长度读取注释内容，返回读取到的字节
        RandomAccessFile raf = null;

        try {
            byte[] sigBytes = SIG.getBytes(CHARSET_NAME);
            int sigLength = sigBytes.length;
            byte[] tempByte = new byte[sigLength];

            raf = new RandomAccessFile(file, "r");

            // With the tail laid out as [ciphertext][length][SIG][trailer], SIG begins sigLength +
            // 2 bytes before the end, at L - 5 for a file of length L.
            long sigIndex = raf.length() - sigLength - SHORTLENGTH;
            // 获取到的字节，为需要截取的comment的长度
            byte[] commentLengthBytes = new byte[2];
            // The ciphertext length is stored just before SIG, at L - 7.
            long commentLengthStartIndex = sigIndex - SHORTLENGTH;

            readFully(raf, commentLengthStartIndex, commentLengthBytes);

            short commentLength = stream2Short(commentLengthBytes, 0);
            Log.d("CommentSDKA", commentLength + "");
            byte[] commentBytes = new byte[commentLength];
            // 跳转到应该开始读取Comment的位置
            long commnetLengthStartIndex = commentLengthStartIndex - commentLength;
            readFully(raf, commnetLengthStartIndex, commentBytes);
            return commentBytes;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any exception, including offsets that run past the start of a short file, gives null.
        return null;
    }

    /**
     * 使用seek方法设置游标到文件的指定位置,即跳转到fileIndex。
     *  使用readFully方法会将游标后指定的字节数，填入到传入的byte数组中
     * 
     * @param raf
     * @param fileIndex
     * @param tempBytes
     * @throws IOException
     */
    private static void readFully(RandomAccessFile raf, long fileIndex, byte[] tempBytes) throws IOException {
        // readFully throws EOFException when fewer bytes remain than the array holds, so a cut-off
        // tail fails instead of returning a partly filled buffer.
        raf.seek(fileIndex);
        raf.readFully(tempBytes);
    }

    /**
     * 读取Apk的Content区域
     * 
     * @param apkPath
     * @return
     */
    private static byte[] readApkContent(String apkPath) {
        File file = new File(apkPath);

        if (!file.exists()) {
            return null;
        }

        return read(file);
    }

    /**
     * 传入一个byte数组，将byte进行转换为Short
     * 
     * @param b
     * @param off
     * @return
     */
    private static short stream2Short(byte[] b, int off) {

        // Little-endian order matches the zip format, so {0x27, 0x00} becomes 39. Because short is
        // signed, stored values above 0x7fff come back negative.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(b[off]);
        buffer.put(b[off + 1]);

        return buffer.getShort(0);
    }

    /**
     * 将Short转转为byte数组
     * 
     * @param v
     * @return
     */
    private static byte[] short2Stream(short v) {
        // Puts v into a 2-byte buffer low byte first and returns the whole backing array, so 39
        // becomes {0x27, 0x00}.
        ByteBuffer buf = ByteBuffer.allocate(2);

        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.putShort(v);
        buf.flip();
        return buf.array();
    }

}
