/*
 * Feeds an Android list view with one row per invitable friend, showing an avatar, a selection
 * marker and a name. getView inflates the row layout only when no recycled view is offered, caches
 * the row's child views in a FriendsHolder stored as the view's tag, and then has the holder bind
 * the bean for that position. Layout, view and drawable ids are all looked up by name through
 * ResourcesUtil against the SDK's current activity. The list is kept by reference, so the adapter
 * always reads its current contents.
 */
package cc.sylerel.framework.facebookinvite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.sylerel.framework.facebookinvite.model.InviteFriendBean;
import cc.sylerel.framework.util.ResourcesUtil;
import cc.sylerel.framework.utils.AppHelper;
import cc.sylerel.openapi.AkSDK;

import java.util.List;

public class FriendInvitableAdapter extends BaseAdapter {

    private List<InviteFriendBean.InvitableFriendsBean.DataBeanX> mDataBeanXList;
    private Activity mact = null;

    public FriendInvitableAdapter(List<InviteFriendBean.InvitableFriendsBean.DataBeanX> mDataBeanXList) {
        this.mDataBeanXList = mDataBeanXList;
        // Captured once at construction and used for every resource lookup, including those made
        // later by each FriendsHolder.
        mact = AkSDK.getInstance().getActivity();
    }

    public int getCount() {
        return mDataBeanXList.size();
    }

    public InviteFriendBean.InvitableFriendsBean.DataBeanX getItem(int position) {
        // An out-of-range position yields null, and setItem then leaves the recycled row's
        // previous contents in place.
        return (position >= 0 && position < getCount()) ? mDataBeanXList.get(position) : null;
    }

    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot tell rows apart by id.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        FriendsHolder mHolder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating with a null root means the row root's layout_* attributes are not resolved
            // against the parent.
            convertView = inflater.inflate(ResourcesUtil.getLayoutId(mact, "dkmglobal_facebookinvite_item_friend_invite"), null);
            mHolder = new FriendsHolder(convertView);
            // The tag lets a recycled row skip the three findViewById lookups on later binds.
            convertView.setTag(mHolder);
        } else {
            mHolder = (FriendsHolder) convertView.getTag();
        }

        InviteFriendBean.InvitableFriendsBean.DataBeanX usersBean = getItem(position);

        mHolder.setItem(usersBean);

        return convertView;
    }

    class FriendsHolder {
        ImageView userIcon;
        View isSelectedView;
        TextView userName;

        public FriendsHolder(View view) {
            userIcon = (ImageView) view.findViewById(ResourcesUtil.getViewID(mact, "item_user_icon"));
            isSelectedView = view.findViewById(ResourcesUtil.getViewID(mact, "item_isSelected"));
            userName = (TextView) view.findViewById(ResourcesUtil.getViewID(mact, "item_name"));

        }

        public void setItem(InviteFriendBean.InvitableFriendsBean.DataBeanX usersBean) {
            if (usersBean != null) {
                // Assumes getPicture() and its getData() are non-null. A null or empty URL clears
                // the icon so that a recycled row does not keep the previous friend's avatar.
                if (usersBean.getPicture().getData().getUrl() != null && !"".equals(usersBean.getPicture().getData().getUrl()))
                    AppHelper.image().bind(userIcon, usersBean.getPicture().getData().getUrl());//设置头像
                else
                    userIcon.setImageDrawable(null);
                boolean isSelected = usersBean.isSelected();
                if(isSelected){
                    // The marker is drawn as a background, and one of two drawables is chosen by
                    // the bean's selected flag.
                    isSelectedView.setBackgroundResource(ResourcesUtil.getDrawableId(mact, "dkmglobal_facebookinvite_ic_select"));
                } else {
                    isSelectedView.setBackgroundResource(ResourcesUtil.getDrawableId(mact, "dkmglobal_facebookinvite_ic_unselected"));
                }

                // Falling back to "" clears the text left over from a recycled row.
                if (usersBean.getName() != null && !"".equals(usersBean.getName())) {
                    userName.setText(usersBean.getName());
                } else {
                    userName.setText("");
                }
            }
        }
    }
}
