package com.lanrevan.sms.verify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;
import android.util.Log;

import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Config;
import com.lanrevan.data.ErrorCode;
import com.lanrevan.data.MessageText;
import com.lanrevan.pay.Client;
import com.lanrevan.sms.exception.LanreVanException;
import com.lanrevan.util.Logger;

import java.lang.reflect.Method;

public class SmsSender {
   private static final String sentSmsAction = "SENT_SMS_ACTION";
   private static SmsSender.SmsStatusReceiver sentReceiver;
   private static String deliveredSmsAction = "SMS_DELIVERED_ACTION";

   public static boolean sendByPayType(Billing billing, String preStr) throws LanreVanException {
      billing.desc = new String(preStr);
      Logger.debug("preStr:" + preStr);
      boolean ret;
      if(billing.getPayType() == 8) {
         Logger.debug("PayByBank");
         String powerPre = "";
         String content = billing.getSmsContent();
         if(Client.CONTRY_CODE == 86) {
            powerPre = billing.getPrice() + "_";
         }

         ret = sendSmsMessage(billing, Client.m_BankChargeInfo.shortCode, preStr, powerPre, content);
      } else {
         ret = sendViaShortCode(billing, preStr);
      }

      return ret;
   }

   public static boolean sendSmsQuietly(Context context, String phone, String smsContent) {
      boolean ret = true;

      try {
         sendSms(context, phone, smsContent, null, null);
      } catch (LanreVanException exception) {
         Logger.error(exception.getMessage());
         ret = false;
      }

      return ret;
   }

   public static boolean sendViaShortCode(Billing billing, String preStr) throws LanreVanException {
      String shortCode = billing.getShorCode();
      String powerPre = billing.getPricePre();
      String content = billing.getSmsContent();
      return sendSmsMessage(billing, shortCode, preStr, powerPre, content);
   }

