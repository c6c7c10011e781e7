/*
 * Fetches the channel list from the server and then signals the callback. It posts a channel
 * request with country code, language and product id to the URL chosen by language. It parses the
 * reply's channels array into a new list that replaces activity.channels. If the reply has no
 * channels key, the old list stays. If the list is still empty afterwards, buildChannelList fills
 * it with built-in channels. callback.complete is reached after request failures and parse
 * failures too.
 */
package com.lanrevan.ui;

import android.util.Log;

import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.sms.net.HttpClient;
import com.lanrevan.sms.verify.AppUtil2;
import com.lanrevan.data.UrlTable;
import com.lanrevan.pay.Client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadChannelsTask
  implements Runnable
{
  final PayUIActivity activity;
  private final PayUIActivity.DataCallback callback;

  LoadChannelsTask(PayUIActivity activity, PayUIActivity.DataCallback callback)
  {
    this.activity = activity;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    String language = AppUtil2.getLanguage(this.activity);
    String url = UrlTable.getUrl(language);
    String params = "fwflag=channel&countryCode=" + Client.CONTRY_CODE + "&lan=" + language + "&productId=" + Client.getProductId();
    String response;
    try
    {
      response = HttpClient.request(this.activity, url, params, null).getBody();
    }
    catch (LanreVanException e)
    {
      e.printStackTrace();
      // A failed request leaves response null; the null then fails inside the try below and is
      // caught there, so control still reaches the fallback and the callback.
      response = null;
    }
    try
    {
      Log.i("LanreVan", response);
      JSONObject object = new JSONObject(response);
      if (object.has("channels"))
      {
        // a new list: the one on screen is read by its list view meanwhile
        List channels = new ArrayList();
        JSONArray jsonArray = object.getJSONArray("channels");
        for (int i = 0; i < jsonArray.length(); i++) {
          channels.add(jsonArray.getString(i));
        }
        this.activity.channels = channels;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // no channels from the server: use the built-in list
    if (this.activity.channels.isEmpty()) {
      this.activity.buildChannelList();
    }
    this.callback.complete();
  }
}
