/*
 * Sends form-encoded HTTP POST requests and keeps the response body for getResult. The constructor
 * seeds params with every entry of appCst.getPostValues(). execute then picks one of two paths.
 * postForm builds a fresh list of the category id plus those values. postParamsRequest sends
 * params, including anything added later. Both paths block the calling thread and set result to an
 * empty string on any exception.
 */
package dordador.waterdrop.lockscreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpSender {
    /**
     * These pairs are sent by mode 2. The list starts with the cached values and grows with each
     * addParam call. It is not cleared between requests, so repeated sends include earlier
     * additions.
     */
    private ArrayList params = new ArrayList<>();
    private ArrayList postParams;
    private AppCstVar appCst;
    /**
     * Holds the body of the last request. It is null until a response carries a body, and it is
     * left unchanged when a response has no entity.
     */
    private String result;

    public HttpSender() {
        params.clear();
        appCst = (AppCstVar) AppCstVar.getAppContext();
        for (Map.Entry<String, String> e : appCst.getPostValues().entrySet()) {
            addParam(e.getKey(), e.getValue());
        }
    }

    /**
     * Rejoins lines with a newline, so a two-line body a, b returns as a, newline, b, newline. A
     * read error discards everything read and returns an empty string, and the stream is closed
     * either way.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
            sb.setLength(0);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private void postForm(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.useragent", System.getProperty("http.agent"));
        HttpPost httpPost = new HttpPost(url);
        postParams = new ArrayList<>();
        postParams.clear();
        // The key from appCst gets the value 2 first, followed by the cached values. Params and
        // addParam play no part in this mode.
        postParams.add(new BasicNameValuePair(appCst.getCategoryIdKey(), "2"));
        for (Map.Entry<String, String> e : appCst.getPostValues().entrySet()) {
            postParams.add(new BasicNameValuePair(e.getKey(),
                    e.getValue()));
        }
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpEntity entity = httpClient.execute(httpPost).getEntity();
            if (entity != null) {
                InputStream instream = entity.getContent();
                result = readStream(instream);
                instream.close();
            }
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
            result = "";
        } catch (IOException e3) {
            e3.printStackTrace();
            result = "";
        } catch (Exception e4) {
            e4.printStackTrace();
            result = "";
        } finally {
            // Each call creates its own client, so shutting it down here releases the connection
            // on success and failure alike.
            httpClient.getConnectionManager().shutdown();
        }
    }

    private void postParamsRequest(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.useragent", System.getProperty("http.agent"));
        HttpPost httpPost = new HttpPost(url);
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            HttpEntity entity = httpClient.execute(httpPost).getEntity();
            if (entity != null) {
                InputStream instream = entity.getContent();
                result = readStream(instream);
                instream.close();
            }
        } catch (ClientProtocolException e2) {
            e2.printStackTrace();
            result = "";
        } catch (IOException e3) {
            e3.printStackTrace();
            result = "";
        } catch (Exception e4) {
            e4.printStackTrace();
            result = "";
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * This is only meaningful after execute returns; an empty string means the request failed.
     */
    public String getResult() {
        return result;
    }

    // 1: post the category id with the cached values, 2: post the collected params
    public void execute(String url, int what) {
        switch (what) {
            case 1:
                postForm(url);
                break;
            case 2:
                postParamsRequest(url);
                break;
        }
    }

    /**
     * Affects mode 2 only. Duplicate keys are kept and sent twice.
     */
    public void addParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
    }
}
