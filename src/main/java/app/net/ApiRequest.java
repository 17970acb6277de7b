/*
 * Sends one HTTP GET or POST with the Apache client and returns the response body as a decoded
 * string. The caller sets url, post, the index-aligned paramKeys and paramValues lists, language
 * and context before calling execute. execute builds the request and adds identification headers
 * through addHeaders. It then passes the response to readResponse, which undoes compression,
 * encryption and base64 as the response headers announce. Most header values go through
 * App.localStore.encrypt, so that store has to be initialised first, and every failure shows up
 * only as an empty string.
 */
package app.net;

import app.util.AppUtils;

import model.UserInfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;

import com.evveria.ohm_vape.App;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import app.util2.AppHelper;

import crypto.CryptoBox;

import com.goterl.lazysodium.utils.KeyPair;

public final class ApiRequest {
    /**
     * Headers of the last POST response; the GET path never assigns this, so it may be null or
     * left over from an earlier POST.
     */
    public Header[] headers;
    /**
     * Replaced by a new client on every execute; clients are never reused across requests.
     */
    public DefaultHttpClient httpClient;
    public String url = "";
    public boolean post = false;
    public App app;
    public Context context;
    /**
     * Form values read as Strings and index-aligned with paramKeys; they are sent only on the POST
     * path.
     */
    public ArrayList paramValues = new ArrayList();
    public ArrayList paramKeys = new ArrayList();
    /**
     * When non-empty, sent base64-encoded in the lang header in place of the default locale's
     * language code.
     */
    public String language = "";
    /**
     * Captured once at construction and sent as the TimeZone header, so a zone change after
     * construction is not picked up.
     */
    public final String strTimeZone;

    public ApiRequest(String url, boolean p)
    {
        this.url = url;
        post = p;


        TimeZone tz = TimeZone.getDefault();
        // Passing false asks for the standard-time name, so the value does not switch when
        // daylight saving starts or ends.
        strTimeZone = tz.getDisplayName(false, TimeZone.SHORT);
    }


    public final String execute()

    {

        // Any URL not beginning with http (https also matches) returns an empty string without
        // touching the network.
        if(!url.startsWith("http"))
        {
            return "";
        }
        if(post)
        {


            String z = "";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            try
            {
                // permitAll lifts StrictMode's network-on-main-thread check for the calling
                // thread, so the blocking call below does not throw when run on the UI thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                // Built with default params: unlike the GET branch, no connection timeout is set
                // here.
                httpClient =  new DefaultHttpClient();
                HttpPost httppost = new HttpPost(url + "");


                addHeaders(httppost);

                // The loop runs to paramValues.size(), so paramKeys must hold at least as many
                // entries. With a shorter key list the lookup throws, the catch swallows it and
                // the result is empty. Keys and values are trimmed before encoding.
                if(paramValues.size()>0 && paramKeys.size()>0)
                {
                    for(int i=0; i<paramValues.size(); i++)
                    {
                        params.add(new BasicNameValuePair(((String) paramKeys.get(i)).trim(), ((String) paramValues.get(i)).trim()));
                    }
                }

                // With no parameters no body entity is attached, and the POST goes out empty.
                if(params.size()>0)
                    httppost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse response = httpClient.execute(httppost);
                HttpEntity entity = response.getEntity();
                headers = response.getAllHeaders();
                z = readResponse(response, entity.getContent()).toString();
            }

            catch (Exception e){ }
            // Any exception, including a network failure, leaves z empty, so callers cannot tell a
            // failure from an empty body.
            return z;
        }
        else
        {
            String str="";
            try
            {

                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                HttpGet httpget = new HttpGet(url +"");
                addHeaders(httpget);

                // 15000 ms bounds connection setup only; no read timeout is set, so a stalled
                // response can still block.
                BasicHttpParams httpParameters = new BasicHttpParams();
                //Set the timeout in milliseconds until a connection is established.
                int timeoutConnection = 15000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                httpClient = new DefaultHttpClient(httpParameters);

                HttpResponse response = httpClient.execute(httpget);
                HttpEntity resEntity = response.getEntity();
                str = readResponse(response, resEntity.getContent());


            }
            catch (Exception e) {}
            // As on the POST path, every exception collapses to an empty string.
            return str;
        }

    }





