/*
 * A popup window that lists payment channels, marks the current one and reports a tap to a
 * listener. The constructor inflates the layout, makes the popup focusable and closable by outside
 * touches, dims the host activity to alpha 0.5 and fills the list. ChannelPopDismissListener
 * restores alpha 1.0 on close. Taps go to ChannelPopItemClickListener, which moves the adapter's
 * selected position, calls selectItemListener if one is set and dismisses the popup. The list is
 * never taller than two thirds of the screen.
 */
package com.lanrevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrevan.sms.verify.AppUtil2;
import com.lanrevan.data.MessageText;

import java.util.List;
import java.util.Locale;

public class SelectChannelPop
  extends PopupWindow
{
  /**
   * Package-visible so that the row click listener can move the selection mark and read the tapped
   * channel.
   */
  ChannelAdapter adapter;
  private TextView titleView;
  /**
   * Null until setOnSelectItemListener is called; the item click listener checks for null before
   * calling it.
   */
  OnSelectItemListener selectItemListener;
  private ImageView closeButton;
  private ListView listView;
  private Context context;
  /**
   * The same list object is handed to the adapter, so the popup and the adapter see one list.
   */
  private List channels;
  /**
   * Channel name to preselect; if it is not in channels, row 0 is marked instead.
   */
  private String publisher;
  private View rootView;
  
  /**
   * Builds and sets up the popup but does not show it; call showPopupWindow afterwards. channels
   * must hold at least one entry, because initViews builds row 0 to measure the row height.
   */
  public SelectChannelPop(Activity context, String publisher, List channels)
  {
    this.context = context;
    this.publisher = publisher;
    this.channels = channels;
    this.rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(AppUtil2.getResourceId(context, "layout", "bluep_pay_list"), null);
    setContentView(this.rootView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    update();
    // A non-null background drawable, here the fully transparent color 0, is what lets a
    // PopupWindow react to outside touches on older Android versions.
    setBackgroundDrawable(new ColorDrawable(0));
    // Dims the activity at construction, before the popup is shown; the dismiss listener set next
    // restores the alpha.
    backgroundAlpha(context, 0.5F);
    setOnDismissListener(new ChannelPopDismissListener(this, context));
    initViews(context);
  }
  
  /**
   * Sets the activity window's alpha and enables FLAG_DIM_BEHIND; it is called with 0.5 when the
   * popup is built and with 1.0 when it is dismissed.
   */
  public void backgroundAlpha(Activity context, float bgAlpha)
  {
    WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
    attributes.alpha = bgAlpha;
    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    context.getWindow().setAttributes(attributes);
  }
  
  /**
   * Looks up the views by resource name, sizes the list, marks the initial selection and attaches
   * the click listeners.
   */
  private void initViews(Activity activity)
  {
    this.titleView = ((TextView)this.rootView.findViewById(AppUtil2.getResourceId(activity, "id", "tv_title")));
    this.closeButton = ((ImageView)this.rootView.findViewById(AppUtil2.getResourceId(activity, "id", "btn_close")));
    this.listView = ((ListView)this.rootView.findViewById(AppUtil2.getResourceId(activity, "id", "listview")));
    // the list may take at most two thirds of the screen height
    int maxHeight = AppUtil2.getScreenHeight(activity) * 2 / 3;
    this.titleView.setText(MessageText.get((byte)83));
    this.adapter = new ChannelAdapter(this.channels, activity);
    this.listView.setAdapter(this.adapter);
    // Row 0 is built only to measure one row height, with measure(0, 0) meaning unspecified width
    // and height; every row is assumed to be that tall.
    View view = this.adapter.getView(0, null, this.listView);
    view.measure(0, 0);
    // For example, a 1920 px screen gives a cap of 1280; 16 rows of 90 px need 1440, so the list
    // is fixed at 1280 and scrolls, while 6 rows need 540 and wrap their content.
    if (view.getMeasuredHeight() * this.channels.size() > maxHeight)
    {
      ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = maxHeight;
      this.listView.setLayoutParams(layoutParams);
    }
    else
    {
      ViewGroup.LayoutParams layoutParams = this.listView.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.listView.setLayoutParams(layoutParams);
    }
    // A null or unknown publisher falls back to marking row 0.
    if (this.channels.contains(this.publisher))
    {
      this.adapter.setSelectItem(this.channels.indexOf(this.publisher));
      this.adapter.notifyDataSetInvalidated();
    }
    else
    {
      this.adapter.setSelectItem(0);
      this.adapter.notifyDataSetInvalidated();
    }
    this.listView.setOnItemClickListener(new ChannelPopItemClickListener(this));
    this.closeButton.setOnClickListener(new ChannelPopCloseListener(this));
  }
  
  /**
   * Toggles the popup: if it is hidden, shows it centered in the window of parent; otherwise
   * dismisses it.
   */
  public void showPopupWindow(View parent)
  {
    if (!isShowing())
    {
      showAtLocation(parent, Gravity.CENTER, 0, 0);
      return;
    }
    dismiss();
  }
  
  /**
   * Replaces any earlier listener, since only one is held.
   */
  public void setOnSelectItemListener(OnSelectItemListener listener)
  {
    this.selectItemListener = listener;
  }

  /**
   * Adapter over the popup's channel list that also tracks one selected position; -1 means no row
   * is marked until setSelectItem is called.
   */
  class ChannelAdapter
    extends BaseAdapter
  {
    private int selectedPosition = -1;
    private List channels;
    private Context context;

    public ChannelAdapter(List channels, Context context)
    {
      this.channels = channels;
      this.context = context;
    }

    @Override
    public int getCount()
    {
      return this.channels.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.channels.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    /**
     * Reuses convertView and its ViewHolder tag when one is given, otherwise inflates a new row;
     * then sets the icon, name, selection tick and divider for the position.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder holder;
      if (convertView == null)
      {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(this.context).inflate(AppUtil2.getResourceId(this.context, "layout", "bluep_item_channel2"), null);
        holder.iv_channel_icon = ((ImageView)convertView.findViewById(AppUtil2.getResourceId(this.context, "id", "iv_channel_icon")));
        holder.tv_channel_name = ((TextView)convertView.findViewById(AppUtil2.getResourceId(this.context, "id", "tv_channel_name")));
        holder.iv_selected = ((ImageView)convertView.findViewById(AppUtil2.getResourceId(this.context, "id", "iv_selected")));
        holder.divider = convertView.findViewById(AppUtil2.getResourceId(this.context, "id", "divider"));
        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder)convertView.getTag();
      }
      String channel = (String)this.channels.get(position);
      // The icon drawable name comes from the lowercased channel, e.g. TrueMoney gives
      // bluep_icon_truemoney; Locale.ENGLISH keeps the lowercasing independent of the device
      // locale.
      holder.iv_channel_icon.setImageResource(AppUtil2.getResourceId(this.context, "drawable", "bluep_icon_" + channel.toLowerCase(Locale.ENGLISH)));
      holder.tv_channel_name.setText(AppUtil2.getChannelName(channel));
      // Both branches set the visibility, because a recycled row keeps the state of the row it
      // showed last.
      if (position == this.selectedPosition) {
        holder.iv_selected.setVisibility(View.VISIBLE);
      } else {
        holder.iv_selected.setVisibility(View.GONE);
      }
      // no divider below the last item
      if (position == this.channels.size() - 1) {
        holder.divider.setVisibility(View.GONE);
      } else {
        holder.divider.setVisibility(View.VISIBLE);
      }
      return convertView;
    }

    /**
     * Only stores the index; callers call notifyDataSetInvalidated afterwards so the rows redraw.
     */
    public void setSelectItem(int selectItem)
    {
      this.selectedPosition = selectItem;
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    class ViewHolder
    {
      public View divider;
      public ImageView iv_channel_icon;
      public ImageView iv_selected;
      public TextView tv_channel_name;
    }
  }

  /**
   * Callback that receives the channel name picked in the popup.
   */
  interface OnSelectItemListener
  {
    void onSelectItem(String publisher);
  }
}
