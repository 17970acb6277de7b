/*
 * Wraps ApiRequest to call a JSON endpoint. The constructor normalises the URL, encrypts query
 * values and prepares the request, and addParam collects encrypted form fields. fetchJson then
 * runs the request and parses the reply, returning a JSONArray, a JSONObject or null. It checks
 * connectivity first and retries once when the reply is empty and the network is still up. loaded
 * records whether the last call produced non-empty content.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evveria.ohm_vape.App;

import java.util.ArrayList;
import java.util.Set;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonApiClient
{

    public final ApiRequest request;
    public String url = "";
    public boolean loaded = false;
    /**
     * Always empty; fetchJson's retry uses it to reset the request language before the app's
     * language is applied again.
     */
    public final String language = "";
    public Context context;
    /**
     * Values are stored already encrypted and stay index-aligned with paramKeys.
     */
    public final ArrayList paramValues = new ArrayList();
    public final ArrayList paramKeys = new ArrayList();

    public JsonApiClient(Context context, String url, boolean post)
    {

        if(!url.startsWith("http"))
        {
            // Relative paths get the App.instance prefix, matching what ImageLoader does.
            url = App.instance + url;
        }

        // Query values are encrypted only when App.localStore exists; otherwise the URL is kept as
        // given.
        if(url.contains("?") && App.localStore != null)
        {
            Uri incomingUri = Uri.parse(url);
            Set<String> parameters = incomingUri.getQueryParameterNames();
            Uri.Builder builder = incomingUri.buildUpon().clearQuery(); // clear, then rebuild the query params
            for(String s : parameters) {
                // Each parameter name keeps only its first value. For example, id=5 becomes id set
                // to the encrypted 5, URL-encoded by appendQueryParameter.
                String code =  App.localStore.encrypt(incomingUri.getQueryParameter(s));
                builder.appendQueryParameter(s, code);

            }
            url = builder.build().toString();

        }
        this.url= url;

        // The request gets the rewritten URL, the context and the app's current language. Without
        // a context, the language stays empty and addHeaders skips the user headers.
        request = new ApiRequest(url, post);
        request.context = context;
        if(context!=null)
            request.language = ((App) context.getApplicationContext()).language;
        this.context = context;
    }


    public final Object fetchJson()
    {


        boolean connected=true;
        // Without a context the device is assumed to be online.
        if(context!=null)
        {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        if(connected)
        {

            // The lists are shared by reference, not copied, so addParam calls made later still
            // reach the request.
            if(paramKeys.size()>0)
            {
                request.paramValues = paramValues;
                request.paramKeys = paramKeys;

            }

            try
            {
                request.url = url;
                String content = request.execute();
                loaded = content != null && !content.trim().equals("");

                // An empty reply triggers one retry, but only if connectivity is still reported; a
                // dropped connection skips it.
                if(content == null || content.trim().equals("")) {
                    boolean stillConnected=true;
                    if(context!=null) {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                        stillConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    }
                    if(stillConnected && !loaded) {
                        request.url = url;
                        request.language = language;
                        if (context != null) {
                            request.context = context;
                            request.language = ((App) context.getApplicationContext()).language;
                        }
                        content = request.execute();
                        // loaded is set back to false only when the retry returns exactly an empty
                        // string.
                        loaded = true;
                        if("".equals(content))
                        {
                            loaded=false;
                        }
                        try {
                            DefaultHttpClient httpClient =request.httpClient;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Parsing is chosen by the first non-space character: [ gives an array, { gives an
                // object, anything else gives null.
                JSONArray a =  content.trim().startsWith("[")? new JSONArray(content.trim()) : null;
                JSONObject o = content.trim().startsWith("{")? new JSONObject(content.trim()) : null;
                if(a != null)
                    return a;
                else if(o!= null)
                    return o;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An offline device, a parse error or text that is neither array nor object all end here
        // with null.
        return null;
    }

    /**
     * Requires App.localStore to be initialised. The key is stored as given and the value
     * encrypted, so both lists stay the same length.
     */
    public final void addParam(String key, String value)
    {

        paramValues.add(App.localStore.encrypt(value));
        paramKeys.add(key);

    }
}
