/*
 * Translates one sentence over HTTP on a background thread and hands the text to a
 * TranslateListener on the main thread. The constructor fills the shared URL template in
 * ConstantsS from FileUtils.getData when the template is still empty. getTranslation(sentence,
 * from, to) must store the inputs before execute, because doInBackground ignores its arguments and
 * reads the fields. The response is a nested JSON array whose text pieces are joined into one
 * string, and any failure yields an empty string.
 */
package com.garvirel;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.garvirel.helper.ConstantsS;
import com.garvirel.helper.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class Translator extends AsyncTask<String, Void, String> {
    public String mSentence = "";
    public String mFromLang = "";
    public String mToLang = "";
    public TranslateListener mTranslateListener;

    /*Get OutPut Listener Object*/
    public Translator(Context context, TranslateListener listener) {
        this.mTranslateListener = listener;
        if (TextUtils.isEmpty(ConstantsS.sTransUrl)) {
            ConstantsS.sTransUrl = FileUtils.getData(context);
        }
    }

    private String getTranslation() throws IOException, JSONException {
        // "##" becomes the source language and "**" the target, then the URL-encoded sentence is
        // appended; for a template "x?sl=##&tl=**&q=" with en, fr and "hi there", this gives
        // "x?sl=en&tl=fr&q=hi+there".
        String url = ConstantsS.sTransUrl.replace("##", mFromLang).replace("**", mToLang) + URLEncoder.encode(mSentence, "UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        // optional default is GET
        con.setRequestProperty("User-Agent", "Mozilla/5.0");

        // The reader and the connection are released on every path, a failed read included.
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()))) {
            String inputLine;
            StringBuilder response = new StringBuilder();
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
            return parseResult(response.toString());
        } finally {
            con.disconnect();
        }
    }

    /**
     * Expects an array whose first element lists entries, each an array starting with a text
     * piece; [[["Hallo"],["Welt"]]] yields "Hallo Welt".
     */
    private String parseResult(String inputJson) throws JSONException {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray jsonArray = new JSONArray(inputJson);
        JSONArray entries = jsonArray.getJSONArray(0);
        for (int i = 0; i < entries.length(); i++) {
            JSONArray entry = entries.getJSONArray(i);
            String data = entry.getString(0);
            // A JSON null reads back as the text "null", so it is skipped like an empty piece.
            if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                stringBuilder.append(" ").append(data);
            }
        }
        return stringBuilder.toString().trim();
    }

    @Override
    public String doInBackground(String... strings) {

        String sentence = "";

        // Any I/O or parsing failure is printed, and the empty sentence is returned to the
        // listener.
        try {
            sentence = getTranslation();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sentence;
    }

    @Override
    public void onPostExecute(String translatedSentence) {

        mTranslateListener.onGetTranslation(translatedSentence);

    }

    /**
     * Only stores the inputs; call it before execute so doInBackground sees them.
     */
    public void getTranslation(String sentence, String fromLang, String toLang) {
        this.mSentence = sentence;
        this.mFromLang = fromLang;
        this.mToLang = toLang;
    }

    public interface TranslateListener {
        void onGetTranslation(String translatedSentence);
    }
}
