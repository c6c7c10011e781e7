package cc.sylerel.framework.lanrevan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.sylerel.framework.lanrevan.model.MoneyBean;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.openapi.AkSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 计费点适配
 *
 */
public class CommodityByTagListAdapter extends BaseAdapter {

    private MoneyBean.DataBean mSmsPayDataBean = new MoneyBean.DataBean();
    private Activity mAct = null;
    List<MoneyBean.DataBean.ListBean> mListBeanList = new ArrayList<MoneyBean.DataBean.ListBean>();

    public CommodityByTagListAdapter(MoneyBean.DataBean smsPayDataBean, List<MoneyBean.DataBean.ListBean> listBeanList) {
        mAct = AkSDK.getInstance().getActivity();
        mSmsPayDataBean = smsPayDataBean;
        mListBeanList = listBeanList;
    }

    @Override
    public int getCount() {
        return mListBeanList.size();
    }

    @Override
    public MoneyBean.DataBean.ListBean getItem(int position) {
        return (position >= 0 && position < getCount()) ? mListBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("--------------------getView--------------------");
        CommodityHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(ResourcesUtil.getLayoutId(mAct, "dkmglobal_lanrevan_item_tab_smspay"), null);
            holder = new CommodityHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CommodityHolder) convertView.getTag();
        }
        // 设置内容
        holder.setItem(getItem(position));
        return convertView;
    }

    /**
     * 列表项视图持有者
     */
    class CommodityHolder {
        public CommodityHolder(View convertView) {
            gameMoney = (TextView) convertView.findViewById(ResourcesUtil.getViewID(mAct, "item_game_money"));
            money = (TextView) convertView.findViewById(ResourcesUtil.getViewID(mAct, "item_money"));
        }

        TextView gameMoney, money;

        public void setItem(MoneyBean.DataBean.ListBean item) {
            if (item != null && mSmsPayDataBean != null) {
                gameMoney.setText("x" + item.getGame_money());
                money.setText(item.getMoney() + mSmsPayDataBean.getCurrency());
            }
        }
    }
}
