/*
 * Shows a grid of amounts for one payment module and starts a payment when an amount is tapped.
 * After the host activity is created, the grid is looked up and filled from the module list held
 * by the hosting LanreVanActivity, using the first entry whose id equals MODULE_TYPE_VN_BACK. A
 * tap, when allowed by CanClickListener, builds an AkPayParam from the entered role info and the
 * tapped item's money, then passes it with the grid position to the host activity's pay method.
 * The host must be a LanreVanActivity, since both the refresh and the click path cast to it.
 */
package cc.sylerel.framework.lanrevan.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.lanrevan.LanreVanContent;
import cc.sylerel.framework.lanrevan.adapter.CommodityByTagListAdapter;
import cc.sylerel.framework.lanrevan.common.CanClickListener;
import cc.sylerel.framework.lanrevan.config.AkLanreVanConfig;
import cc.sylerel.framework.lanrevan.model.MoneyBean;
import cc.sylerel.framework.lanrevan.ui.LanreVanActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 银行类支付
 */
public class TabVnBackPayItemFragment extends Fragment implements AdapterView.OnItemClickListener {

    private CommodityByTagListAdapter mAdapter;
    private GridView mPaytypeGridview;
    private Activity mAct = null;
    private List<MoneyBean.DataBean> mMoneyInfoBeanList;
    private MoneyBean.DataBean backPayDataBean;
    /**
     * Items backing the grid; it starts empty and is replaced by the matched module's list, and
     * click positions index into it.
     */
    List<MoneyBean.DataBean.ListBean> mListBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are resolved against the SDK's registered activity, not the
        // fragment's own host.
        mAct = AkSDK.getInstance().getActivity();
        return inflater.inflate(ResourcesUtil.getLayoutId(mAct, "dkmglobal_fragment_lanrevan_smspay"), container,
                false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews must come before setRefresh, which sets the adapter on the grid found here;
        // both rely on getView(), available only after onCreateView.
        findViews();
        setRefresh();
    }

    @SuppressLint("ResourceAsColor")
    private void findViews() {
        mPaytypeGridview = (GridView) getView().findViewById(ResourcesUtil.getViewID(mAct, "pay_type_gridview"));
        mPaytypeGridview.setOnItemClickListener(this);
    }

    public void setRefresh() {
        mMoneyInfoBeanList = ((LanreVanActivity) getActivity()).getInfoBeanList();
        // With no module data the grid gets no adapter and stays empty.
        if (mMoneyInfoBeanList == null || mMoneyInfoBeanList.size() <= 0) {
            return;
        }
        // Only the first matching module is used; with ids [x, VN_BACK, VN_BACK] the break stops
        // at index 1.
        for (int i = 0; i < mMoneyInfoBeanList.size(); i++) {
            if (mMoneyInfoBeanList.get(i).getId() == AkLanreVanConfig.MODULE_TYPE_VN_BACK) {
                backPayDataBean = mMoneyInfoBeanList.get(i);
                mListBeanList = backPayDataBean.getList();
                if (backPayDataBean != null && mListBeanList.size() > 0) {
                    // The adapter is only set when the matched module has at least one item.
                    mAdapter = new CommodityByTagListAdapter(backPayDataBean, mListBeanList);
                    mPaytypeGridview.setAdapter(mAdapter);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (CanClickListener.toDoClick()) {
            String serverId = AkSDKConfig.onEnterRoleInfo.getServerId();
            String serverName = AkSDKConfig.onEnterRoleInfo.getServerName();
            String roleId = AkSDKConfig.onEnterRoleInfo.getRoleId();
            String roleName = AkSDKConfig.onEnterRoleInfo.getRoleName();
            String roleLevel = AkSDKConfig.onEnterRoleInfo.getRoleLevel();
            String extension = AkSDKConfig.onEnterRoleInfo.getExtension();
            String payNotifyUrl = AkSDKConfig.onEnterRoleInfo.getPayNotifyUrl();

            // Only these four role fields are required; level, extension and notify URL may be
            // null and still go into the request.
            if (serverId != null && serverName != null && roleId != null && roleName != null) {
                AkPayParam payParam = new AkPayParam();
                // Bill and product fields are sent empty, so the price below is the only purchase
                // detail.
                payParam.setCpBill("");
                payParam.setProductId("");
                payParam.setProductName("");
                payParam.setProductDesc("");
                payParam.setServerId(serverId);
                payParam.setServerName(serverName);
                payParam.setRoleId(roleId);
                payParam.setRoleName(roleName);
                payParam.setRoleLevel(roleLevel);
                // The price is the tapped item's money turned into text by concatenation, e.g.
                // 20000 becomes "20000".
                payParam.setPrice(mListBeanList.get(position).getMoney() + "");
                payParam.setExtension(extension);
                payParam.setPayNotifyUrl(payNotifyUrl);
                payParam.setPayChannel("49");

                ((LanreVanActivity) getActivity()).pay(getActivity(), payParam,
                        LanreVanContent.LANREVAN_PAY_TYPE_VN_BANK, position);

            } else {
                // The toast shows every checked value, so the missing ones appear as "null".
                ToastUtil.showToast(mAct, "部分参数为空 : serverId = " + serverId + ",serverName = " + serverName + "," +
                        "roleId = " + roleId + ",roleName = " + roleName + ",roleLevel = " + roleLevel);
            }
        }
    }

}
