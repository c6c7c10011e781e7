package cc.sylerel.framework.lanrevan.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.lanrevan.LanreVanContent;
import cc.sylerel.framework.lanrevan.common.CanClickListener;
import cc.sylerel.framework.lanrevan.config.AkLanreVanConfig;
import cc.sylerel.framework.lanrevan.model.MoneyBean;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.LanguageUtil;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.openapi.AkSDK;

import java.util.List;

/**
 * 公共支付方式
 *
 */
public class TabPublicPayItemFragment extends Fragment implements View.OnClickListener {
    private Activity mAct = null;
    private List<MoneyBean.DataBean> mMoneyInfoBeanList;
    private MoneyBean.DataBean publicPayDataBean;
    private int mCurrIndex = 0;// th: 1:true money ; 2:12call ; vi: 0:viettel ; 1:vinafone ; 2:mobifone ; 3:bank

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAct = AkSDK.getInstance().getActivity();
        return inflater.inflate(ResourcesUtil.getLayoutId(mAct, "dkmglobal_fragment_lanrevan_public_pay"), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
    }

    @SuppressLint("ResourceAsColor")
    private void findViews() {
        contextLayout = (LinearLayout) getView().findViewById(ResourcesUtil.getViewID(mAct, "public_context_layout"));
        gameMoney = (TextView) contextLayout.findViewById(ResourcesUtil.getViewID(mAct, "item_game_money"));
        money = (TextView) contextLayout.findViewById(ResourcesUtil.getViewID(mAct, "item_money"));
        contextLayout.findViewById(ResourcesUtil.getViewID(mAct, "context_layout")).setOnClickListener(this);
    }

    public void setRefresh() {
        mMoneyInfoBeanList = ((LanreVanActivity) getActivity()).getInfoBeanList();
        if (mMoneyInfoBeanList != null && mMoneyInfoBeanList.size() > 0) {
            for (int i = 0; i < mMoneyInfoBeanList.size(); i++) {
                if (mMoneyInfoBeanList.get(i).getId() == AkLanreVanConfig.MODULE_TYPE_SMS
                        || mMoneyInfoBeanList.get(i).getId() == AkLanreVanConfig.MODULE_TYPE_VN_BACK) {
                    continue;
                }
                publicPayDataBean = mMoneyInfoBeanList.get(i);
                if (publicPayDataBean != null) {
                    List<MoneyBean.DataBean.ListBean> truemoneyBeanList = publicPayDataBean.getList();
                    if (truemoneyBeanList != null && truemoneyBeanList.size() > 0) {
                        gameMoney.setText("x" + truemoneyBeanList.get(0).getGame_money());
                        money.setText(truemoneyBeanList.get(0).getMoney() + publicPayDataBean.getCurrency());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (CanClickListener.toDoClick()) {
            if (view.getId() == ResourcesUtil.getViewID(mAct, "context_layout")) {
                // 成功获取到了参数, 才开始支付
                String serverId = AkSDKConfig.onEnterRoleInfo.getServerId();
                String serverName = AkSDKConfig.onEnterRoleInfo.getServerName();
                String roleId = AkSDKConfig.onEnterRoleInfo.getRoleId();
                String roleName = AkSDKConfig.onEnterRoleInfo.getRoleName();
                String roleLevel = AkSDKConfig.onEnterRoleInfo.getRoleLevel();
                String extension = AkSDKConfig.onEnterRoleInfo.getExtension();
                String payNotifyUrl = AkSDKConfig.onEnterRoleInfo.getPayNotifyUrl();
                if (serverId == null || serverName == null || roleId == null || roleName == null) {
                    ToastUtil.showToast(mAct, "部分参数为空 : serverId = " + serverId + ",serverName = " + serverName + ",roleId = " + roleId + ",roleName = " + roleName + ",roleLevel = " + roleLevel);
                    return;
                } else {
                    AkPayParam payParam = new AkPayParam();
                    payParam.setCpBill("");
                    payParam.setProductId("");
                    payParam.setProductName("");
                    payParam.setProductDesc("");
                    payParam.setServerId(serverId);
                    payParam.setServerName(serverName);
                    payParam.setRoleId(roleId);
                    payParam.setRoleName(roleName);
                    payParam.setRoleLevel(roleLevel);
                    payParam.setExtension(extension);
                    payParam.setPayNotifyUrl(payNotifyUrl);
                    String lanaguage = LanguageUtil.getSdkLanguage();
                    if ("th".equals(lanaguage)) {
                        if (mCurrIndex == 1) {
                            payParam.setPayChannel("13");//true money
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_TRUE_MONEY, 0);
                        } else if (mCurrIndex == 2) {
                            payParam.setPayChannel("14");//12call
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_12CALL, 0);
                        }
                    } else if ("vi".equals(lanaguage)) {
                        if (mCurrIndex == 0) {
                            payParam.setPayChannel("45");//viettel
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_VIETTEL, 0);
                        } else if (mCurrIndex == 1) {
                            payParam.setPayChannel("46");//vinafone
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_VINAFONE, 0);
                        } else if (mCurrIndex == 2) {
                            payParam.setPayChannel("47");//mobifone
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_MOBIFONE, 0);
                        } else if (mCurrIndex == 3) {
                            ((LanreVanActivity) getActivity()).pay(getActivity(), payParam, LanreVanContent.LANREVAN_PAY_TYPE_VN_BANK, 0);
                        }
                    }
                }
            }
        }
    }

    LinearLayout contextLayout;
    TextView gameMoney, money;

    public void currIndex(int currIndex) {
        mCurrIndex = currIndex;
        AKLogUtil.d("currIndex = " + currIndex);
    }
}
