package com.lanrevan.sms.verify;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrevan.core.pay.ap.ParamMap;
import com.lanrevan.sms.exception.LanreVanException;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

   public static boolean isChecksumValid(String jsonString) {
      boolean valid;
      try {
         JSONObject json = new JSONObject(jsonString);
         String sign = json.getString("checksum");
         if(!TextUtils.isEmpty(sign)) {
            Iterator keys = json.keys();
            if(keys != null && keys.hasNext()) {
               StringBuilder sb = new StringBuilder();
               while(keys.hasNext()) {
                  String key = (String)keys.next();
                  if(key.equals("mid") || key.equals("encrypt")) {
                     String value = json.getString(key);
                     sb.append(key);
                     sb.append("=");
                     sb.append(value);
                     sb.append("&");
                  }
               }

               if(sb.length() <= 0) {
                  return false;
               }

               sb.deleteCharAt(sb.length() - 1);
               String signSource = sb.toString();
               if(signSource.contains("mid") && signSource.contains("encrypt")) {
                  signSource = interleaveStride4(signSource);
                  String mdSign = Md5Util.hashBytes(signSource.getBytes());
                  return mdSign.equals(sign);
               }

               valid = false;
               return valid;
            }

            valid = false;
            return valid;
         }

         valid = false;
         return valid;
      } catch (JSONException exception) {
         exception.printStackTrace();
         valid = false;
      }

      return valid;
   }

   // Every 4th character followed by every 3rd character
   public static String interleaveStride4(String source) {
      String result = null;
      if(!TextUtils.isEmpty(source)) {
         StringBuilder builder = new StringBuilder();
         int length = source.length();

         for(int i = 0; i < length; i += 4) {
            builder.append(source.charAt(i));
         }

         for(int j = 0; j < length; j += 3) {
            builder.append(source.charAt(j));
         }

          result = builder.toString();
      }

      return result;
   }

   // Every 3rd character followed by every 4th character
   public static String interleaveStride3(String source) {
      String result = null;
      if(!TextUtils.isEmpty(source)) {
         StringBuilder builder = new StringBuilder();
         int length = source.length();

         for(int i = 0; i < length; i += 3) {
            builder.append(source.charAt(i));
         }

         for(int j = 0; j < length; j += 4) {
            builder.append(source.charAt(j));
         }

         result = builder.toString();
      }

      return result;
   }

   public static String padToTwentyChars(String str) {
      int len = str.length();
      if(len < 20) {
         int offset = 20 - len;
         StringBuilder sb = new StringBuilder(str);
         Random random = new Random();
         int rangeLength = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz+-*.".length();

         for(int i = 0; i < offset; ++i) {
            int index = random.nextInt(rangeLength);
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz+-*.".charAt(index));
         }

         str = sb.toString();
      }

      return str;
   }

   public static boolean verifyStatusChecksum(ParamMap map) throws LanreVanException {
      String status = map.getValue("status");
      String tid = map.getValue("tid");
      String checksum = map.getValue("checksum");
      String skeleton = "tid=" + tid + "&status=" + status;
      String signString = interleaveStride3(skeleton);
      String combined = skeleton + signString;
      String computed = Md5Util.md5Hex(combined);
      boolean b = computed.equals(checksum);
      return b;
   }

   public static String leadingDigits(String text) {
      int length = text.length();
      StringBuilder digits = new StringBuilder();

      for(int i = 0; i < length; ++i) {
         char ch = text.charAt(i);
         if(ch < 48 || ch > 57) {
            break;
         }

         digits.append(ch);
      }

      String result = digits.toString();
      return result;
   }


   public static void openMarketPage(Activity context, String pkg) {
      try {
         Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
         launchIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
         launchIntent.setData(Uri.parse("market://details?id=" + pkg));
         context.startActivity(launchIntent);
      } catch (Exception e1) {
         try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg)));
         } catch (Exception e2) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.Google.com/store/apps/details?id=" + pkg));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            context.startActivity(intent);
         }
      }
   }

   public static void openUrlInMarket(Activity context, String marketUrl) {
      try {
         Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
         launchIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
         launchIntent.setData(Uri.parse(marketUrl));
         context.startActivity(launchIntent);
      } catch (Exception e1) {
         try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
         } catch (Exception e2) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            context.startActivity(intent);
         }
      }
   }

   public static String padToSixteenChars(String input) {
      String result = "";
      if (!TextUtils.isEmpty(input)) {
         if (input.length() > 16) {
            result = input.substring(0, 16);
         } else if (input.length() < 16) {
            result = input;
            for (int index = 16 - input.length(), i = 1; i <= index; ++i) {
               result = result + "0";
            }
         } else {
            result = input;
         }
      } else {
         result = "0000000000000000";
      }
      return result;
   }
}
