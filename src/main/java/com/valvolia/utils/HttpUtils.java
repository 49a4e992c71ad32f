/*
 * Wraps HTTP access: makeRequest runs a GET or POST on a new thread through the Apache client and
 * passes the body of a 200 reply, or an error string, to an IReceiveListener. startDownload runs
 * download on a new thread, which fetches a URL into a .tmp file with HttpURLConnection, resumes
 * from the file's current length through a Range header, and renames the file once it is complete.
 * get and post build requests from alternating key and value strings and share httpParams for
 * timeouts.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	private static final String TAG = "HttpUtils";
	
	/**
	 * Both callbacks run on the worker thread that makeRequest starts; an exception thrown from
	 * onSuccess is caught there and becomes an onFailure call.
	 */
	public static interface IReceiveListener {
		public void onSuccess(byte[] data) throws Exception;
		public void onFailure(String msg);
	}
	
	/**
	 * post或get请求触发，返回的byte[]数据结果在IReceiveListener中获得
	 * @param isPost
	 * @param url
	 * @param listener
	 * @param httpBody
	 */
	public static void makeRequest(final boolean isPost, final String url, final IReceiveListener listener, final String... httpBody){
		new Thread(){
			@Override
			public void run() {
				try{
					// httpBody is read as key, value, key, value; an odd count makes get or post
					// throw ArrayIndexOutOfBoundsException, which ends in onFailure.
					HttpResponse response = (isPost ? post(url, httpBody) : get(url, httpBody));
					if(null != listener){
						if(HttpStatus.SC_OK == response.getStatusLine().getStatusCode()){
							listener.onSuccess(EntityUtils.toByteArray(response.getEntity()));
						} else {
							listener.onFailure(url + response.getStatusLine().getStatusCode());
						}
					}
				} catch(Exception e){
					e.printStackTrace();
					if(null != listener){
						listener.onFailure(url + ' ' + e.getMessage());
					}
				}
			}
		}.start();
	}
	
	protected static HttpResponse get(final String url, final String... params) throws Exception{
		StringBuilder stringBuilder = new StringBuilder(url);
		// With url u and params a,1,b,2 the loop builds u?a=1&b=2: every pair ends in '&' and the
		// last one is deleted; values are appended as given, without URL encoding.
		if(params.length > 0){
			stringBuilder.append('?');
			for(short i=0; i<params.length; i+=2){
				stringBuilder.append(params[i]).append('=').append(params[i+1]).append('&');
			}
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		HttpGet get = new HttpGet(stringBuilder.toString());
		// 5000 ms bounds both connecting and waiting for data; post allows 50000.
		HttpClient client = new DefaultHttpClient(httpParams(5000));
		return client.execute(get);
	}
	
	protected static HttpResponse post(final String url, final String... params) throws Exception{
		HttpPost request = new HttpPost(url);
		List<NameValuePair> p = new ArrayList<NameValuePair>();
		for(short i=0; i<params.length; i+=2){
			p.add(new BasicNameValuePair(params[i], params[i+1]));
		}
		HttpEntity httpBody = new UrlEncodedFormEntity(p, "UTF-8");
		request.setEntity(httpBody);
		HttpClient client = new DefaultHttpClient(httpParams(50000));
		return client.execute(request);
	}
	
	protected static HttpParams httpParams(final int timeout){
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		return params;
	}

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which yields false.
		return (info != null && info.isAvailable() && info.isConnected());
	}

	public static void startDownload(final String downUrl, final String savePath,final String fileName, final IHttpStatus l) {
		new Thread(new Runnable(){
			public void run() {
				try {
					// A failed first attempt is retried once; because IsContinue is true, the
					// retry appends to whatever .tmp the first attempt left. Exceptions escaping
					// the IHttpStatus callbacks are only logged.
					if (download(downUrl,savePath, fileName, true, null, 0)){
						if(l != null)
							l.onComplete();
					}else{
						if (download(downUrl,savePath, fileName, true, null, 0)){
							if(l != null)
								l.onComplete();
						}
						else{
							if(l != null)
								l.onFail();
						}
					}
				} catch (Exception e) {
					Log.e(TAG, e.getLocalizedMessage());
				}
			}
		}).start();
	}

	/**
	 * Returns true only on the rename path; every other outcome returns false, and only the
	 * exception path also sends "fail" to handler, which may be null.
	 */
	public static boolean download(String downLoadUrl, String savePath,String fileName, boolean IsContinue,Handler handler, int obtainMessageWhat){
		HttpURLConnection conn = null;
		InputStream input = null;
		FileOutputStream output = null;
		long nStartPos = 0;
		String tempName = fileName + ".tmp";
		try{
			File saveDir = new File(savePath);
			if (!saveDir.exists())
				saveDir.mkdirs();
			File tempFile = new File(savePath,tempName);
			if(tempFile.exists() && IsContinue){
				// The stream path is plain concatenation, so savePath must end with a separator to
				// name the same file as tempFile.
				output = new FileOutputStream(savePath+tempName,true);
				nStartPos = tempFile.length();
			}else{
				output = new FileOutputStream(savePath+tempName);
			}
			URL url = new URL(downLoadUrl);
			int BUFFER_SIZE = 1024;
			byte[] buf = new byte[BUFFER_SIZE];

			conn = (HttpURLConnection) url.openConnection();
			conn.setAllowUserInteraction(true);
			conn.setRequestProperty("User-Agent", "NetFox"); 
			// Asks for the bytes from nStartPos on; a fresh file sends bytes=0-, the whole
			// resource.
			conn.setRequestProperty("Range", "bytes=" + nStartPos + "-"); 
			conn.setRequestProperty("Content-Type", "application/octet-stream");

			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// getContentType opens the connection; a null type makes the startsWith check below
			// throw, which the catch turns into false and a fail message.
			String contentType = conn.getContentType();
			// For a ranged reply this is the remaining length, not the file size; it is -1 when
			// the server sends no length.
			long needDownSize = conn.getContentLength();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND){
				return false;
			}
			// An HTML response (an error or landing page) fails the download without writing the file
			if (contentType.startsWith("text/html")){
				return false;
			}
			// A server that ignores the Range header sends the whole body, which replaces the kept bytes
			if (nStartPos > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK){
				output.getChannel().truncate(0);
				nStartPos = 0;
			}
			input = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(input);
			int size = 0;
			long totalSize = nStartPos + needDownSize;
			// With 300 bytes kept and 700 to come, totalSize is 1000 and percent starts at 30; a
			// totalSize of 0 throws ArithmeticException and the download fails through the catch.
			int percent = (int)(nStartPos*100/totalSize);
			if(handler!= null)
				handler.obtainMessage(obtainMessageWhat,"下载中"+String.valueOf(percent)+"%").sendToTarget();
			while ((size = bis.read(buf)) != -1) {
				output.write(buf, 0, size);
				nStartPos += size;
				
				// Progress is reported in 2% steps. The first chunk always moves percent up from 0.
				if(percent == 0 || (int)(nStartPos*100/totalSize)-2>percent){
					percent +=2;
					if(handler!= null)
						handler.obtainMessage(obtainMessageWhat,"下载中"+String.valueOf(percent)+"%").sendToTarget();
				}
			}
			bis.close();
			output.flush();
			output.close();
			// The file is renamed to fileName only when the .tmp holds the full total, or when the
			// server sent no length and the stream ended. Otherwise it stays in place for a later resume.
			if (needDownSize < 0 || tempFile.length() == totalSize)
				tempFile.renameTo(new File(savePath,fileName));
			else
				return false;
			
			percent = 100;
			if(handler!= null)
				handler.obtainMessage(obtainMessageWhat,"下载中"+String.valueOf(percent)+"%").sendToTarget();
			System.out.println("[" + downLoadUrl + "] : 下载中" + String.valueOf(percent) + "%");
			return true;
		} catch (Exception e){
			if(handler!= null)
				handler.obtainMessage(obtainMessageWhat,"fail").sendToTarget();
			return false;
		}finally{
			// This also runs on the early 404 and HTML returns, leaving the opened .tmp in place.
			try{
				if (conn != null)
					conn.disconnect();
				if (input != null)
					input.close();
				if (output != null)
					output.close();
			} catch (Exception e1){
				e1.printStackTrace();
			}
		}
	}
}
