/*
 * Chooses the locale used by the SDK's resources. The chosen language code is kept in shared
 * preferences through SharePreferencesHelper, under file "language" and key "sdklanguage", using
 * the SDK activity. getSdkLanguage reads that entry and falls back to the device language when it
 * is empty. setSdkLanguage saves a code and, when the SDK has an activity, calls
 * setSdkActivityLanguage, which maps the code returned by getSdkLanguage to a Locale, applies it
 * to the context's Resources and saves the code again.
 */
package cc.sylerel.framework.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cc.sylerel.openapi.AkSDK;

import java.util.Locale;

/**
 * 语言的工具类，
 * 用于检查当前手机的语言或者使用SDK的时候，系统需要使用的语言
 */
public class LanguageUtil {

    /**
     * 获取当前阶段的语言
     *
     * @return 当前地区的语言
     */
    public static String getLocalLanguage() {
        // Language code of the JVM default locale, such as "zh" or "fr"; this is the fallback that
        // getSdkLanguage returns when nothing is stored.
        return Locale.getDefault().getLanguage();
    }

    public static String getLocalCountry() {
        // Country code of the default locale, such as "CN"; empty when the default locale has no
        // country.
        return Locale.getDefault().getCountry();
    }


    /**
     * 设置当前SDK的对应的语言
     *
     * @param ctx，上下文context
     */
    public static void setSdkActivityLanguage(Context ctx, String in_language) {
        // The code applied is the one from getSdkLanguage, so it is the saved value, or the device
        // language when the saved value is empty.
        String language = getSdkLanguage();
        // Returns early only on an empty string, which can happen only when both the saved value
        // and the device language are empty.
        if (language != null) {
            if (language.equals(""))
                return;
        }
        Resources resources = ctx.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Matching is exact and case sensitive: "cn"/"CN" give simplified Chinese,
        // "hk"/"HK"/"tw"/"TW" all give Locale.TAIWAN, and most other listed codes give a
        // language-only Locale. An unlisted code falls to the default and gives English; e.g. a
        // device language of "zh" with nothing saved is not listed, so English is applied.
        switch (language) {
            case "cn":
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "CN":
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case "hk":
                configuration.locale = Locale.TAIWAN;
                break;
            case "HK":
                configuration.locale = Locale.TAIWAN;
                break;
            case "tw":
                configuration.locale = Locale.TAIWAN;
                break;
            case "TW":
                configuration.locale = Locale.TAIWAN;
                break;
            case "af":
                configuration.locale = new Locale(language);//阿非利加语，南非
                break;
            case "cs":
                configuration.locale = new Locale(language); //捷克语，捷克共和国
                break;
            case "da":
                configuration.locale = new Locale(language); //丹麦语，丹麦
                break;
            case "de":
                configuration.locale = new Locale(language); //德语，德国
                break;
            case "el":
                configuration.locale = new Locale(language); //希腊语，希腊
                break;
            case "en":
                configuration.locale = Locale.ENGLISH;  //英语，英国/美国
                break;
            // Region codes are matched as whole strings: only "es-rES" gives Spanish for Spain,
            // while plain "es" is not listed and ends in English.
            case "es-rES":
                configuration.locale = new Locale("es", "ES");//西班牙语，西班牙
                break;
            case "fr":
                configuration.locale = new Locale(language); //法语，法国
                break;
            case "hi":
                configuration.locale = new Locale(language); //印地语，印度
                break;
            case "hr":
                configuration.locale = new Locale(language);  //克罗地亚语，克罗地亚
                break;
            case "hu":
                configuration.locale = new Locale(language);  //匈牙利语，匈牙利
                break;
            // Both "in" and "id" are listed, and each is passed as the language string exactly as
            // received.
            case "in":
                configuration.locale = new Locale(language);    //印尼语，印度尼西亚
                break;
            case "id":
                configuration.locale = new Locale(language);    //印尼语，印度尼西亚
                break;
            case "it":
                configuration.locale = new Locale(language); //义大利语，义大利
                break;
            case "ja":
                configuration.locale = new Locale(language);  //日语，日本
                break;
            case "ko":
                configuration.locale = new Locale(language); //韩语，南韩
                break;
            case "nb":
                configuration.locale = new Locale(language); //书面挪威语(毕克慢)，挪威
                break;
            case "nl":
                configuration.locale = new Locale(language);  //荷兰语，荷兰
                break;
            case "pl":
                configuration.locale = new Locale(language); //波兰语，波兰
                break;
            // "pt-rPT" gives Portuguese with country PT, while "pt" below gives a language-only
            // Portuguese locale.
            case "pt-rPT":
                configuration.locale = new Locale("pt", "PT"); //葡萄牙语，葡萄牙
                break;
            case "pt":
                configuration.locale = new Locale(language); //葡萄牙语，巴西
                break;
            case "ru":
                configuration.locale = new Locale(language); //俄语，俄罗斯
                break;
            case "sk":
                configuration.locale = new Locale(language);//斯洛伐克语，斯洛伐克
                break;
            case "sv":
                configuration.locale = new Locale(language); //瑞典语，瑞典
                break;
            case "th":
                configuration.locale = new Locale(language);  //泰语，泰国
                break;
            case "tl":
                configuration.locale = new Locale(language);   //菲语
                break;
            case "tr":
                configuration.locale = new Locale(language); //土耳其语，土耳其
                break;
            case "vi":
                configuration.locale = new Locale(language);    //越南语
                break;
            case "vn":
                configuration.locale = new Locale(language);    //越南语
                break;
            // "vi-VN" gives Vietnamese with country VN, while "vi" above gives a language-only
            // locale.
            case "vi-VN":
                configuration.locale = new Locale("vi", "VN");    //越南语
                break;
            case "bn":
                configuration.locale = new Locale(language);    //bengali 孟加
                break;
            case "mr":
                configuration.locale = new Locale(language);    //maharashi 马拉地搜索
                break;
            case "te":
                configuration.locale = new Locale(language);    //telugu 泰卢固
                break;
            case "ta":
                configuration.locale = new Locale(language);    //tamil 泰米尔
                break;
            case "gu":
                configuration.locale = new Locale(language);    //gujarati 古吉拉特
                break;
            case "kn":
                configuration.locale = new Locale(language);    //kannada 卡纳拉
                break;
            case "ml":
                configuration.locale = new Locale(language);    //malayalam 马拉雅拉
                break;
            case "pa":
                configuration.locale = new Locale(language);    //panjabi 旁遮普
                break;
            case "ms":
                configuration.locale = new Locale(language);    //malay 马拉
                break;
            case "ar":
                configuration.locale = new Locale(language);    //arabic 阿拉伯语
                break;
            case "fi":
                configuration.locale = new Locale(language);    //finn 芬兰
                break;
            default:
                configuration.locale = Locale.ENGLISH;  //默认返回英文
                break;
        }
        // The locale written into the configuration above takes effect for this context's
        // resources only after this call.
        resources.updateConfiguration(configuration, dm);
        // Saves the resolved code using the SDK activity rather than ctx; a device fallback
        // therefore becomes the saved choice. E.g. with nothing saved on an English device, "en"
        // is stored, and later calls keep "en" even if the device language changes.
        SharePreferencesHelper.getInstance().setCommonPreferences(AkSDK.getInstance().getActivity(),
                0, "language", "sdklanguage", language);
    }


    /**
     * 获取当前SDK运行的语言
     *
     * @return 语言缩写
     */
    public static String getSdkLanguage() {
        // Reads the same preference entry that setSdkActivityLanguage and setSdkLanguage write,
        // with "" as the default.
        String language = SharePreferencesHelper.getInstance().getCommonPreferences(AkSDK.getInstance().getActivity(),
                0, "language", "sdklanguage", "");
        // An empty value means nothing has been chosen yet: e.g. with nothing saved on a French
        // device this returns "fr".
        if (language.equals(""))
            return getLocalLanguage();
        return language;
    }

    /**
     * 设置当前SDK运行的语言, 并更新当前Activity的语言配置
     *
     * @param language，语言的名称
     */
    public static void setSdkLanguage(String language) {
        // Saved before the activity check, so the value is written even when no activity is
        // available to apply it.
        SharePreferencesHelper.getInstance().setCommonPreferences(AkSDK.getInstance().getActivity(),
                0, "language", "sdklanguage", language);
        if (AkSDK.getInstance().getActivity() != null) {
            // setSdkActivityLanguage reads the code back from preferences, so it applies what was
            // just saved, or the device language if that was empty.
            setSdkActivityLanguage(AkSDK.getInstance().getActivity(), language);
        }
    }

}
