/*
 * Holds a single process-wide manager that owns one floating view model attached to the current
 * activity's root view and forwards activity lifecycle events to it. startFloatView releases any
 * model registered under key 0, reuses its last position unless the screen rotated, and registers
 * a fresh model. showFloat builds the model lazily and switches it on, unless showing has been
 * turned off through setFloatClose. Every lifecycle method does nothing below API 14 and prints
 * and swallows any exception.
 */
package cc.sylerel.framework.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.SparseArray;

public class FloatManager {
    /**
     * Set by startFloatView and cleared by closeFloat; the lifecycle methods forward to it only
     * while it is non-null.
     */
    GameFloatModel cb;
    private static FloatManager ourInstance;
    private static FloatMangetListener mListener = null;
    /**
     * The shown code only uses key 0, which holds the same model as cb after a start.
     */
    private SparseArray<StateCallback> mStateCallbacks = new SparseArray<>();
    private int mState = 0;
    private final Object obj = new Object();
    private boolean isShowFloat = true;
    private String mIcon  = "";

    public static FloatManager getInstance() {
        // Created on the first call; later calls return the same instance.
        if (ourInstance == null)
            ourInstance = new FloatManager();
        return ourInstance;
    }

    public int startFloatView(Context context, boolean isRotate) {
        if (!SupportAndroidVersion()) {
            return mState;
        }
        try {
            // A non-Activity context builds nothing and just returns mState.
            if (context instanceof Activity) {
                ((Activity) context).getIntent().putExtra("com.game.dkmsdk.state_mask", true);
                Point point = null;
                byte id = 0;
                if (mStateCallbacks.get(id) != null) {
                    // Example: on rotation, point stays null and the new model takes its default
                    // position. Otherwise the old model's last position carries over. The cast
                    // requires the stored callback to be an IFloatModel.
                    if (!isRotate) {
                        point = ((IFloatModel) mStateCallbacks.get(id)).getLastPosition();
                    }
                    // The old model is released and removed before the new one is built, so only
                    // one model stays registered.
                    mStateCallbacks.get(id).onRelease();
                    mStateCallbacks.remove(id);
                }
                if (point == null) {
                    cb = new GameFloatModel((Activity) context, mState,((Activity) context).getWindow().getDecorView().getRootView());
                } else {
                    cb = new GameFloatModel((Activity) context, mState,((Activity) context).getWindow().getDecorView().getRootView(),point);
                }
                // Each start resets the icon name and overwrites any value set earlier through
                // setFloatIcon.
                FloatManager.getInstance().setFloatIcon("dkm_icon");
                mStateCallbacks.append(id, cb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mState;
    }

    /**
     * @description 设置icon
     * @param icon
     */
    public void setFloatIcon(String icon) {
        mIcon = icon;
    }

    /**
     * @description 获取icon
     * @return 返回 类型 String   返回flout的icon
     */
    public String getFloatIcon() {
        return mIcon;
    }


    public void showFloat(Activity activity){
        if (!SupportAndroidVersion()) {
            return ;
        }
        try {
            // With showing turned off, nothing is built or shown, even if no model exists yet.
            if (isShowFloat) {
                if(cb == null) {
                    // The activity passed here always takes the Activity branch in startFloatView,
                    // which is what leaves cb set for the next line.
                    startFloatView(activity, false);
                    cb.switchFloatView(0, true);
                } else {
                    cb.switchFloatView(0, true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void closeFloat() {
        if (!SupportAndroidVersion()) {
            return;
        }
        try {
            if (cb != null) {
                cb.onRelease();
                // Clearing cb makes the next showFloat build a fresh model.
                cb = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void floatResume(Activity activity){
        if (!SupportAndroidVersion()) {
            return;
        }
        try {
            if(cb != null) {
                // Goes through showFloat, so the isShowFloat flag still applies on resume. After
                // closeFloat, resume does nothing until showFloat runs again.
                showFloat(activity);
                cb.onResume(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void floatPause(){
        if (!SupportAndroidVersion()) {
            return;
        }
        try {
            if(cb != null)
                cb.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void floatDestroy(){
        if (!SupportAndroidVersion()) {
            return;
        }
        try {
            if(cb != null)
                cb.onActivityDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void floatConfigurationChanged(Configuration newConfig){
        if (!SupportAndroidVersion()) {
            return;
        }
        try {
            if(cb != null) {
                cb.onConfigurationChanged(newConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFloatClose(boolean isShow){
        // Read only by showFloat, so it does not hide a view that is already shown.
        isShowFloat = isShow;
    }

    public void setFloatViewListener(FloatMangetListener listener) {
        mListener = listener;
    }
    /**
     * @description 获取关闭floatView的listener
     * @return 返回 类型 如果有注册 就是注册的类型 没有就是null
     */
    public FloatMangetListener getFloatViewListener(){
        return mListener;
    }

    /**
     * 适配小于4.0 版本的系统 不用显示
     * 获取系统SDK版本号
     */
    public boolean SupportAndroidVersion() {
        // ICE_CREAM_SANDWICH is API level 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return true;
        }
        return false;
    }


    public interface FloatMangetListener {
         void onFinished(int i, String message);
    }
}
