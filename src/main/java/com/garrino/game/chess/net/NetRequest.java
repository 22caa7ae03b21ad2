/*
 * Sends requests to the chess web service on background AsyncTasks and hands the parsed replies
 * back to the activity's handler. Each public request method first calls getPrefixUrl, which
 * builds the URL and also stores the service method name in a shared field. It then calls execute,
 * which creates a new task that copies that name when it is constructed, so the two calls must
 * stay in that order. The task runs the HTTP exchange off the main thread, and onPostExecute
 * passes the reply body to handleResponseBody on the main thread. A successful registration there
 * starts a rank query, and onDestroy cancels every task that was ever created.
 */
package com.garrino.game.chess.net;

import android.os.AsyncTask;
import android.os.Message;

import com.garrino.game.chess.AppActivity;
import com.garrino.game.chess.model.Score;
import com.garrino.game.chess.model.Users;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetRequest {
	/**
	 * Closing tags that mark where the result value ends; the parser uses lastIndexOf on them.
	 */
	public static final String PARSE_BOOLEAN_SUFFIX = "</boolean>";
	public static final String PARSE_INT_SUFFIX = "</int>";
	/**
	 * The four action names are passed as the task's first parameter to choose a branch, and each
	 * is also sent as the "action" request header.
	 */
	public static final String NETWORK_GET = "NETWORK_GET";
	public static final String  NETWORK_POST_KEY_VALUE  = "NETWORK_POST_KEY_VALUE";
	public static final String NETWORK_POST_XML = "NETWORK_POST_XML";
	public static final String NETWORK_POST_JSON = "NETWORK_POST_JSON";
	/**
	 * Points at the most recently created task and is replaced on every execute call.
	 */
	private NetworkAsyncTask networkAsyncTask;
	/**
	 * Holds every task created, including the constructor's, so onDestroy can cancel them. Entries
	 * are never removed, so the list grows by one per request.
	 */
	private ArrayList<AsyncTask> taskPool;
	private AppActivity context;
	/**
	 * Written by getPrefixUrl and read by NetworkAsyncTask when it is constructed. It is shared
	 * state between those two calls.
	 */
	private String methodName = NetConfig.METHOD_NONE;
	private String TAG = NetRequest.class.getSimpleName();

	public NetRequest(AppActivity context) {
		// This first task is only added to the pool and is never executed.
		networkAsyncTask = new NetworkAsyncTask();
		this.context = context;
		taskPool = new ArrayList<AsyncTask>();
		taskPool.add(networkAsyncTask);
	}

	public void request(String jsonString) {
	}

	public void onDestroy() {
		// cancel(true) may interrupt a running task. A cancelled task gets onCancelled instead of
		// onPostExecute, so its reply is never parsed.
		for (AsyncTask task : taskPool) {
			if (task != null) {
				task.cancel(true);
			}
		}
	}

	/**
	 * Returns true as soon as the request is queued, because the real result arrives later in
	 * handleResponseBody. The two suffix strings are joined with an "&".
	 */
	public boolean registerUser(Users user, Score score) {
		String requestAction = NETWORK_POST_KEY_VALUE;
		String postUrl = getPrefixUrl(NetConfig.METHOD_REGISTER_USER);
		String postData = String.format("%s&%s", user.suffix(), score.suffix());
		execute(requestAction, postUrl, postData);
		return true;
	}

	public boolean updateDeviceTokenId(String uid, String tokenId) {
		String requestAction = NETWORK_POST_KEY_VALUE;
		String actionUrl = getPrefixUrl(NetConfig.METHOD_UPDATE_DEVICE_TOKENID);
		// The uid and tokenId are inserted as given, without URL encoding.
		String actionData = String.format("uid=%s&tokenId=%s", uid, tokenId);
		execute(requestAction, actionUrl, actionData);
		return true;
	}

	public boolean updateGameLevel(String uid, String level) {
		String requestAction = NETWORK_POST_KEY_VALUE;
		String actionUrl = getPrefixUrl(NetConfig.METHOD_UPDATE_ENDGAME_LEVEL);
		String actionData = String.format("uid=%s&level=%s", uid, level);
		execute(requestAction, actionUrl, actionData);
		return true;
	}

	/**
	 * The data becomes a GET query string. For uid "u1" and newScore 30 it is
	 * "uid=u1&newScore=30&property1=1&property2=1".
	 */
	public void queryRank(String uid, int newScore) {
		String requestAction = NETWORK_GET;
		String actionUrl = getPrefixUrl(NetConfig.METHOD_QUERY_RANK);
		String actionData = String.format("uid=%s&newScore=%d&property1=1&property2=1", uid, newScore);
		execute(requestAction, actionUrl, actionData);
	}

	/**
	 * Besides returning the URL, this sets the methodName field that the next task will copy. The
	 * URL is the base, then NetConfig.WEB_SERVICE, then the method name.
	 */
	private String getPrefixUrl(String methodName) {
		this.methodName = methodName;
		String ip = "service.example";
		// A "chess.server.url" system property replaces the default base, which otherwise uses
		// port 8083.
		String domain = System.getProperty("chess.server.url", "http://" + ip + ":8083");
		String wsPrefix = NetConfig.WEB_SERVICE;
		String postUrl = String.format("%s%s%s", domain, wsPrefix, methodName);
		return postUrl;
	}

	/**
	 * A fresh task is needed for each call, because an AsyncTask instance can be executed only
	 * once.
	 */
	private void execute(String requestAction, String actionUrl, String actionData) {
		networkAsyncTask = new NetworkAsyncTask();
		taskPool.add(networkAsyncTask);
		networkAsyncTask.execute(requestAction, actionUrl, actionData);
	}

	/**
	 * Takes the parameters action, URL and data, and returns a map describing the exchange.
	 */
	private class NetworkAsyncTask extends AsyncTask<String, Integer, Map<String, Object>> {
		// Each request keeps the method it was made for, so a later request cannot change how
		// this answer is read.
		private final String methodName = NetRequest.this.methodName;

		@Override
		protected Map<String, Object> doInBackground(String... params) {
			String requestAction = params[0];
			String urlString = params[1];
			String requestData = params[2];
			URL url = null;
			HttpURLConnection urlConnection = null;
			OutputStream outputStream = null;
			InputStream inputStream = null;
			String reqeustHeader = null;
			String responseHeader = null;
			Map<String, Object> map = new HashMap<String, Object>();
			byte[] requestBody = null;
			byte[] responseBody = null;
			try {
				// For GET, the data is appended after "?" instead of being sent as a body.
				if (NETWORK_GET.equals(requestAction)) {
					url = new URL(String.format("%s?%s", urlString, requestData));
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoInput(true);
					urlConnection.setRequestProperty("action", NETWORK_GET);
					urlConnection.setUseCaches(false);
					// Request headers are captured before connecting, because request properties
					// cannot be read once the connection is open.
					reqeustHeader = getReqeustHeader(urlConnection);

					urlConnection.connect();
					inputStream = urlConnection.getInputStream();
					responseBody = getBytesByInputStream(inputStream);
					// Response headers are read only after the body has been fully consumed.
					responseHeader = getResponseHeader(urlConnection);
				} else if (NETWORK_POST_KEY_VALUE.equals(requestAction)) {
					url = new URL(urlString);
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoOutput(true);
					urlConnection.setRequestProperty("action",
							NETWORK_POST_KEY_VALUE);
					reqeustHeader = getReqeustHeader(urlConnection);

					// Opening the output stream connects implicitly. The body is written as UTF-8
					// and the stream is closed before the response is read.
					outputStream = urlConnection.getOutputStream();
					requestBody = requestData.getBytes("UTF-8");
					outputStream.write(requestBody);
					outputStream.flush();
					outputStream.close();
					inputStream = urlConnection.getInputStream();
					responseBody = getBytesByInputStream(inputStream);
					responseHeader = getResponseHeader(urlConnection);
				} else if (NETWORK_POST_JSON.equals(requestAction)) {
					url = new URL("http://192.168.31.200:8080/HttpServer/MyServlet");
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoOutput(true);
					urlConnection.setRequestProperty("action", NETWORK_POST_JSON);
					reqeustHeader = getReqeustHeader(urlConnection);

					outputStream = urlConnection.getOutputStream();
					requestBody = getBytesFromAssets("person.json");
					outputStream.write(requestBody);
					outputStream.flush();
					outputStream.close();
					inputStream = urlConnection.getInputStream();
					responseBody = getBytesByInputStream(inputStream);
					responseHeader = getResponseHeader(urlConnection);
				} else if (NETWORK_POST_XML.equals(requestAction)) {
					url = new URL("http://192.168.31.200:8080/HttpServer/MyServlet");
					urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("POST");
					urlConnection.setDoOutput(true);
					urlConnection.setRequestProperty("action", NETWORK_POST_XML);
					reqeustHeader = getReqeustHeader(urlConnection);

					outputStream = urlConnection.getOutputStream();
					requestBody = getBytesFromAssets("person.xml");
					outputStream.write(requestBody);
					outputStream.flush();
					outputStream.close();
					inputStream = urlConnection.getInputStream();
					responseBody = getBytesByInputStream(inputStream);
					responseHeader = getResponseHeader(urlConnection);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Disconnecting in finally releases the connection whether or not the exchange
				// failed.
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			// Of these entries, only responseBody is read later, by onPostExecute.
			map.put("url", url.toString());
			map.put("action", requestAction);
			map.put("requestHeader", reqeustHeader);
			map.put("requestBody", requestBody);
			map.put("responseHeader", responseHeader);
			map.put("responseBody", responseBody);
			return map;
		}

		@Override
		protected void onPostExecute(Map<String, Object> result) {
			super.onPostExecute(result);
			byte[] responseBody = (byte[]) result.get("responseBody");
			handleResponseBody(responseBody, methodName);
		}
	}

	private void handleResponseBody(byte[] responseBody, String methodName) {
		// A null body becomes an empty string, so nothing is parsed and parseRes stays empty.
		String bodyString = getStringByBytes(responseBody);
		print("responseBody = " + bodyString);
		String parseRes = "";

		if (!bodyString.equals("")) {
			// The result value follows the service namespace in the XML response
			final String STR = "http://service.example/";
			// The value starts two characters after the end of the namespace marker and ends at
			// the last closing tag. For a body ending in marker">true</boolean>, index+len lands
			// on the quote, +2 skips the quote and the ">", and the result is "true".
			int index = bodyString.indexOf(STR);
			int len = STR.length();

			if (methodName.equals(NetConfig.METHOD_REGISTER_USER)) {
				if (bodyString.contains(PARSE_BOOLEAN_SUFFIX)) {
					parseRes = bodyString.substring(index + len + 2, bodyString.lastIndexOf(PARSE_BOOLEAN_SUFFIX));
					if (parseRes.equals("true")) {
						// The chained queryRank call sets methodName again, so its own task reads
						// its reply as a rank.
						queryRank(context.getUid(), context.getScore());
					}
				} else {
					print ("返回用户注册失败");
				}
			} else if (methodName.equals(NetConfig.METHOD_QUERY_RANK)) {
				if (bodyString.contains(PARSE_INT_SUFFIX)) {
					parseRes = bodyString.substring(index + len + 2, bodyString.lastIndexOf(PARSE_INT_SUFFIX));
					// The rank is sent as a string with what 500. Token and level updates use 506
					// and 507 in the same way.
					sendMessage(500, parseRes);
				} else {
					print ("返回查寻排名失败");
				}
			} else if (methodName.equals(NetConfig.METHOD_UPDATE_DEVICE_TOKENID)) {
				if (bodyString.contains(PARSE_BOOLEAN_SUFFIX)) {
					parseRes = bodyString.substring(index + len + 2, bodyString.lastIndexOf(PARSE_BOOLEAN_SUFFIX));
					sendMessage(506, parseRes);
				} else {
					print ("返回更新device token id 失败");
				}
			} else if (methodName.equals(NetConfig.METHOD_UPDATE_ENDGAME_LEVEL)) {
				if (bodyString.contains(PARSE_BOOLEAN_SUFFIX)) {
					parseRes = bodyString.substring(index + len + 2, bodyString.lastIndexOf(PARSE_BOOLEAN_SUFFIX));
					sendMessage(507, parseRes);
				} else {
					print ("返回更新device token id 失败");
				}
			}
		}
		print ("解析的结果为 : " + parseRes);
	}

	/**
	 * The parsed string is posted to the activity's handler and is delivered on that handler's
	 * thread.
	 */
	private void sendMessage(int what, Object obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		context.handler.sendMessage(message);
	}

	/**
	 * Produces one "key:value" line per request property name.
	 */
	private String getReqeustHeader(HttpURLConnection connection) {
		Map<String, List<String>> map = connection.getRequestProperties();
		Iterator<String> iterator = map.keySet().iterator();
		StringBuilder stringBuilder = new StringBuilder();

		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = connection.getRequestProperty(key);
			stringBuilder.append(key);
			stringBuilder.append(":");
			stringBuilder.append(value);
			stringBuilder.append("\n");
		}
		return stringBuilder.toString();
	}

	/**
	 * Walks header fields by index, from 0 to the number of distinct header names. A field with no
	 * key prints as "null".
	 */
	private String getResponseHeader(HttpURLConnection connection) {
		int count = connection.getHeaderFields().size();
		String key = "";
		String val = "";
		StringBuilder stringBuilder = new StringBuilder();

		for (int i = 0; i < count; i++) {
			key = connection.getHeaderFieldKey(i);
			val = connection.getHeaderField(i);
			stringBuilder.append(key);
			stringBuilder.append(":");
			stringBuilder.append(val);
			stringBuilder.append("\n");
		}
		return stringBuilder.toString();
	}

	/**
	 * Returns an empty string rather than null, so callers can call equals on the result.
	 */
	private String getStringByBytes(byte[] data) {
		String string = "";
		if (data == null) {
			return string;
		}
		try {
			string = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * Copies the stream into memory in 8 KB chunks. It returns null if a read fails, and closing
	 * the buffered reader also closes the network stream.
	 */
	private byte[] getBytesByInputStream(InputStream inputStream) {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);

		byte[] bytes = new byte[8 * 1024];
		int bytesRead = 0;

		try {
			// read returns -1 at the end of the stream, which ends the loop.
			while ((bytesRead = bufferedInputStream.read(bytes)) > 0) {
				bufferedOutputStream.write(bytes, 0, bytesRead);
			}
			bufferedOutputStream.flush();
			// The chunk buffer variable is reused to hold the complete result.
			bytes = byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				bufferedOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bufferedInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bytes;
	}

	private byte[] getBytesFromAssets(String fileName) {
		return null;
	}

	private void print(String msg) {
		// Every log line is prefixed with the class name and goes to standard output.
		System.out.println("NetRequest : " + msg);
	}

	private String parseJsonResultByBytes(byte[] bytes) {
		return "";
	}

	private String parseXmlResultByBytes(byte[] bytes) {
		String string = "";
		return string;
	}
}
