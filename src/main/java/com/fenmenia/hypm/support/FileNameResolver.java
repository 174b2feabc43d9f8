/*
 * Builds file names: generateCode makes random strings with at least two digits, and
 * resolveFileName opens a URL and searches its response headers for a value containing "filename".
 * When one turns up, resolveFileName keeps only that name's extension and puts a six-digit random
 * code in front. When none turns up, or the connection fails, the last path segment of the URL is
 * used instead.
 */
package com.fenmenia.hypm.support;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 文件名生成类
 */
public class FileNameResolver {

    /**
     * 函数描述：随机生成指定长度、至少包含两个数字的验证码
     */
    public static String generateCode(boolean isNum, int len) {
        String charSet;
        if (isNum) {
            charSet = "1234567890";
        } else {
            charSet = "1234567890abcdefghijkmnpqrstuvwxyz";
        }
        String verifyCode;
        // Each pass builds a fresh candidate and retries until at least two of its characters are
        // digits; with isNum true every character is a digit, so any len of two or more succeeds
        // first time.
        while(true){
            verifyCode = "";
            int count = 0;
            int random;
            for (int i = 0; i< len; i++) {
                // Math.random() is below 1, so the index runs from 0 to charSet.length() - 1.
                random = (int)(Math.floor(Math.random() * charSet.length()));
                if (charSet.charAt(random) >= '0' && charSet.charAt(random) <= '9') {
                    count++;
                }
                verifyCode += charSet.charAt(random);
            }
            if (count >= 2) {
                break;
            }
        }

        return verifyCode;
    }

    /**
     * 根据url解析文件名
     * @param theUrl 文件地址
     * @return 文件名，连接或响应头为空时返回null
     */
    public static String resolveFileName(String theUrl) {
        //url为路径
        //下面把我们的url封装成URL对象
        String fileName = "";
        try {
            URL url = new URL(theUrl);
            //获得连接
            URLConnection urlConnection = url.openConnection();

            if (urlConnection == null) {
                return null;
            }
            //获取所有响应头字段
            Map<String, List<String>> headers = urlConnection.getHeaderFields();
            if (headers == null) {
                return null;
            }
            Set<String> keys = headers.keySet();
            if (keys == null) {
                return null;
            }
            Log.i("test","getContentType:"+urlConnection.getContentType()+",Url:"+urlConnection.getURL().toString());
            // The header map is already in hand, so the HTTP connection can be dropped before the
            // loop reads it.
            if (urlConnection instanceof HttpURLConnection) {
                ((HttpURLConnection) urlConnection).disconnect();
            }
            //遍历所有的响应头字段
            boolean found = false;
            for (String key : keys) {
                List<String> values = headers.get(key);

                for (String value : values) {
                    Log.i("test","value:"+value);
                    String result = new String(value.getBytes());
                    if (result.indexOf("filename") >= 0) {
                        Log.e("zmm","result--->"+ result);
                        //解析result字符串
                        result = result.substring(result.indexOf("filename") + 8);
                        result = result.substring(result.indexOf("=")+1);
                        fileName = result.replace("\"", "");
                        String fileTypeStr = fileName.substring(fileName.indexOf(".")+1);
                        fileName = generateCode(true, 6) + "." + fileTypeStr;
                        Log.e("zmm","fileName--->" + fileName);
                        found = true;
                    }
                }
                // The break comes only after all values of the current header are read, so a later
                // matching value in that same header overwrites the name.
                if (found) {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached with an empty name after any caught exception or when no header held "filename";
        // a URL ending in /files/b.apk then gives b.apk.
        if (fileName == null || "".equals(fileName)) {
            fileName = theUrl.substring(theUrl.lastIndexOf("/") + 1);
            Log.e("zmm 222","fileName--->" + fileName);
        }
        Log.e("zmm333","fileName--->" + fileName);
        return fileName;
    }

}
