/*
 * Shows the lifelong-card commodities as a grid and starts a payment when one is tapped.
 * onActivityCreated binds the grid and the explanation text but does not fill them. The public
 * setRefresh fills them: it takes the data list from the hosting MyCardActivity, picks the entry
 * whose id equals MODULE_TYPE_LIFELONG_CARD and builds a CommodityByTagListAdapter over its items.
 * onItemClick combines role data from AkSDKConfig.onEnterRoleInfo with the tapped item's money
 * into an AkPayParam and hands it to MyCardActivity.pay. setRefresh must run after
 * onActivityCreated, because it writes to the views found there.
 */
package cc.sylerel.framework.mycard.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.mycard.adapter.CommodityByTagListAdapter;
import cc.sylerel.framework.mycard.common.CanClickListener;
import cc.sylerel.framework.mycard.config.AkMyCardConfig;
import cc.sylerel.framework.mycard.model.MyCardBean;
import cc.sylerel.framework.mycard.ui.MyCardActivity;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.util.StringUtil;
import cc.sylerel.framework.util.ToastUtil;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.List;

public class TabLifelongCardPayItemFragment extends Fragment implements AdapterView.OnItemClickListener{

    private CommodityByTagListAdapter mAdapter;
    private Activity mAct = null;
    private TextView mExplainTextView;
    private GridView mPaytypeGridview;
    private List<MyCardBean.DataBean> mLifelongCardBeanList = new ArrayList<>();
    /**
     * Items of the matched entry; onItemClick indexes it by grid position, so it must be the list
     * the current adapter was built from.
     */
    List<MyCardBean.DataBean.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Null until setRefresh finds a matching entry; onItemClick reads its partner and currency.
     */
    private MyCardBean.DataBean lifelongCardDataBean ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The SDK's activity, not getActivity(), is the context for the name-based lookups of the
        // layout and views.
        mAct = AkSDK.getInstance().getActivity();
        return inflater.inflate(ResourcesUtil.getLayoutId(mAct, "dkmglobal_fragment_mycard_commodity_type"), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This only binds views; nothing in this class calls setRefresh, so the grid has no
        // adapter until some other caller runs it.
        findViews();

    }

    @SuppressLint("ResourceAsColor")
	private void findViews(){
        mPaytypeGridview = (GridView) getView().findViewById(ResourcesUtil.getViewID(mAct,"pay_type_gridview"));
        mExplainTextView = (TextView) getView().findViewById(ResourcesUtil.getViewID(mAct,"explainTextView"));
        // The fragment itself handles taps on grid cells, through onItemClick.
        mPaytypeGridview.setOnItemClickListener(this);
    }
    
    public void setRefresh(){
    	// The cast requires the host to be a MyCardActivity, or it throws ClassCastException.
    	mLifelongCardBeanList = ((MyCardActivity) getActivity()).getInfoBeanList();
    	 if ( mLifelongCardBeanList != null&& mLifelongCardBeanList.size() > 0 ) {
    		 for (int i = 0; i < mLifelongCardBeanList .size(); i++) {
    			 // The first entry with the lifelong-card id wins, and the break ends the search.
    			 if (mLifelongCardBeanList.get(i).getId() == AkMyCardConfig.MODULE_TYPE_LIFELONG_CARD
    					 && mLifelongCardBeanList.get(i).getId() == AkMyCardConfig.MODULE_TYPE_LIFELONG_CARD)  {
    				 lifelongCardDataBean = mLifelongCardBeanList.get(i);
    				 mListBeanList = lifelongCardDataBean.getList();
    				 // There is no size check here, so an empty item list still gets an adapter
    				 // and the grid shows no cells.
    				 if (lifelongCardDataBean != null ) {

    					 mAdapter = new CommodityByTagListAdapter(lifelongCardDataBean,mListBeanList);
    					 mPaytypeGridview.setAdapter(mAdapter);

    					 if (lifelongCardDataBean.getExplain() != null ) {
    						 mExplainTextView.setText(lifelongCardDataBean.getExplain());
    						 // The explanation is set first and hidden only when
    						 // StringUtil.isEmpty reports it empty.
    						 if(StringUtil.isEmpty(lifelongCardDataBean.getExplain())){
    							 mExplainTextView.setVisibility(View.GONE);
    						 }
    					 }
    				 }

    				 break;
    			 }
    		 }
    	 }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(CanClickListener.toDoClick()){
            String serverId = AkSDKConfig.onEnterRoleInfo.getServerId();
            String serverName = AkSDKConfig.onEnterRoleInfo.getServerName();
            String roleId = AkSDKConfig.onEnterRoleInfo.getRoleId();
            String roleName = AkSDKConfig.onEnterRoleInfo.getRoleName();
            String roleLevel = AkSDKConfig.onEnterRoleInfo.getRoleLevel();
            String extension = AkSDKConfig.onEnterRoleInfo.getExtension();
            String payNotifyUrl = AkSDKConfig.onEnterRoleInfo.getPayNotifyUrl();

            // A null id or name stops the payment and shows a toast listing the values; a null
            // roleLevel, extension or payNotifyUrl does not.
            if (serverId == null || serverName == null || roleId == null || roleName == null ) {
                ToastUtil.showToast(mAct, "部分参数为空 : serverId = " + serverId + ",serverName = " + serverName + ",roleId = " + roleId + ",roleName = " + roleName+ ",roleLevel = " + roleLevel);
                return;
            }

            AkPayParam param = new AkPayParam();

            // Bill, product id, name and description all go out as empty strings.
            param.setCpBill("");
            param.setProductId("");
            param.setProductName("");
            param.setProductDesc("");
            // 角色信息
            param.setServerId(serverId);
            param.setServerName(serverName);
            param.setRoleId(roleId);
            param.setRoleName(roleName);
            param.setRoleLevel(roleLevel);

            // The price is the item's money in text form, e.g. an int 300 becomes "300".
            param.setPrice(mListBeanList.get(position).getMoney()+"");

            param.setExtension(extension);
            param.setPayNotifyUrl(payNotifyUrl);

            // Channel and currency come from the entry, so every item in this grid shares them.
            param.setPayChannel(lifelongCardDataBean.getPartner()+"");

            ((MyCardActivity) getActivity()).pay(getActivity(), param, AkMyCardConfig.MODULE_TYPE_LIFELONG_CARD,position,lifelongCardDataBean.getCurrency());
        }
    }
}