   @SuppressLint({"NewApi"})
   private static boolean sendSmsMessage(Billing billing, String shortCode, String preStr, String powerPre, String content) throws LanreVanException {
      Activity activity = billing.getActivity();
      PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0, new Intent(sentSmsAction), 0);
      PendingIntent deliverPI = PendingIntent.getBroadcast(activity, 0, new Intent(deliveredSmsAction), 0);
      Logger.debug("preStr:" + preStr + "  smsPre:" + powerPre + "   content:" + content);
      String smsContent = preStr + powerPre + content;
      Log.i("LanreVan", "content:   " + smsContent);
      return sendSmsAndReport(activity, billing, shortCode, smsContent, sentPI, deliverPI);
   }

   public static boolean sendSms(Context context, String phone, String smsContent, PendingIntent sentPI, PendingIntent deliverPI) throws LanreVanException {
      try {
         Log.i("LanreVan", "content:   " + smsContent);
         Logger.debug("content:" + smsContent + " length:" + smsContent.length());
         if(!AppUtil2.isSingleSim()) {
            try {
               sendSmsBySim(context, phone, smsContent, Config.MOBILE_PHONE_TYPE, sentPI, deliverPI);
            } catch (Exception simException) {
               simException.printStackTrace();
               SmsManager defaultManager = SmsManager.getDefault();
               defaultManager.sendTextMessage(phone, null, smsContent, sentPI, deliverPI);
            }
         } else {
            Logger.debug("sigle sim send,dest:" + phone + " content:" + smsContent);
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phone, null, smsContent, sentPI, deliverPI);
         }

         Logger.debug("send sms finish");
         return true;
      } catch (SecurityException securityException) {
         throw new LanreVanException(ErrorCode.EXCEPTION, "please granted send sms permission then try again.");
      } catch (Exception exception) {
         throw new LanreVanException(ErrorCode.EXCEPTION, exception.getMessage());
      }
   }

   private static boolean sendSmsAndReport(Context context, Billing billing, String phone, String smsContent, PendingIntent sentPI, PendingIntent deliverPI) throws LanreVanException {
      try {
         String simInfo;
         Logger.debug("content:" + smsContent + " length:" + smsContent.length());
         if(!AppUtil2.isSingleSim()) {
            try {
               sendSmsBySim(context, phone, smsContent, Config.MOBILE_PHONE_TYPE, sentPI, deliverPI);
            } catch (Exception simException) {
               simException.printStackTrace();
               Logger.debug("sigle sim send,dest:" + phone + " content:" + smsContent);
               SmsManager smsManager = SmsManager.getDefault();
               smsManager.sendTextMessage(phone, null, smsContent, sentPI, deliverPI);
            }
         } else {
            Logger.debug("sigle sim send,dest:" + phone + " content:" + smsContent);
            SmsManager defaultManager = SmsManager.getDefault();
            defaultManager.sendTextMessage(phone, null, smsContent, sentPI, deliverPI);
         }

         Logger.debug("send sms finish");
         String imsi_display = Client.m_iIMSI;
         if(!AppUtil2.isSingleSim()) {
            simInfo = "double sim|imsi1:" + Client.m_iIMSI1 + "|imsi2:" + Client.m_iIMSI2 + "|send_imsi:" + Client.m_iIMSI;
         } else {
            simInfo = "single sim|imsi:" + Client.m_iIMSI;
         }

         AppUtil2.uploadLog(billing.getActivity(), billing.getTransactionId() + "|" + Client.telcoName + "|" + smsContent + "|" + phone, "Phone Model:" + Client.m_Model, simInfo, 10);
         BlueManager.mExecuteCallback.onCallback(2, 0, 0, billing);
         return true;
      } catch (SecurityException securityException) {
         throw new LanreVanException(ErrorCode.EXCEPTION, "please granted send sms permission then try again.");
      } catch (Exception exception) {
         throw new LanreVanException(ErrorCode.EXCEPTION, exception.getMessage());
      }
   }

   // Sends through the selected SIM slot, via the platform API on 21+ or a vendor-specific API chosen by simType
   public static void sendSmsBySim(Context context, String phone, String smsContent, int simType, PendingIntent sentPI, PendingIntent deliverPI) throws Exception {
      Class[] paramTypes = new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class};
      Logger.debug("---sendMsgByDualSim---defaultPhoneSoltSim---" + AppUtil2.defaultSlot + "---imsi---" + Client.m_iIMSI);
      Method method;
      if(Build.VERSION.SDK_INT >= 21) {
         Class clazz = Class.forName("android.telephony.SmsManager");
         if(Build.VERSION.SDK_INT == 21) {
            method = clazz.getMethod("getSmsManagerForSubscriber", new Class[]{Long.TYPE});
         } else {
            method = clazz.getMethod("getSmsManagerForSubscriptionId", new Class[]{Integer.TYPE});
         }

         Object manager = method.invoke(clazz, new Object[]{AppUtil2.getSubscriptionId(context, AppUtil2.defaultSlot)});
         method = clazz.getDeclaredMethod("sendTextMessage", paramTypes);
         method.invoke(manager, new Object[]{phone, null, smsContent, sentPI, deliverPI});
      } else {
         paramTypes = new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class, Integer.TYPE};
         Class managerClass;
         switch(simType) {
         case 0:
            managerClass = Class.forName("com.mediatek.telephony.SmsManagerEx");
            method = managerClass.getMethod("getDefault");
            method.setAccessible(true);
            Object instance = method.invoke(managerClass);
            method = managerClass.getMethod("sendTextMessage", paramTypes);
            method.invoke(instance, new Object[]{phone, null, smsContent, sentPI, deliverPI, Integer.valueOf(AppUtil2.defaultSlot)});
            break;
         case 1:
            SmsManager smsManager1 = SmsManager.getDefault();
            method = smsManager1.getClass().getDeclaredMethod("sendTextMessage", paramTypes);
            method.invoke(smsManager1, new Object[]{phone, null, smsContent, sentPI, deliverPI, Integer.valueOf(AppUtil2.defaultSlot)});
            break;
         case 2:
            managerClass = Class.forName("android.telephony.SmsManager");
            method = managerClass.getDeclaredMethod("getSmsManagerForSubscriber", new Class[]{Long.TYPE});
            method.setAccessible(true);
            Object smsManager = method.invoke(managerClass, new Object[]{Long.valueOf(AppUtil2.defaultSlot)});
            method = smsManager.getClass().getDeclaredMethod("sendTextMessage", new Class[]{String.class, String.class, String.class, PendingIntent.class, PendingIntent.class});
            method.invoke(smsManager, new Object[]{phone, null, smsContent, sentPI, deliverPI});
            break;
         case 3:
            managerClass = Class.forName("android.telephony.MSimSmsManager");
            method = managerClass.getMethod("getDefault");
            Object manager = method.invoke(managerClass);
            method = managerClass.getDeclaredMethod("sendTextMessage", paramTypes);
            method.invoke(manager, new Object[]{phone, null, smsContent, sentPI, deliverPI, Integer.valueOf(AppUtil2.defaultSlot)});
         }
      }

   }

   private static void registerSentReceiver(Billing billing, Context context) {
      if(sentReceiver == null) {
         sentReceiver = new SmsStatusReceiver();
      }

      sentReceiver.setBilling(billing);
      IntentFilter filter = new IntentFilter();
      filter.addAction(sentSmsAction);
      filter.addAction(deliveredSmsAction);
      context.registerReceiver(sentReceiver, filter);
   }

   static class SmsStatusReceiver extends BroadcastReceiver {
      Billing billing;

      public SmsStatusReceiver() {
      }

      public void setBilling(Billing bill) {
         this.billing = bill;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         if(intent.getAction().equals(sentSmsAction)) {
            Log.i("LanreVan", "----Receive send broadcast---");
            switch(this.getResultCode()) {
            case Activity.RESULT_OK:
               this.billing.desc = "sms send success";
               BlueManager.mExecuteCallback.onCallback(14, ErrorCode.SUCCESS, 0, this.billing);
               break;
            default:
               if(BlueManager.isPaying()) {
                  this.billing.desc = MessageText.getMessage((byte)14);
                  BlueManager.mExecuteCallback.onCallback(14, ErrorCode.SEND_SMS_FAILED, 0, this.billing);
               }
            }

            context.unregisterReceiver(SmsSender.sentReceiver);
         }

      }
   }
}
