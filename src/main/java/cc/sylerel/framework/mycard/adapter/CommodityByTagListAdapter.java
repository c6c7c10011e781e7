/*
 * Supplies list rows for MyCard purchase items, one row per ListBean. Each row shows the
 * game-currency amount and the price followed by the currency name taken from the shared DataBean.
 * Rows are recycled: each newly inflated view gets a holder that caches its two TextViews as its
 * tag, and getView refills that holder for every position. The layout and view IDs are looked up
 * by name through ResourcesUtil, using the SDK activity captured when the adapter is constructed.
 */
package cc.sylerel.framework.mycard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.sylerel.framework.mycard.model.MyCardBean;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.List;

public class CommodityByTagListAdapter extends BaseAdapter {

    private MyCardBean.DataBean mDataBean = new MyCardBean.DataBean();
    private Activity mAct = null;

    //数据
    List<MyCardBean.DataBean.ListBean> mListBeanList = new ArrayList<>();

    /**
     * The list is kept by reference, not copied, so later edits to it show up after the adapter is
     * refreshed; a null list makes getCount throw.
     */
    public CommodityByTagListAdapter(MyCardBean.DataBean dataBean, List<MyCardBean.DataBean.ListBean> listBeanList) {
        mAct = AkSDK.getInstance().getActivity();
        mDataBean = dataBean;
        mListBeanList = listBeanList;
    }

    @Override
    public int getCount() {
        return mListBeanList.size();
    }

    @Override
    public MyCardBean.DataBean.ListBean getItem(int position) {
        // An out-of-range position returns null instead of throwing, and setItem then skips it, so
        // the row keeps whatever text it last showed.
        return position >= 0 && position < getCount() ? mListBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        System.out.println("--------------------getView--------------------");
        CommodityHolder holder = null;

        // A view is inflated only when no recycled one is offered; passing a null root means the
        // layout's root params are not applied.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(ResourcesUtil.getLayoutId(mAct,"dkmglobal_mycard_item_tab_commodity_type"), null);
            //获取内部布局引用
            holder = new CommodityHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommodityHolder) convertView.getTag();
        }

        holder.setItem(getItem(position));

        return convertView;
    }

    class CommodityHolder {
        TextView gameMoney;
        TextView money;

        public CommodityHolder(View convertView) {

            gameMoney = (TextView) convertView.findViewById(ResourcesUtil.getViewID(mAct,"item_game_money"));
            money = (TextView) convertView.findViewById(ResourcesUtil.getViewID(mAct,"item_money"));
        }

        public void setItem(MyCardBean.DataBean.ListBean item) {
            if (item != null && mDataBean != null) {
                // For example, game money 100 and money 30 with currency name P display as x100
                // and 30P.
                gameMoney.setText("x" + item.getGame_money());
                money.setText(item.getMoney() + mDataBean.getMycard_name());
            }
        }

    }
}