    // The response headers tell whether the body is compressed, encrypted and/or base64-encoded.
    public static String readResponse(HttpResponse res, InputStream is) {
        // The stream can be read only once; whichever step reads it first supplies the text that
        // later steps transform. For example, compress plus base gives gunzip then base64
        // decoding, while encr alone decrypts the raw stream text.
        String return_text = "";
        try {
            if(res.containsHeader("compress") && res.getHeaders("compress")!= null && res.getHeaders("compress").length > 0)
            {
                return_text = AppHelper.gunzipToString(IOUtils.toByteArray(is));
            }

            // If gunzip already produced text, that text is decrypted; otherwise the still-unread
            // stream is read and decrypted.
            if(res.containsHeader("encr") && res.getHeaders("encr")!= null && res.getHeaders("encr").length > 0)
            {
                if(!return_text.equals("")) {
                    return_text = App.localStore.decrypt(return_text);
                }
                else {
                    String dataS = AppUtils.readStream(is);
                    return_text = App.localStore.decrypt(dataS);
                }
            }

            // Reached with empty text when no compress or encr header was present, or when the
            // earlier steps produced nothing.
            if (return_text.equals(""))
            {
                return_text = AppUtils.readStream(is);
            }
            // Base64 decoding always runs last, on whatever text the earlier steps produced.
            if(res.containsHeader("base") && res.getHeaders("base")!= null && res.getHeaders("base").length > 0) {
                return_text= AppHelper.decodeBase64(return_text);
            }
            is.close();
        }
        catch (Exception e) {
            e.printStackTrace();
            // A decoding error is printed and the result becomes empty, the same failure value
            // execute uses.
            return_text = "";
        }
        return return_text;
    }
    /**
     * Every header value except n and u goes through App.localStore.encrypt. n and u are hex
     * strings wrapped in base64. The user, country and app version headers are added only when
     * context is set.
     */
    public final void addHeaders(HttpRequestBase httpRequestBase)
    {

        if(App.localStore!=null) {
            // n carries the store's nonce as hex. u carries the key pair as secretHex|||publicHex;
            // both are then base64-encoded.
            String n = CryptoBox.bytesToHex((byte[]) App.localStore.nonce);
            httpRequestBase.addHeader("n", AppHelper.encodeBase64(n));
            String ui = CryptoBox.bytesToHex(((KeyPair) App.localStore.keyPair).getSecretKey().getAsBytes()) + "|||" + CryptoBox.bytesToHex(((KeyPair) App.localStore.keyPair).getPublicKey().getAsBytes());
            httpRequestBase.addHeader("u", AppHelper.encodeBase64(ui));
        }


        httpRequestBase.addHeader("From", App.localStore.encrypt("OHM"));

        httpRequestBase.addHeader("AndroVersion", App.localStore.encrypt("Android " + Build.VERSION.CODENAME + " version-" + Build.VERSION.SDK_INT));

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String myModel = "";
        // If the model already starts with the manufacturer name, the model alone is title-cased.
        // HTC is prefixed as is. Otherwise the title-cased manufacturer, a space and the model are
        // joined, so manufacturer acme with model X1 sends the title-cased acme followed by X1.
        if (model.startsWith(manufacturer))
            myModel= AppHelper.toTitleCase(model);
        else
        if (manufacturer.equalsIgnoreCase("HTC"))

            myModel= "HTC " + model;
        else
            myModel= AppHelper.toTitleCase(manufacturer) + " " + model;
        httpRequestBase.addHeader("AndroName", App.localStore.encrypt(myModel));

        httpRequestBase.addHeader("TimeZone", App.localStore.encrypt(strTimeZone));
        // An explicit language is base64-encoded before encryption; the locale fallback is
        // encrypted without base64, so the server sees two different encodings.
        httpRequestBase.addHeader("lang", language!= null && !language.equals("")? App.localStore.encrypt(AppHelper.encodeBase64(language)) : App.localStore.encrypt(Locale.getDefault().getLanguage()));
        if(context!=null)
        {
            // As a side effect, the application object is stored in the app field.
            app =(App) context.getApplicationContext();
            UserInfo gaUser = app.gaUser;

            String realCountry = app.realCountry;
            // All four user headers and idFire depend on a non-blank email; a user without one
            // sends none of them.
            if(gaUser!=null && gaUser.email!=null && !gaUser.email.trim().equals("")) {
                httpRequestBase.addHeader("userID", App.localStore.encrypt(gaUser.userId + ""));
                httpRequestBase.addHeader("USERNAMA", App.localStore.encrypt(gaUser.name + ""));
                httpRequestBase.addHeader("admin", App.localStore.encrypt(gaUser.isAdmin ? "1" : "0"));
                httpRequestBase.addHeader("useremail", App.localStore.encrypt(gaUser.email));

                // Read from the fbToken file only while the cached token is null. When the file
                // has none, an empty string is stored, so later calls skip the file read.
                if(app.fbToken == null) {
                    app.fbToken = (String) AppHelper.readObjectFromFile(app.getApplicationContext(), "fbToken");
                }
                if(app.fbToken == null){
                    app.fbToken = "";
                }

                httpRequestBase.addHeader("idFire", App.localStore.encrypt(app.fbToken + ""));
            }
            if(realCountry != null && !realCountry.trim().equals("")) {
                httpRequestBase.addHeader("realCountry", App.localStore.encrypt(realCountry + ""));
            }

            // -1 is sent as the version when the package lookup fails.
            int versionCode = -1;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo("com.evveria.ohm_vape", 0);
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            httpRequestBase.addHeader("Appversion", App.localStore.encrypt(versionCode + ""));

        }
    }


}
