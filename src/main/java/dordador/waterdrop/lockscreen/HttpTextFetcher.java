/*
 * Downloads a URL's response body as text. fetch sends an HTTP POST with the platform's default
 * user agent and hands the body stream to readStream, which joins the lines. Any exception becomes
 * an empty string. The client's connection manager is shut down after every call, so each fetch
 * uses a fresh client.
 */
package dordador.waterdrop.lockscreen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpTextFetcher {

    /**
     * Holds the latest fetch result. A response without an entity leaves it at the previous call's
     * value, or null before any call.
     */
    private String  result;
    private Context context;

    public HttpTextFetcher(Context context) {
        this.context = context;
    }

    /**
     * Every line comes back ending in "\n", the last included. On a read error the text is empty,
     * as on any other failure.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            while ((line = reader.readLine()) != null) {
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

    public String fetch(String url) {
        HttpClient httpClient = new DefaultHttpClient();
        // The http.agent system property supplies the platform's default user agent string for
        // this request.
        httpClient.getParams().setParameter("http.useragent",
                System.getProperty("http.agent"));

        HttpPost httpPost = new HttpPost(url);
        try {
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream is = entity.getContent();
                result = readStream(is);
                is.close();
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
            result = "";
        } catch (IOException e) {
            e.printStackTrace();
            result = "";
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            // Runs after success and after every caught failure, releasing the connections this
            // client opened.
            httpClient.getConnectionManager().shutdown();
        }

        return result;
    }

}
