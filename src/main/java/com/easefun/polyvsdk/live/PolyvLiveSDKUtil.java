/*
 * Static helpers for the live SDK: an MD5 hex digest, a timestamp-based pid, a connectivity check,
 * a blocking HTTP(S) GET that returns the body as text, stack-trace flattening, and file-extension
 * tests on URLs. The getUrl2String overloads form a chain. Each one fills in one default
 * (User-Agent on, UTF-8, 10-second connect and read timeouts, no error list) and passes the call
 * down to the six-argument version, which does the real work. That version reports each failure it
 * catches through getExceptionFullMessage, both to the log and, when given, to the caller's error
 * list. It answers with an empty string instead of throwing.
 */
package com.easefun.polyvsdk.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.live.util.PolyvUserAgentUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class PolyvLiveSDKUtil {

    private static final String TAG = "PolyvLiveSDKUtil";

    /**
     * android 默认字符集
     */
    public static final String UTF8 = "UTF-8";
    /**
     * 网络连接超时
     */
    public static final int CONNECT_TIMEOUT = 10000;
    /**
     * 网络读取超时
     */
    public static final int READ_TIMEOUT = 10000;

    /**
     * MD5工具方法
     *
     * @param str 需要加密的字符串
     * @return
     */
    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(str.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Each digest byte is masked to 0–255 and given a ninth bit, so toHexString always
                // yields three digits; dropping the first keeps a zero-padded pair. For example,
                // byte 0x05 gives 0x105, then "105", then "05", and byte -1 gives 0x1ff, then
                // "ff". The result is 32 lowercase hex characters, and the input is encoded with
                // the platform default charset.
                int x = 0x100 | (0xff & b[i]);
                String str2 = Integer.toHexString(x);
                str2 = str2.substring(1, 3);
                buffer.append(str2);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the empty string is returned instead of an exception.
            return "";
        }
    }

    public static String getPid() {
        Random random = new Random();
        // nextInt(1000000) gives 0–999999, so r spans 1000000–1999999 and always has seven digits,
        // giving a pid such as "<current millis>X1234567".
        long r = random.nextInt(1000000) + 1000000;
        return System.currentTimeMillis() + "X" + r;
    }

    /**
     * 判断网络是否可以使用（能不能上网）
     *
     * @param context 上下文对象
     * @return true：网络可以正常使用 false：网络无法使用
     */
    public static boolean isOpenNetwork(Context context) {
        // Returns false when the connectivity service is unavailable or there is no active
        // network; otherwise the active network must report both connected and state CONNECTED.
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        return false;
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString url地址
     * @return
     */
    public static String getUrl2String(String urlString) {
        // Each shorter overload fixes one more default and delegates down the chain; this one
        // turns the User-Agent header on.
        return getUrl2String(urlString, true);
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString url地址
     * @param isAgent   是否设置User-Agent
     * @return
     */
    public static String getUrl2String(String urlString, boolean isAgent) {
        return getUrl2String(urlString, isAgent, UTF8);
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString url地址
     * @param charset   解码字符集
     * @return
     */
    public static String getUrl2String(String urlString, boolean isAgent, String charset) {
        return getUrl2String(urlString, isAgent, charset, CONNECT_TIMEOUT);
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString      url地址
     * @param charset        解码字符集
     * @param connectTimeout 网络连接超时
     * @return
     */
    public static String getUrl2String(String urlString, boolean isAgent,
                                       String charset, int connectTimeout) {
        return getUrl2String(urlString, isAgent, charset, connectTimeout, READ_TIMEOUT);
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString      url地址
     * @param charset        解码字符集
     * @param connectTimeout 网络连接超时
     * @param readTimeout    网络读取超时
     * @return
     */
    public static String getUrl2String(String urlString, boolean isAgent,
                                       String charset, int connectTimeout, int readTimeout) {
        // A null error list means failures are only logged and reach the caller only as the empty
        // result.
        return getUrl2String(urlString, isAgent, charset, connectTimeout, readTimeout, null);
    }

    /**
     * 读取url网页返回字符串
     *
     * @param urlString      url地址
     * @param charset        解码字符集
     * @param connectTimeout 网络连接超时
     * @param readTimeout    网络读取超时
     * @param error          错误信息
     * @return
     */
    public static String getUrl2String(String urlString, boolean isAgent,
                                       String charset, int connectTimeout,
                                       int readTimeout, List<String> error) {
        URL url;
        InputStream inputStream = null;
        ReadableByteChannel src = null;
        ByteArrayOutputStream baos = null;
        WritableByteChannel dest = null;
        try {
            url = new URL(urlString);
            HttpURLConnection urlConnection;
            // HTTPS connections get a socket factory from a newly built TLS context on every call;
            // other schemes use the plain connection as opened.
            if ("https".equals(url.getProtocol())) {
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                urlConnection = conn;

                SSLContext sslContext = SSLContext.getInstance("TLS");
                // 使用默认的KeyManager和TrustManager初始化该上下文
                sslContext.init(null, null, new SecureRandom());
                conn.setSSLSocketFactory(sslContext.getSocketFactory());
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            urlConnection.setConnectTimeout(connectTimeout);
            urlConnection.setReadTimeout(readTimeout);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            if (isAgent) {
                urlConnection.addRequestProperty("User-Agent", PolyvUserAgentUtils.getUserAgent());
            }
            urlConnection.connect();
            // 将urlConnection收到的二进制流转换入ReadableByteChannel src和WritableByteChannel中
            int code = urlConnection.getResponseCode();
            // Any status other than 200 ends the call with "" after logging and listing a message
            // such as "<url> response code 404"; the body of such responses is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                String errorMsg = String.format("%s response code %d", urlString, code);
                Log.e(TAG, errorMsg);
                if (error != null) {
                    error.add(errorMsg);
                }
                return "";
            }
            inputStream = urlConnection.getInputStream();
            src = Channels.newChannel(inputStream);
            baos = new ByteArrayOutputStream();
            dest = Channels.newChannel(baos);
            // The body is copied in 1024-byte chunks: flip limits the buffer to the bytes just
            // read so write drains them, and clear readies it for the next read. The loop stops
            // only at end of stream.
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            // 将urlConnection收到的二进制流输出到内存中
            while (src.read(buffer) != -1) {
                buffer.flip();
                dest.write(buffer);
                buffer.clear();
            }
            buffer.clear();
            // Decoding with an unknown charset throws, and the catch below turns that into an
            // empty result.
            return new String(baos.toByteArray(), charset);
        } catch (Exception e) {
            // The log gets the whole flattened trace (-1), while the error list gets the form
            // capped at 500 characters.
            Log.e(TAG, getExceptionFullMessage(e, -1));
            if (error != null) {
                error.add(getExceptionFullMessage(e));
            }
        } finally {
            // The finally block runs even after a successful return, closing the channels and
            // streams in turn. A failure to close one is logged and listed but does not skip the
            // rest, so the error list can gain entries on a call that did return content.
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    Log.e(TAG, getExceptionFullMessage(e, -1));
                    if (error != null) {
                        error.add(getExceptionFullMessage(e));
                    }
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    Log.e(TAG, getExceptionFullMessage(e, -1));
                    if (error != null) {
                        error.add(getExceptionFullMessage(e));
                    }
                }
            }
            if (src != null) {
                try {
                    src.close();
                } catch (IOException e) {
                    Log.e(TAG, getExceptionFullMessage(e, -1));
                    if (error != null) {
                        error.add(getExceptionFullMessage(e));
                    }
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, getExceptionFullMessage(e, -1));
                    if (error != null) {
                        error.add(getExceptionFullMessage(e));
                    }
                }
            }
        }
        // Reached only after an exception was caught above.
        return "";
    }

    public static String getExceptionFullMessage(Throwable e) {
        // Caps the flattened trace at 500 characters.
        return getExceptionFullMessage(e, 500);
    }

    /**
     * 获取异常的堆栈信息
     *
     * @param throwable
     * @return
     */
    public static String getExceptionFullMessage(Throwable throwable, int len) {
        if (throwable == null) {
            return "";
        }
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            String error = stringWriter.toString();
            if (!TextUtils.isEmpty(error)) {
                // Line breaks are removed so the trace fits on one log line. A len of -1 means no
                // limit, and a len past the end is clamped: len 500 on a 300-character trace
                // returns all 300. Any other negative len makes substring throw, which the empty
                // catch swallows, giving "".
                error = error.replaceAll("\n", "");
                if (len == -1) {
                    len = error.length();
                } else if (error.length() < len) {
                    len = error.length();
                }
                return error.substring(0, len);
            }
        } catch (Exception e) {
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    // A failure here is logged through this same method with no length limit.
                    Log.e(TAG, getExceptionFullMessage(e, -1));
                }
            }
        }
        return "";
    }

    /**
     * url是视频文件
     *
     * @param url
     * @return
     */
    public static boolean isVideoUrl(String url) {
        // Matches only all-lowercase or all-uppercase extensions at the very end of the string, so
        // ".Mp4", or a URL with a query string after the extension, gives false; a null url
        // throws.
        return url.endsWith(".flv") || url.endsWith(".mp4")
                || url.endsWith(".FLV") || url.endsWith(".MP4");
    }

    /**
     * url是图片文件
     *
     * @param url
     * @return
     */
    public static boolean isImageUrl(String url) {
        // Applies the same suffix rule as isVideoUrl, for jpg, png and gif.
        return url.endsWith(".jpg") || url.endsWith(".png")
                || url.endsWith(".gif") || url.endsWith(".JPG")
                || url.endsWith(".PNG") || url.endsWith(".GIF");
    }

}
